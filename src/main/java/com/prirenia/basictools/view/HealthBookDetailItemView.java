package com.prirenia.basictools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirenia.basictools.R;
import com.prirenia.basictools.utils.StringUtils;

/**
 * A form row: its label (android:text) and its value (android:hint while empty). With an
 * android:inputType the value is typed; without one the screen fills it, from a picker opened by a
 * tap on the row or from other rows.
 */
public class HealthBookDetailItemView extends LinearLayout {
    private final TextView valueView;

    public HealthBookDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HealthBookItemView);
        TextView titleView = new TextView(context);
        titleView.setText(a.getText(R.styleable.HealthBookItemView_android_text));
        titleView.setPadding(0, 0, StringUtils.dipToPx(context, 12), 0);
        addView(titleView);
        int inputType = a.getInt(R.styleable.HealthBookItemView_android_inputType, InputType.TYPE_NULL);
        valueView = inputType == InputType.TYPE_NULL ? new TextView(context) : new EditText(context);
        valueView.setInputType(inputType);
        valueView.setHint(a.getText(R.styleable.HealthBookItemView_android_hint));
        a.recycle();
        addView(valueView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
    }

    public void addTextWatcher(TextWatcher watcher) {
        valueView.addTextChangedListener(watcher);
    }

    public void clearInputFocus() {
        valueView.clearFocus();
    }

    /** Null shows as empty; the watchers hear of the change as of a typed one. */
    public void setValue(String value) {
        valueView.setText(value);
    }

    public String getValueStr() {
        return valueView.getText().toString();
    }

    /** A value that can't be picked now shows greyed. */
    public void setSelectable(boolean selectable) {
        valueView.setEnabled(selectable);
    }
}
