/*
 * Binds AnswerDocListFragment's swipe-menu list, pull-to-refresh layout and empty-result view,
 * image and text into its fields. A debounced tap on the empty-result view goes to
 * refreshAction(). unbind() nulls the five fields and detaches the listener, and it throws if
 * called again.
 */
package com.prirenia.hospitalmodule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hospitalmodule.R;

import ldy.com.baserecyclerview.recyclerview.SwipeMenuRecyclerView;
import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

/**
 * Binds the list, its refresh layout and the no-result view, whose tap goes to refreshAction().
 */
public class AnswerDocListFragment_ViewBinding implements Unbinder {
    private AnswerDocListFragment target;
    private View noResultView;

    /**
     * There is no one-argument form, since a fragment has no window. The caller passes the
     * fragment's inflated root as source.
     */
    @UiThread
    public AnswerDocListFragment_ViewBinding(final AnswerDocListFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLayout'", PullToRefreshLayout.class);
        // One lookup serves both the field and the click. The description names both, so a missing
        // id reports each.
        View view = Utils.findRequiredView(source, R.id.no_result_view, "field 'mNoResultView' and method 'refreshAction'");
        target.mNoResultView = view;
        noResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshAction();
            }
        });
        target.mNoResultImage = Utils.findRequiredViewAsType(source, R.id.no_result_img, "field 'mNoResultImage'", ImageView.class);
        target.mNoResultText = Utils.findRequiredViewAsType(source, R.id.no_result_text, "field 'mNoResultText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerDocListFragment target = this.target;
        // The null check makes a repeated unbind() fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mNoResultView = null;
        target.mNoResultImage = null;
        target.mNoResultText = null;
        // Uses the private copy, because the fragment's mNoResultView was just nulled.
        noResultView.setOnClickListener(null);
        noResultView = null;
    }
}
