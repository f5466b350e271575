package com.prirenia.basictools.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.prirenia.basictools.R;
import com.prirenia.basictools.utils.StringUtils;

/**
 * The row under a list while its next page loads.
 */
public class CustomLoadMoreView extends TextView {

    public CustomLoadMoreView(Context context) {
        super(context);
        setText(R.string.loading);
        setGravity(Gravity.CENTER);
        int padding = StringUtils.dipToPx(context, 12);
        setPadding(0, padding, 0, padding);
    }
}
