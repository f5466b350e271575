/*
 * Finds the news icon and its dot under the source view and stores them in the target; unbind
 * nulls both and the target, after which a second unbind throws.
 */
package com.ralbedor.fuyou.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

/**
 * Binds the news icon and its red dot.
 */
public class NewIconView_ViewBinding implements Unbinder {
  private NewIconView target;

  @UiThread
  public NewIconView_ViewBinding(NewIconView target) {
    this(target, target);
  }

  @UiThread
  public NewIconView_ViewBinding(NewIconView target, View source) {
    this.target = target;

    target.mIconImage = Utils.findRequiredViewAsType(source, R.id.new_icon_image_new, "field 'mIconImage'", ImageView.class);
    // findRequiredView checks only that the id exists and returns a plain View, without the class
    // check the icon lookup above makes.
    target.mPointImage = Utils.findRequiredView(source, R.id.new_icon_image_point, "field 'mPointImage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIconView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImage = null;
    target.mPointImage = null;
  }
}
