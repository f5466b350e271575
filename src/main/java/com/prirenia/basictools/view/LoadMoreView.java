package com.prirenia.basictools.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.prirenia.basictools.R;
import com.prirenia.basictools.utils.StringUtils;

/**
 * The row under a list while its next page loads.
 */
public class LoadMoreView extends TextView {

    public LoadMoreView(Context context) {
        super(context);
        setText(R.string.loading);
        setGravity(Gravity.CENTER);
        setHeight(StringUtils.dipToPx(context, 40.0F));
    }
}
