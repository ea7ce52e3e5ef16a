/*
 * Opens and closes ExpandableListView groups with a 250ms alpha fade on the group's child rows.
 * Expanding opens the group at once and fades its rows in after the next layout. Collapsing fades
 * out the rows currently on screen and collapses only when the fade ends. visibleChildRows finds
 * those rows by mapping each on-screen child to its packed position. The nested adapter routes
 * child views and child counts to getRealChildView and getRealChildrenCount.
 */
package com.tordanix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView whose groups open and close with their rows fading in and out.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final long ANIMATION_DURATION = 250;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean expandGroupWithAnimation(final int groupPos) {
        // The group is expanded first, because its row views exist only after the next layout
        // pass.
        boolean expanded = expandGroup(groupPos);
        // Posted so the rows are looked up after layout; the group's on-screen rows then fade from
        // 0 to 1, whether or not the group was already open.
        post(new Runnable() {
            @Override
            public void run() {
                for (View child : visibleChildRows(groupPos)) {
                    AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                    fadeIn.setDuration(ANIMATION_DURATION);
                    child.startAnimation(fadeIn);
                }
            }
        });
        return expanded;
    }

    public boolean collapseGroupWithAnimation(final int groupPos) {
        // The rows must be gathered before collapsing, while they are still attached.
        List<View> rows = visibleChildRows(groupPos);
        // With nothing on screen to fade, the group collapses at once and that result is returned.
        if (rows.isEmpty()) {
            return collapseGroup(groupPos);
        }
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(ANIMATION_DURATION);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The collapse waits until the fade has ended.
                collapseGroup(groupPos);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        for (View row : rows) {
            row.startAnimation(fadeOut);
        }
        // Returns true at once, although the collapse happens only when the fade ends.
        return true;
    }

    private List<View> visibleChildRows(int groupPos) {
        List<View> rows = new ArrayList<>();
        int first = getFirstVisiblePosition();
        // first + i turns a child index into a flat list position; for example, child 2 with first
        // visible position 10 is position 12.
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPos) {
                rows.add(getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Adapter for this list: subclasses give their child rows through getRealChildView and
     * getRealChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Final, so the list's child rows always come from getRealChildView.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
