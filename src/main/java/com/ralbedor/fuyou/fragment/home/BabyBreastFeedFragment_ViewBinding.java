/*
 * Ties BabyBreastFeedFragment to its layout. The constructor finds both wheels and the time text
 * by id and stores them in the fragment's fields. It also sends clicks on the time row and the
 * submit button to pickTime and commit. unbind clears those fields and listeners and may run only
 * once.
 */
package com.ralbedor.fuyou.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;
import com.wx.wheelview.widget.WheelView;

public class BabyBreastFeedFragment_ViewBinding implements Unbinder {
    private BabyBreastFeedFragment target;

    /**
     * These are held so that unbind can remove their listeners.
     */
    private View pickTimeView;
    private View commitView;

    @UiThread
    public BabyBreastFeedFragment_ViewBinding(final BabyBreastFeedFragment target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of the wrong class, throws IllegalStateException here, and the
        // quoted text names what was being bound.
        target.wheelLeft = Utils.findRequiredViewAsType(source, R.id.wv_left, "field 'wvl'", WheelView.class);
        target.wheelRight = Utils.findRequiredViewAsType(source, R.id.wv_right, "field 'wvr'", WheelView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_picktime, "method 'pickTime'");
        pickTimeView = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables clicks, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyBreastFeedFragment target = this.target;
        // The target is nulled first so that a repeat call throws. Afterwards the fragment's bound
        // fields are null and must not be used.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.wheelLeft = null;
        target.wheelRight = null;
        target.mTimeView = null;
        this.pickTimeView.setOnClickListener(null);
        this.pickTimeView = null;
        this.commitView.setOnClickListener(null);
        this.commitView = null;
    }
}
