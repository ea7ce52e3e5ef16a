/*
 * Plain holder for one dialog entry's text, icon, click handler and resource id.
 */
package com.tordanix.gongzuo.view.MiMaDialog;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Item类
 */
public class DialogItem {

    public CharSequence text;
    public Drawable drawable;
    public View.OnClickListener listener;
    public int resourceId;
}
