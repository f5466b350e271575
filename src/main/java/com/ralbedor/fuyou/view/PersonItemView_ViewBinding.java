/*
 * Attaches a debounced click listener to the row's parent layout that calls the item view's
 * gotoActivityAction, and removes it again on unbind.
 */
package com.ralbedor.fuyou.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

/**
 * Wires the row's click.
 */
public class PersonItemView_ViewBinding implements Unbinder {
  private PersonItemView target;

  private View parentView;

  @UiThread
  public PersonItemView_ViewBinding(PersonItemView target) {
    // Uses the item view itself as the root in which the layout is looked up.
    this(target, target);
  }

  @UiThread
  public PersonItemView_ViewBinding(final PersonItemView target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.layout_parent, "method 'gotoActivityAction'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoActivityAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the reference to target that the listener holds.
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
