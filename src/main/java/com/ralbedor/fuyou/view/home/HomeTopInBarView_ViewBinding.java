/*
 * Finds every widget HomeTopInBarView declares in a source view and stores it in the matching
 * field. Clicks on the news icon go to openNewsAction, and clicks on the complete button go to
 * showCompleteAction. unbind nulls the fields and removes both click listeners.
 */
package com.ralbedor.fuyou.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class HomeTopInBarView_ViewBinding implements Unbinder {
    private HomeTopInBarView target;

    /**
     * Held only so that unbind can remove the click listeners. The complete button has no field on
     * the target, so it exists only here.
     */
    private View newsView;
    private View completeView;

    @UiThread
    public HomeTopInBarView_ViewBinding(HomeTopInBarView target) {
        this(target, target);
    }

    @UiThread
    public HomeTopInBarView_ViewBinding(final HomeTopInBarView target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with the quoted description, if the id is missing from
        // source. A layout that lacks any of these views therefore fails at bind time.
        target.mUnLoginView = Utils.findRequiredView(source, R.id.home_topview_middle_bar_layout_unlogin, "field 'mUnLoginView'");
        target.mLoginView = Utils.findRequiredView(source, R.id.home_topview_middle_bar_layout_login, "field 'mLoginView'");
        target.mWeekText = Utils.findRequiredViewAsType(source, R.id.home_topview_middle_bar_text_week, "field 'mWeekText'", TextView.class);
        // findRequiredViewAsType also checks the class, and fails if the widget at this id is not
        // a LocationView.
        target.mLocationView = Utils.findRequiredViewAsType(source, R.id.home_topview_middle_bar_location, "field 'mLocationView'", LocationView.class);
        // The news icon is both a field and a click target, so it is looked up once, cast for the
        // field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.home_topview_middle_bar_image_news, "field 'mNewIconView' and method 'openNewsAction'");
        target.mNewIconView = Utils.castView(view, R.id.home_topview_middle_bar_image_news, "field 'mNewIconView'", NewIconView.class);
        newsView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openNewsAction();
            }
        });
        // The complete button is only a click target, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.home_topview_middle_bar_image_complete, "method 'showCompleteAction'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCompleteAction();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTopInBarView target = this.target;
        // Calling unbind a second time is an error, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to the views once unbinding is done.
        target.mUnLoginView = null;
        target.mLoginView = null;
        target.mWeekText = null;
        target.mLocationView = null;
        target.mNewIconView = null;

        newsView.setOnClickListener(null);
        newsView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
