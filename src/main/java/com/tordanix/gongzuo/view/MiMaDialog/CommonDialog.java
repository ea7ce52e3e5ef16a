/*
 * Builds a CommonDialog from an inflated layout. setView inflates the layout, setOnClickListener
 * and getView reach into it, and create puts it in a dialog with MyDialogStyle and the chosen
 * window options. setView must come before the other calls, because they all read contentView. The
 * Builder keeps the last dialog it created so that dismiss can close it.
 */
package com.tordanix.gongzuo.view.MiMaDialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tordanix.R;

/**
 * Dialog made through a Builder from a layout; used for the password sheet.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private final Context context;
        private View contentView;
        private boolean fullWidth;
        private boolean fromBottom;
        /**
         * The last dialog from create; null until create runs.
         */
        private CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        public Builder fromBottom() {
            fromBottom = true;
            return this;
        }

        public Builder setView(@LayoutRes int layoutId) {
            // Inflated with no parent, so layout_width and layout_height on the root of the layout
            // are not applied.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
            return this;
        }

        public View getView(@IdRes int viewId) {
            return contentView.findViewById(viewId);
        }

        /**
         * Each call makes a new dialog around the same contentView and replaces the one dismiss
         * will close.
         */
        public CommonDialog create() {
            dialog = new CommonDialog(context, R.style.MyDialogStyle);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Without these flags, the window keeps the width and gravity it already has.
                if (fullWidth) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if (fromBottom) {
                    lp.gravity = Gravity.BOTTOM;
                    window.setWindowAnimations(R.style.AnimBottom);
                }
                // Changes to lp take effect only once they are set back on the window.
                window.setAttributes(lp);
            }
            return dialog;
        }

        public void dismiss() {
            // Does nothing if create has not been called yet.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
