/*
 * Fills HomeTopView's four bar fields by looking each one up by id in the inflated layout and
 * checking its type. unbind nulls them and throws IllegalStateException if called a second time.
 */
package com.ralbedor.fuyou.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class HomeTopView_ViewBinding implements Unbinder {
  private HomeTopView target;

  @UiThread
  public HomeTopView_ViewBinding(HomeTopView target) {
    this(target, target);
  }

  @UiThread
  public HomeTopView_ViewBinding(HomeTopView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four bars.
    target.mHomeTopPeView = Utils.findRequiredViewAsType(source, R.id.home_topview_bar_people, "field 'mHomeTopPeView'", HomeTopPeBarView.class);
    target.mHomeTopBeView = Utils.findRequiredViewAsType(source, R.id.home_topview_bar_before, "field 'mHomeTopBeView'", HomeTopBeBarView.class);
    target.mHomeTopInView = Utils.findRequiredViewAsType(source, R.id.home_topview_bar_middle, "field 'mHomeTopInView'", HomeTopInBarView.class);
    target.mUnbindView = Utils.findRequiredViewAsType(source, R.id.home_topview_bar_unbind, "field 'mUnbindView'", HomeTopUnBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeTopPeView = null;
    target.mHomeTopBeView = null;
    target.mHomeTopInView = null;
    target.mUnbindView = null;
  }
}
