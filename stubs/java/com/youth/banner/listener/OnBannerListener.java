/*
 * Stand-in for Banner 1.x's OnBannerListener: told which page was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
