/*
 * Inflates a three-text layout into itself and shows one reading's value with the high and low
 * bounds of its range.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedor.fuyou.R;

/**
 * One reading of the health-check machine card: the value, and the high and low of its range.
 */
public class HealthCheckMachineItemView extends LinearLayout {
    private final TextView valueText;
    private final TextView highText;
    private final TextView lowText;

    public HealthCheckMachineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so its views become children and can be found by id
        // just below.
        LayoutInflater.from(context).inflate(R.layout.health_check_machine_item, this);
        valueText = findViewById(R.id.health_check_machine_item_value);
        highText = findViewById(R.id.health_check_machine_item_high);
        lowText = findViewById(R.id.health_check_machine_item_low);
    }

    /**
     * The strings are shown as given; no formatting or range check happens here.
     */
    public void setData(String value, String high, String low) {
        valueText.setText(value);
        highText.setText(high);
        lowText.setText(low);
    }
}
