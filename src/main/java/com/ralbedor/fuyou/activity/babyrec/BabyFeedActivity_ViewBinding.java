/*
 * Connects BabyFeedActivity's indicator and pager fields to the views with ids magic_indicator and
 * vp_view, and clears them on unbind. findRequiredViewAsType fails when a view is absent or of the
 * wrong type, naming the field.
 */
package com.ralbedor.fuyou.activity.babyrec;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BabyFeedActivity_ViewBinding implements Unbinder {
  private BabyFeedActivity target;

  @UiThread
  public BabyFeedActivity_ViewBinding(BabyFeedActivity target) {
    // Without an explicit source view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyFeedActivity_ViewBinding(BabyFeedActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyFeedActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
