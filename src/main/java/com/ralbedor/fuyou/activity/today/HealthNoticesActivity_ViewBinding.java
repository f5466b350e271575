/*
 * Connects HealthNoticesActivity's view fields to the views with matching ids. It also routes taps
 * on the no-result panel to refreshAction through a listener that drops rapid repeat taps. The
 * constructor does every lookup at once and fails if a required view is absent. unbind reverses
 * this by nulling each field and removing the click listener.
 */
package com.ralbedor.fuyou.activity.today;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

public class HealthNoticesActivity_ViewBinding implements Unbinder {
  private HealthNoticesActivity target;

  private View noResultLayoutView;

  @UiThread
  public HealthNoticesActivity_ViewBinding(HealthNoticesActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view, so this
    // has to run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthNoticesActivity_ViewBinding(final HealthNoticesActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pregnant_forum_swipeLayout, "field 'mSwipeRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pregnant_forum_pullRefreshRecycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_result_layout_main, "field 'mNoResultView' and method 'refreshAction'");
    target.mNoResultView = view;
    // The panel is also kept here so unbind can detach its listener even after the target field is
    // cleared.
    noResultLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refreshAction();
      }
    });
    target.mNoResultImage = Utils.findRequiredViewAsType(source, R.id.no_result_image, "field 'mNoResultImage'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.no_result_text, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthNoticesActivity target = this.target;
    // A second unbind throws instead of running again, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoResultView = null;
    target.mNoResultImage = null;
    target.mTextView = null;

    noResultLayoutView.setOnClickListener(null);
    noResultLayoutView = null;
  }
}
