/*
 * Connects BabyBottleFeedFragment to its inflated layout. The constructor finds each view by id,
 * stores it in the fragment's fields, and routes clicks on the time row and the submit button to
 * pickTime and commit. unbind undoes all of this and can run only once per binding.
 */
package com.ralbedor.fuyou.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;
import com.wx.wheelview.widget.WheelView;

public class BabyBottleFeedFragment_ViewBinding implements Unbinder {
    private BabyBottleFeedFragment target;

    /**
     * These are kept so that unbind can take their click listeners off again.
     */
    private View pickTimeView;
    private View commitView;

    @UiThread
    public BabyBottleFeedFragment_ViewBinding(final BabyBottleFeedFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException, naming the quoted field or method,
        // when the id is absent or, in the typed form, when the view has the wrong class. A layout
        // change that drops one of these ids therefore fails here, at bind time.
        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WheelView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
        target.mVolumeView = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'mVolumeView'", TextView.class);
        target.radioFirst = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
        target.radioSecond = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_picktime, "method 'pickTime'");
        pickTimeView = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables clicks. One fast double tap therefore gives one call.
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
        BabyBottleFeedFragment target = this.target;
        // The target is cleared first so that a second unbind throws instead of clearing again.
        // After this the fragment's view fields are null, so its code must not touch them.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.wheelView = null;
        target.mTimeView = null;
        target.mVolumeView = null;
        target.radioFirst = null;
        target.radioSecond = null;
        this.pickTimeView.setOnClickListener(null);
        this.pickTimeView = null;
        this.commitView.setOnClickListener(null);
        this.commitView = null;
    }
}
