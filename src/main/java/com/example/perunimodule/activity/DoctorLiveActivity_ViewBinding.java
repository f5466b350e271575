/*
 * Wires a DoctorLiveActivity to its layout. The constructor looks up each required view under a
 * root view, stores it in the activity's fields, and attaches debounced click listeners that call
 * the activity's classify and refreshAction. unbind reverses this exactly once, clearing the
 * activity's fields and the listeners it set. The binding has to be created after the layout is in
 * place, since each lookup requires its view to exist.
 */
package com.example.perunimodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.perunimodule.R;

import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

/**
 * Binds DoctorLiveActivity's views and its taps: retry on the empty view, past lives on btn_classic.
 */
public class DoctorLiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to refuse a second call.
   */
  private DoctorLiveActivity target;

  /**
   * Kept so unbind can still reach btn_classic and remove its listener after the activity's field
   * has been cleared.
   */
  private View classicView;

  private View noResultView;

  @UiThread
  public DoctorLiveActivity_ViewBinding(DoctorLiveActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorLiveActivity_ViewBinding(final DoctorLiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_classic, "field 'btn_classic' and method 'classify'");
    target.btn_classic = Utils.castView(view, R.id.btn_classic, "field 'btn_classic'", Button.class);
    classicView = view;
    // DebouncingOnClickListener ignores a tap that comes right after another, so a quick double
    // tap calls classify once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.classify();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoResultImage = Utils.findRequiredViewAsType(source, R.id.no_result_img, "field 'mNoResultImage'", ImageView.class);
    target.mNoResultText = Utils.findRequiredViewAsType(source, R.id.no_result_text, "field 'mNoResultText'", TextView.class);
    // The empty-state container is stored both in the activity and here, so unbind can remove its
    // listener after nulling the activity's field.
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
    DoctorLiveActivity target = this.target;
    // A second unbind fails at once instead of clearing the views of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_classic = null;
    target.mRecyclerView = null;
    target.mNoResultImage = null;
    target.mNoResultText = null;
    target.mNoResultView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners drops the anonymous classes' hold on target, which would otherwise
    // keep the activity reachable from its views.
    classicView.setOnClickListener(null);
    classicView = null;
    noResultView.setOnClickListener(null);
    noResultView = null;
  }
}
