/*
 * Finds HomeTopBeView's percent text and day-count text in a source view and stores them in its
 * fields. unbind nulls them and refuses a second call.
 */
package com.ralbedor.fuyou.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class HomeTopBeView_ViewBinding implements Unbinder {
    private HomeTopBeView target;

    /**
     * Searches inside the view itself.
     */
    @UiThread
    public HomeTopBeView_ViewBinding(HomeTopBeView target) {
        this(target, target);
    }

    @UiThread
    public HomeTopBeView_ViewBinding(HomeTopBeView target, View source) {
        this.target = target;

        // Throws if either id is missing or its view is not a TextView.
        target.mPreproView = Utils.findRequiredViewAsType(source, R.id.tv_hometop_per, "field 'mPreproView'", TextView.class);
        target.mPreDayView = Utils.findRequiredViewAsType(source, R.id.tv_hometop_day, "field 'mPreDayView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTopBeView target = this.target;
        // The first unbind clears target, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPreproView = null;
        target.mPreDayView = null;
    }
}
