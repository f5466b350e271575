package com.prirenia.basictools.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.prirenia.basictools.R;

/**
 * The row a list shows under its items while the next page loads.
 */
public class LoadingView extends TextView {

    public LoadingView(Context context) {
        super(context);
        setText(R.string.loading);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
    }
}
