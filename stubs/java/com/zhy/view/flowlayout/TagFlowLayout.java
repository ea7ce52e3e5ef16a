/*
 * Stand-in for flowlayout-lib's TagFlowLayout: a FlowLayout filled from a TagAdapter whose tags
 * toggle selected on tap (up to setMaxSelectCount), reporting taps and the selected positions.
 * Written from the app's calls.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Selected positions live only in mSelectedView and are not saved in instance state in this stub,
 * so a recreated view starts with no selection, unlike the library, which restores it.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    /**
     * The max_select XML attribute is not read in this stub, unlike the library; the cap stays -1
     * (no limit) until setMaxSelectCount is called.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        if (count >= 0 && mSelectedView.size() > count) {
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                mSelectedView.clear();
                changeAdapter();
            }
        });
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            FrameLayout container = new FrameLayout(getContext());
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            MarginLayoutParams outer = lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (lp != null) {
                outer.width = lp.width;
                outer.height = lp.height;
            }
            tagView.setLayoutParams(new FrameLayout.LayoutParams(
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.width,
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            tagView.setDuplicateParentStateEnabled(true);
            container.addView(tagView);
            addView(container, outer);
            if (preChecked.contains(i) || adapter.setSelected(i, adapter.getItem(i))) {
                setChildChecked(i, container);
            }
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(v, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private View tagOf(View container) {
        return ((ViewGroup) container).getChildAt(0);
    }

    private void setChildChecked(int position, View container) {
        container.setSelected(true);
        mSelectedView.add(position);
        mTagAdapter.onSelected(position, tagOf(container));
    }

    private void setChildUnChecked(int position, View container) {
        container.setSelected(false);
        mSelectedView.remove(position);
        mTagAdapter.unSelected(position, tagOf(container));
    }

    private void doSelect(View container, int position) {
        if (!container.isSelected()) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Iterator<Integer> iterator = mSelectedView.iterator();
                int previous = iterator.next();
                setChildUnChecked(previous, getChildAt(previous));
                setChildChecked(position, container);
            } else {
                if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                    return;
                }
                setChildChecked(position, container);
            }
        } else {
            setChildUnChecked(position, container);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
