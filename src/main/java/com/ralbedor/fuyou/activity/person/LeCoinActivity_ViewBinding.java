/*
 * Finds LeCoinActivity's coin text view and hooks the get and pay buttons to getLe and payLe
 * through debounced click listeners. unbind clears the field and both listeners, and a second call
 * throws.
 */
package com.ralbedor.fuyou.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class LeCoinActivity_ViewBinding implements Unbinder {
  private LeCoinActivity target;

  private View viewGet;

  private View viewPay;

  @UiThread
  public LeCoinActivity_ViewBinding(LeCoinActivity target) {
    // The decor view is the default source, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeCoinActivity_ViewBinding(final LeCoinActivity target, View source) {
    this.target = target;

    View view;
    target.mCoinView = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mCoinView'", TextView.class);
    // The button views are not activity fields; they are held here only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_get, "method 'getLe'");
    viewGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getLe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'payLe'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.payLe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw.
    this.target = null;

    target.mCoinView = null;

    viewGet.setOnClickListener(null);
    viewGet = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
