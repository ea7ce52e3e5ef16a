/*
 * Adds one hidden plain View to the activity's decor view when constructed, pinned to the top and
 * as tall as the platform status_bar_height dimension; callers then set its colour and show it.
 */
package com.tordanix.titlebar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar: a view of the status bar's height laid over
 * the top of the window.
 */
public class SystemBarTintManager {

    private final View mStatusBarTintView;
    private final Resources mResources;

    public SystemBarTintManager(Activity activity) {
        mResources = activity.getResources();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mStatusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        params.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(params);
        mStatusBarTintView.setVisibility(View.GONE);
        decorView.addView(mStatusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        // res is a colour resource id, not a colour value; Resources.getColor resolves it.
        mStatusBarTintView.setBackgroundColor(mResources.getColor(res));
    }

    private int getStatusBarHeight() {
        // Looks up the platform dimen by name; when the id is not found (0) the height is 0 and
        // the tint view has no visible area.
        int resourceId = mResources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? mResources.getDimensionPixelSize(resourceId) : 0;
    }
}
