/*
 * Connects BabySleepActivity's two time text fields and its three click targets (the commit
 * button, the sleep row and the wake row) to views found by id under a root view. It keeps each
 * clicked view so that unbind can detach the listeners. unbind then clears the fields and may run
 * only once.
 */
package com.ralbedor.fuyou.activity.babyrec;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class BabySleepActivity_ViewBinding implements Unbinder {
  private BabySleepActivity target;

  private View commitView;
  private View sleepView;
  private View wakeView;

  @UiThread
  public BabySleepActivity_ViewBinding(BabySleepActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabySleepActivity_ViewBinding(final BabySleepActivity target, View source) {
    this.target = target;

    target.mSleepTimeView =
        Utils.findRequiredViewAsType(source, R.id.tv_sleepin, "field 'mSleepTimeView'", TextView.class);
    target.mWakeTimeView =
        Utils.findRequiredViewAsType(source, R.id.tv_wakeup, "field 'mWakeTimeView'", TextView.class);
    View view;
    // The click-only views have no field in the activity; only the local reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    commitView = view;
    // The debouncing listener drops a tap that arrives before the previous one is handled, so a
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sleep, "method 'sleepTime'");
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sleepTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wake, "method 'wakeTime'");
    wakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wakeTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySleepActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSleepTimeView = null;
    target.mWakeTimeView = null;

    // Removing the listeners drops their reference to the activity through target.
    commitView.setOnClickListener(null);
    commitView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
    wakeView.setOnClickListener(null);
    wakeView = null;
  }
}
