/*
 * Sets HomeTopPeopleView's BMI text field from its layout and clears it again on unbind. The
 * lookup fails if the id is missing or the view is not a TextView, and a second unbind throws.
 */
package com.ralbedor.fuyou.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class HomeTopPeopleView_ViewBinding implements Unbinder {
  private HomeTopPeopleView target;

  @UiThread
  public HomeTopPeopleView_ViewBinding(HomeTopPeopleView target) {
    // The view is its own search root, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public HomeTopPeopleView_ViewBinding(HomeTopPeopleView target, View source) {
    this.target = target;

    target.mBmiText = Utils.findRequiredViewAsType(source, R.id.home_topview_people_bmi, "field 'mBmiText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopPeopleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBmiText = null;
  }
}
