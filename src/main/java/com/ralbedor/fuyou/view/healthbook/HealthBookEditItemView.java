package com.ralbedor.fuyou.view.healthbook;

import android.content.Context;
import android.util.AttributeSet;

import com.prirenia.basictools.view.HealthBookDetailItemView;

/**
 * A form row for a longer text, typed under its label (android:orientation="vertical").
 */
public class HealthBookEditItemView extends HealthBookDetailItemView {

    public HealthBookEditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
