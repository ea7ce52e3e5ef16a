package com.tordanix.friendscircle;

import com.tordanix.boss.Interface.UpDataCircle;

/**
 * Hands a post-type switch of the circle header to the feed that shows it.
 */
public class UpData {
    private UpDataCircle upDataCircle;

    public UpData(UpDataCircle upDataCircle) {
        this.upDataCircle = upDataCircle;
    }

    public void updata(int postType) {
        if (upDataCircle != null) {
            upDataCircle.updata(postType);
        }
    }
}
