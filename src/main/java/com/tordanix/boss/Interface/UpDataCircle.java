package com.tordanix.boss.Interface;

/**
 * Switches the circle feed to a post type (0 contact, 1 boss, 2 worker).
 */
public interface UpDataCircle {
    void updata(int postType);
}
