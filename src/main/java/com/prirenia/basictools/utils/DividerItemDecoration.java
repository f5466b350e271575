package com.prirenia.basictools.utils;

import android.content.Context;

/**
 * A thin line between a list's rows (orientation: LinearLayoutManager.VERTICAL or HORIZONTAL).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
