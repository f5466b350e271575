package com.prirenia.basictools.view;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A thin line between the rows of a vertical list.
 */
public class ListDivider extends DividerItemDecoration {

    public ListDivider(Context context) {
        super(context, VERTICAL);
    }
}
