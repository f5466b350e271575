// Stand-in for com.wx.wheelview's WheelView (not served): a wheel over Android's NumberPicker that
// shows its data list through its adapter, each text followed by the extra text, and tells its
// listener the selected position and item: at once when the listener or the data is set, then on
// each scroll of the user and each setSelection. NumberPicker draws the Holo skin's lines around
// the selected row and has one text colour and size, which the style's selected ones set.
package com.wx.wheelview.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends NumberPicker {

    public enum Skin { Holo }

    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public float textSize = -1;
        public float selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private ArrayWheelAdapter<T> adapter;
    private List<T> data;
    private String extraText = "";
    private int selection;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                selection = newValue;
                report();
            }
        });
    }

    public void setStyle(WheelViewStyle style) {
        if (style.backgroundColor != -1) {
            setBackgroundColor(style.backgroundColor);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(style.selectedTextColor);
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    style.selectedTextSize, getResources().getDisplayMetrics()));
        }
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setSkin(Skin skin) {
    }

    public void setExtraText(String text, int textColor, int textSize, int margin) {
        extraText = text;
        showData();
    }

    public void setWheelData(List<T> data) {
        this.data = data;
        showData();
        report();
    }

    public void setSelection(int position) {
        selection = position;
        if (data != null) {
            setValue(position);
            report();
        }
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
        report();
    }

    private void showData() {
        if (data == null) {
            return;
        }
        String[] texts = new String[data.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = adapter.getText(data.get(i)) + extraText;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
        setValue(selection);
    }

    private void report() {
        if (listener != null && data != null) {
            listener.onItemSelected(getValue(), data.get(getValue()));
        }
    }
}
