/*
 * Looks up the activity's recycler, switch and reminder text views by id and wires clicks on the
 * reminder row to setRemind, while unbind clears them all.
 */
package com.ralbedor.fuyou.activity.healthbook.vaccine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;
import com.prirenia.basictools.view.SlideButton;

public class HealthBookVaccineTimeActivity_ViewBinding implements Unbinder {
    private HealthBookVaccineTimeActivity target;

    private View viewRemind;

    @UiThread
    public HealthBookVaccineTimeActivity_ViewBinding(HealthBookVaccineTimeActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthBookVaccineTimeActivity_ViewBinding(final HealthBookVaccineTimeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // string names the field in that message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_book_vaccine_time_recycler, "field 'mRecyclerView'", RecyclerView.class);

        target.slideButton = Utils.findRequiredViewAsType(source, R.id.slideButton, "field 'slideButton'", SlideButton.class);
        target.mRemindView = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mRemindView'", TextView.class);

        // 设置疫苗提醒
        view = Utils.findRequiredView(source, R.id.ll_remind, "method 'setRemind'");
        viewRemind = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one already handled,
        // so a double tap calls setRemind once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRemind();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthBookVaccineTimeActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.slideButton = null;
        target.mRemindView = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        viewRemind.setOnClickListener(null);
        viewRemind = null;
    }
}
