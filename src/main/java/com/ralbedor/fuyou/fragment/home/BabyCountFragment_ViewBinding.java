/*
 * Binds BabyCountFragment to its layout. The constructor looks up the week calendar, the two date
 * texts, both lists and the two containers by id and stores them in the fragment. It also routes
 * clicks on the time row to pickTime. unbind detaches that click listener and clears every bound
 * field, and it can run only once.
 */
package com.ralbedor.fuyou.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.widget.basecalendar.week.WeekCalendarView;

public class BabyCountFragment_ViewBinding implements Unbinder {
    private BabyCountFragment target;

    /**
     * Only the time row gets a click handler here, so it is the one view kept for unbind.
     */
    private View pickTimeView;

    @UiThread
    public BabyCountFragment_ViewBinding(final BabyCountFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, quoting the given text, if the id is absent or
        // the view is not of the stated class. A layout change therefore fails at bind time.
        target.weekView = Utils.findRequiredViewAsType(source, R.id.wcvCalendar, "field 'weekView'", WeekCalendarView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
        target.statisticList = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.detailList = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'emptyView'", LinearLayout.class);
        target.listsView = Utils.findRequiredViewAsType(source, R.id.ll_rv, "field 'listsView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_picktime, "method 'pickTime'");
        pickTimeView = view;
        // The debouncing listener ignores a second click that comes before the main thread
        // re-enables clicks, so one quick double tap shows the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickTime();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyCountFragment target = this.target;
        // The target is cleared first so that a second call throws. After this the fragment's view
        // fields are null, so callbacks that touch them must not run later.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.weekView = null;
        target.mTimeView = null;
        target.statisticList = null;
        target.detailList = null;
        target.tvDate = null;
        target.emptyView = null;
        target.listsView = null;
        this.pickTimeView.setOnClickListener(null);
        this.pickTimeView = null;
    }
}
