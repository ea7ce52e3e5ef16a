/*
 * Stand-in for XRecyclerView's LoadingMoreFooter: the footer row that shows while more rows load.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {
    static final int STATE_LOADING = 0;
    static final int STATE_COMPLETE = 1;

    private final TextView mText;
    private String noMoreHint;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LinearLayout.LayoutParams(size, size));
        mText = new TextView(context);
        addView(mText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_COMPLETE);
    }

    /**
     * The hint is only stored and never displayed in this stub, unlike XRecyclerView, whose footer
     * shows it once the list is marked as having no more rows to load.
     */
    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    void setState(int state) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (state == STATE_COMPLETE) {
            setVisibility(GONE);
            lp.height = 0;
        } else {
            setVisibility(VISIBLE);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mText.setText("正在加载...");
        }
        setLayoutParams(lp);
    }
}
