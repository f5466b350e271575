// Stand-in for the ldy.com.baserecyclerview pull-to-refresh layout (not served): a FrameLayout whose
// content, pulled down while it is at its top, shows "正在刷新…" and asks its listener to refresh
// until finishRefresh.
package ldy.com.baserecyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView stateView;
    private final int pullDistance;
    private OnRefreshListener listener;
    private boolean canRefresh = true;
    private boolean refreshing;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        stateView = new TextView(context);
        stateView.setText("正在刷新…");
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(0xFFF2F2F2);
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, pullDistance, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void finishRefresh() {
        refreshing = false;
        stateView.setVisibility(GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        stateView.bringToFront();
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView && child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canRefresh && !refreshing
                && ev.getY() - downY > pullDistance / 4f && contentAtTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && canRefresh
                && ev.getY() - downY >= pullDistance) {
            refreshing = true;
            stateView.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return true;
    }
}
