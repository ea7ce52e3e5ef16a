package com.tordanix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow made from a layout; subclasses wire up its views in initView/initEvent. It is
 * shown next to an anchor at a place given by LayoutGravity flags.
 */
public abstract class CommonPopupWindow {

    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        initView();
        initEvent();
        mInstance = new PopupWindow(contentView, width, height, true);
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
        mInstance.setTouchable(true);
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * Shows the popup placed against the anchor as the flags say, moved by xOff/yOff more.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOff, int yOff) {
        int[] offset = layoutGravity.getOffset(anchor, mInstance);
        mInstance.showAsDropDown(anchor, offset[0] + xOff, offset[1] + yOff);
    }

    /**
     * Where the popup goes relative to the anchor. Horizontal: ALIGN_LEFT, ALIGN_RIGHT, TO_LEFT,
     * TO_RIGHT, CENTER_HORI; vertical: ALIGN_ABOVE, ALIGN_BOTTOM, TO_ABOVE, TO_BOTTOM,
     * CENTER_VERT. E.g. ALIGN_LEFT | TO_BOTTOM (129): under the anchor, left edges lined up.
     */
    public static class LayoutGravity {
        public static final int ALIGN_LEFT = 0x1;
        public static final int ALIGN_ABOVE = 0x2;
        public static final int ALIGN_RIGHT = 0x4;
        public static final int ALIGN_BOTTOM = 0x8;
        public static final int TO_LEFT = 0x10;
        public static final int TO_ABOVE = 0x20;
        public static final int TO_RIGHT = 0x40;
        public static final int TO_BOTTOM = 0x80;
        public static final int CENTER_HORI = 0x100;
        public static final int CENTER_VERT = 0x200;

        private int layoutGravity;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        /**
         * Offsets for showAsDropDown, which starts from the anchor's bottom-left corner.
         */
        int[] getOffset(View anchor, PopupWindow window) {
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();
            View content = window.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int winWidth = window.getWidth() > 0 ? window.getWidth() : content.getMeasuredWidth();
            int winHeight = window.getHeight() > 0 ? window.getHeight() : content.getMeasuredHeight();

            int x = 0;
            if ((layoutGravity & ALIGN_RIGHT) != 0) {
                x = anchorWidth - winWidth;
            } else if ((layoutGravity & TO_LEFT) != 0) {
                x = -winWidth;
            } else if ((layoutGravity & TO_RIGHT) != 0) {
                x = anchorWidth;
            } else if ((layoutGravity & CENTER_HORI) != 0) {
                x = (anchorWidth - winWidth) / 2;
            }

            int y = 0;
            if ((layoutGravity & ALIGN_ABOVE) != 0) {
                y = -anchorHeight;
            } else if ((layoutGravity & ALIGN_BOTTOM) != 0) {
                y = -winHeight;
            } else if ((layoutGravity & TO_ABOVE) != 0) {
                y = -anchorHeight - winHeight;
            } else if ((layoutGravity & CENTER_VERT) != 0) {
                y = -winHeight / 2 - anchorHeight / 2;
            }
            return new int[]{x, y};
        }
    }
}
