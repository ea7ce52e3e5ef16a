/*
 * A ViewPager that takes a horizontal drag away from its children once the finger moves more than
 * 50 pixels between touch events, so that a pager nested inside it does not keep the swipe. The
 * last X position is held in preX and reset on each ACTION_DOWN.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 用来解决ViewPager嵌套ViewPager滑动冲突的问题
 */

public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPager(Context context) {
        this(context, null);
    }
    /**
     * 记录上次触发的X坐标
     */
    private int preX = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) { // 当前手指离开触屏模式
            View clickedView = viewOfClickOnScreen(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The offset is measured from the last stored X, which is updated after every small move,
        // so movement does not add up: going from 100 to 140 (40) stores 140, then going from 140
        // to 200 (60) intercepts.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
// 每次进行新的触摸事件时，记录当前的X
            preX = (int)ev.getX();
        } else {
            int currX = (int)ev.getX();
            int offsetX = Math.abs(currX - preX);
            if (offsetX> 50) { //当手指拖动值大于50时，认为应该进行滚动，拦截子控件的事件
                return true;
            } else {
                preX = currX;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Hit-tests the raw screen point against each child's horizontal span and the pager's own
     * vertical span. The bounds are strict, so a point on an edge misses, and the result is null
     * when no child contains the point.
     */
    private View viewOfClickOnScreen(MotionEvent ev) {
        int childCount = this.getChildCount();
        int[] location = new int[2];
        int[] pagerLocation = new int[2];
        this.getLocationOnScreen(pagerLocation);
        for (int i = 0; i < childCount; i++) {
            View slidePage = this.getChildAt(i);
            slidePage.getLocationOnScreen(location);
            int left = location[0];
            int right = left + slidePage.getWidth();
            int top = pagerLocation[1];
            int bottom = top + getHeight();
            float x = ev.getRawX();
            float y = ev.getRawY();
            if (x > left && x < right && y > top && y < bottom){
                return slidePage;
            }
        }
        return null;
    }

}
