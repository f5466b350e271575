// Stand-in for com.wx.wheelview's ArrayWheelAdapter (not served): gives a WheelView each item's text.
package com.wx.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> {

    public ArrayWheelAdapter(Context context) {
    }

    public String getText(T item) {
        return String.valueOf(item);
    }
}
