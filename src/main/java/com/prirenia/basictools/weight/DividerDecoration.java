/*
 * getItemOffsets reserves height pixels below each row whose adapter position is at least
 * headerCount. onDraw paints a rectangle in exactly that gap for each child currently laid out.
 * Both use the same position test, so a line appears only where a gap was made. With headerCount
 * 2, rows 0 and 1 get neither.
 */
package com.prirenia.basictools.weight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of a colour and height under each row of a vertical list, after the first headerCount
 * rows, inset by paddingLeft and paddingRight.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int headerCount;
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private final Paint paint = new Paint();

    public DividerDecoration(int headerCount, int color, int height, int paddingLeft, int paddingRight) {
        this.headerCount = headerCount;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition gives -1 for a view no longer in the adapter. With headerCount 0
        // or more, such a view gets no gap.
        if (parent.getChildAdapterPosition(view) >= headerCount) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= headerCount) {
                // The line spans from the parent's left padding plus paddingLeft to its width
                // minus right padding and paddingRight. For width 1080, no parent padding and 32
                // each side, it runs from 32 to 1048. It starts at the child's bottom, filling the
                // reserved gap.
                c.drawRect(parent.getPaddingLeft() + paddingLeft, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - paddingRight, child.getBottom() + height, paint);
            }
        }
    }
}
