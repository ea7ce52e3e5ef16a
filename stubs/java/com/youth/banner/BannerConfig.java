/*
 * Stand-in for Banner 1.x's BannerConfig: the style and indicator-position values the app passes.
 */
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
