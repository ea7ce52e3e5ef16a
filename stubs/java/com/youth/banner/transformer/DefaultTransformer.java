/*
 * Stand-in for Banner 1.x's DefaultTransformer: plain sliding pages, nothing transformed.
 */
package com.youth.banner.transformer;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setRotationY(0);
        page.setAlpha(1);
    }
}
