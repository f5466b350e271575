// Stand-in for com.bigkoo.pickerview's time-selection listener (not served): told the Date chosen
// in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
