/*
 * Connects a DoctorSayActivity to its layout. The constructor finds each required view under a
 * root, fills the activity's fields, and makes a tap on the empty-state view call refreshAction
 * through a debounced listener. unbind reverses this once, clearing the fields and that listener;
 * a second call throws.
 */
package com.example.perunimodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.perunimodule.R;

import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

/**
 * Binds DoctorSayActivity's views and its retry tap on the empty view.
 */
public class DoctorSayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as spent.
   */
  private DoctorSayActivity target;

  private View noResultView;

  @UiThread
  public DoctorSayActivity_ViewBinding(DoctorSayActivity target) {
    // Searches the activity's whole window, through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSayActivity_ViewBinding(final DoctorSayActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoResultImage = Utils.findRequiredViewAsType(source, R.id.no_result_img, "field 'mNoResultImage'", ImageView.class);
    target.mNoResultText = Utils.findRequiredViewAsType(source, R.id.no_result_text, "field 'mNoResultText'", TextView.class);
    // findRequiredView throws if no_result_view is absent, and the quoted description appears in
    // its message.
    view = Utils.findRequiredView(source, R.id.no_result_view, "field 'mNoResultView' and method 'refreshAction'");
    target.mNoResultView = view;
    noResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refreshAction();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoResultImage = null;
    target.mNoResultText = null;
    target.mNoResultView = null;
    target.mSwipeRefreshLayout = null;

    // Detaching the listener ends the hold its captured target has through the view, so the
    // activity can be released.
    noResultView.setOnClickListener(null);
    noResultView = null;
  }
}
