/*
 * Connects a FetusChangeActivity to its layout. The constructor finds each required view by id
 * under a root view and assigns it to the matching activity field, and it routes taps on the
 * no-result view to reLoadAction. unbind clears those fields and the listener again, and it can be
 * called only once. Any id missing from the layout makes the lookup fail, so binding must follow
 * setContentView.
 */
package com.ralbedor.fuyou.activity.tools;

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

public class FetusChangeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind checks it to refuse a second call.
   */
  private FetusChangeActivity target;

  /**
   * Holds the clicked view apart from the activity's field so that unbind can still remove its
   * listener after nulling that field.
   */
  private View noResultLayoutView;

  @UiThread
  public FetusChangeActivity_ViewBinding(FetusChangeActivity target) {
    // The decor view is the root here, so the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FetusChangeActivity_ViewBinding(final FetusChangeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fetus_change_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRedLineView = Utils.findRequiredView(source, R.id.fetus_change_line, "field 'mRedLineView'");
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.fetus_change_text_time, "field 'mTimeText'", TextView.class);
    target.mTimeLayout = Utils.findRequiredView(source, R.id.fetus_change_layout_time, "field 'mTimeLayout'");
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fetus_change_swipeLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    // A single lookup feeds both the mNoResultView field and the reLoadAction handler; the
    // description names both for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.no_result_layout_main, "field 'mNoResultView' and method 'reLoadAction'");
    target.mNoResultView = view;
    noResultLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoadAction();
      }
    });
    target.mNoResultImage = Utils.findRequiredViewAsType(source, R.id.no_result_image, "field 'mNoResultImage'", ImageView.class);
    target.mNoResultText = Utils.findRequiredViewAsType(source, R.id.no_result_text, "field 'mNoResultText'", TextView.class);
    target.mResultView = Utils.findRequiredView(source, R.id.fetus_change_layout_value, "field 'mResultView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FetusChangeActivity target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRedLineView = null;
    target.mTimeText = null;
    target.mTimeLayout = null;
    target.mPullToRefreshLayout = null;
    target.mNoResultView = null;
    target.mNoResultImage = null;
    target.mNoResultText = null;
    target.mResultView = null;

    noResultLayoutView.setOnClickListener(null);
    noResultLayoutView = null;
  }
}
