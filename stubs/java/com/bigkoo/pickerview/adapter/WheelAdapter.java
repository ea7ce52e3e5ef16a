/*
 * Stand-in for Android-PickerView 3.x's WheelAdapter: the items a WheelView shows.
 */
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
