package com.tordanix.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link in a text: drawn in its own colour without underline; a tap hands its url to the
 * listener instead of opening it.
 */
public class TextViewURLSpan extends ClickableSpan {

    private String url;
    private int color = 0xFF2F80ED;
    private URLSpanOnClick urlSpanOnClick;

    public TextViewURLSpan(String url) {
        this.url = url;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setURLSpanOnClick(URLSpanOnClick urlSpanOnClick) {
        this.urlSpanOnClick = urlSpanOnClick;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (urlSpanOnClick != null) {
            urlSpanOnClick.onSpanClick(url);
        }
    }

    public interface URLSpanOnClick {
        void onSpanClick(String url);
    }
}
