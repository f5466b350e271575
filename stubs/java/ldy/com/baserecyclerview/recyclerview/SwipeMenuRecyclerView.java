// Stand-in for the ldy.com.baserecyclerview swipe-menu RecyclerView (not served): swiping a row to the
// left opens its right menu beside the row; a tap on a menu item reaches the listener.
package ldy.com.baserecyclerview.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class SwipeMenuRecyclerView extends RecyclerView {
    private static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator creator;
    private SwipeMenuItemClickListener listener;
    private float downX;
    private float downY;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && creator != null
                && downX - e.getX() > getWidth() / 4f && Math.abs(e.getY() - downY) < getHeight() / 10f) {
            View row = findChildViewUnder(downX, downY);
            if (row != null) {
                openRightMenu(row, getChildAdapterPosition(row));
                return true;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    private void openRightMenu(View row, final int adapterPosition) {
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        creator.onCreateMenu(left, right, getAdapter().getItemViewType(adapterPosition));
        LinearLayout bar = new LinearLayout(getContext());
        final PopupWindow menu = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        int menuWidth = 0;
        for (int i = 0; i < right.items.size(); i++) {
            SwipeMenuItem item = right.items.get(i);
            final int menuPosition = i;
            bar.addView(item.view, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            menuWidth += item.width;
            item.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(new SwipeMenuBridge(menu), adapterPosition, menuPosition, RIGHT_DIRECTION);
                    }
                }
            });
        }
        menu.showAsDropDown(row, row.getWidth() - menuWidth, -row.getHeight());
    }
}
