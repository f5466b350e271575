/*
 * Binds AnswerDocActivity's tab strip and pager into its fields, and routes debounced taps on the
 * search button to search(). unbind() clears both fields and detaches the listener, and it throws
 * if called twice.
 */
package com.prirenia.hospitalmodule.activity.qa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hospitalmodule.R;

/**
 * Binds the tabs and pager of AnswerDocActivity and wires the search bar to search().
 */
public class AnswerDocActivity_ViewBinding implements Unbinder {
    private AnswerDocActivity target;
    private View searchView;

    @UiThread
    public AnswerDocActivity_ViewBinding(AnswerDocActivity target) {
        // An activity has no view of its own, so lookups start from its window's decor view, which
        // holds the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerDocActivity_ViewBinding(final AnswerDocActivity target, View source) {
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // The search button is bound for its click only, so it is held here alone, for unbind() to
        // detach.
        View view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerDocActivity target = this.target;
        // A null target means unbind() already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
