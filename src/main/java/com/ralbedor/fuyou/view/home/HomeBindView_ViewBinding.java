/*
 * Connects HomeBindView to its layout: it looks up the four bound views under source, stores them
 * in the target's fields and attaches debounced click listeners that call gotoBindAction and
 * go2Hospital. The two clickable views are also kept in this object so unbind can detach their
 * listeners. unbind clears the target's fields and those listeners, and a second call throws
 * IllegalStateException.
 */
package com.ralbedor.fuyou.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class HomeBindView_ViewBinding implements Unbinder {
  private HomeBindView target;

  private View view2131297986;

  private View view2131298209;

  @UiThread
  public HomeBindView_ViewBinding(HomeBindView target) {
    // With one argument the target view itself is the root searched for the child views.
    this(target, target);
  }

  @UiThread
  public HomeBindView_ViewBinding(final HomeBindView target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent under source; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.home_service_bind_layout_unbind, "field 'mUnBindView' and method 'gotoBindAction'");
    target.mUnBindView = view;
    view2131297986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBindAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_bind_hos_people, "field 'mPeopleBindView' and method 'go2Hospital'");
    target.mPeopleBindView = view;
    view2131298209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Hospital();
      }
    });
    target.mUnBindTv = Utils.findRequiredViewAsType(source, R.id.tv_unBind, "field 'mUnBindTv'", TextView.class);
    target.mPeopleHospitalText = Utils.findRequiredViewAsType(source, R.id.home_service_bind_pe_bind_hos, "field 'mPeopleHospitalText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBindView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnBindView = null;
    target.mPeopleBindView = null;
    target.mUnBindTv = null;
    target.mPeopleHospitalText = null;

    view2131297986.setOnClickListener(null);
    view2131297986 = null;
    view2131298209.setOnClickListener(null);
    view2131298209 = null;
  }
}
