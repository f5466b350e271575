/*
 * Looks up GetLeActivity's annotated views in a source view, assigns them to its fields, and
 * routes taps on the no-result panel to refreshAction. unbind reverses this, clearing the fields
 * and the listener, and it may run only once per binding.
 */
package com.ralbedor.fuyou.activity.person;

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

public class GetLeActivity_ViewBinding implements Unbinder {
  private GetLeActivity target;

  private View viewNoResult;

  @UiThread
  public GetLeActivity_ViewBinding(GetLeActivity target) {
    // Uses the activity's decor view as the source, so the ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetLeActivity_ViewBinding(final GetLeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mSwipeRefreshLayout'", PullToRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_le_list, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_result_layout_main, "field 'mNoResultView' and method 'refreshAction'");
    target.mNoResultView = view;
    // Kept here so unbind can detach the listener after the activity's field has been nulled.
    viewNoResult = view;
    // The debouncing listener ignores rapid repeat taps on the panel.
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
    GetLeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRv = null;
    target.mNoResultView = null;
    target.mNoResultImage = null;
    target.mTextView = null;

    viewNoResult.setOnClickListener(null);
    viewNoResult = null;
  }
}
