/*
 * Connects a HomeFragment to its layout. The constructor finds the pull-to-refresh layout, the
 * list, the top view, the floating ad image and its frame, a focus view and the root, and stores
 * them in the fragment's fields. It also makes a tap on the floating ad call clickAdvsuspend and a
 * tap on the close button call closeAdvsuspend. unbind clears every field and both listeners, and
 * it can run only once.
 */
package com.ralbedor.fuyou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.view.home.HomeTopView;

import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewAdvSuspend;

  private View viewAdvClose;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frgment_home_pulltorefresh, "field 'mPullRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mHomeTopView = Utils.findRequiredViewAsType(source, R.id.home_layout_hometopview, "field 'mHomeTopView'", HomeTopView.class);
    // The floating ad view is looked up once and used for both the mAdvSusView field and the click
    // listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.home_adv_suspend, "field 'mAdvSusView' and method 'clickAdvsuspend'");
    target.mAdvSusView = Utils.castView(view, R.id.home_adv_suspend, "field 'mAdvSusView'", ImageView.class);
    viewAdvSuspend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdvsuspend();
      }
    });
    target.mFlSusView = Utils.findRequiredViewAsType(source, R.id.fl_suspend, "field 'mFlSusView'", FrameLayout.class);
    target.v_focus = Utils.findRequiredView(source, R.id.v_focus, "field 'v_focus'");
    target.home_root = Utils.findRequiredViewAsType(source, R.id.home_root, "field 'home_root'", LinearLayout.class);
    // The close button has no field in the fragment; viewAdvClose keeps it only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.home_adv_close, "method 'closeAdvsuspend'");
    viewAdvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAdvsuspend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target null and throws here, before it would touch the listener fields
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshLayout = null;
    target.mRecyclerView = null;
    target.mHomeTopView = null;
    target.mAdvSusView = null;
    target.mFlSusView = null;
    target.v_focus = null;
    target.home_root = null;

    viewAdvSuspend.setOnClickListener(null);
    viewAdvSuspend = null;
    viewAdvClose.setOnClickListener(null);
    viewAdvClose = null;
  }
}
