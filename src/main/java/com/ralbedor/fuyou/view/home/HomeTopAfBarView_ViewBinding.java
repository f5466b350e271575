/*
 * Connects HomeTopAfBarView to its layout: it finds each bound child under source and stores it in
 * the target's field. For the left arrow, right arrow, news icon and complete button it attaches a
 * debounced click listener calling the matching handler. Those four clickable views are also kept
 * here so unbind can detach them. unbind clears the seven target fields and the four listeners,
 * and throws IllegalStateException if called twice.
 */
package com.ralbedor.fuyou.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class HomeTopAfBarView_ViewBinding implements Unbinder {
  private HomeTopAfBarView target;

  /**
   * Holds the complete button, which has a click handler but no field on the target.
   */
  private View view2131297992;

  private View view2131297993;

  private View view2131297995;

  private View view2131297994;

  @UiThread
  public HomeTopAfBarView_ViewBinding(HomeTopAfBarView target) {
    // With one argument the target itself is the root searched for its children.
    this(target, target);
  }

  @UiThread
  public HomeTopAfBarView_ViewBinding(final HomeTopAfBarView target, View source) {
    this.target = target;

    View view;
    target.mUnLoginView = Utils.findRequiredView(source, R.id.home_topview_after_bar_layout_unlogin, "field 'mUnLoginView'");
    target.mLoginView = Utils.findRequiredView(source, R.id.home_topview_after_bar_layout_login, "field 'mLoginView'");
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.home_topview_after_bar_text_date, "field 'mDateText'", TextView.class);
    // Clickable image views are found once as plain views so the same instance can be cast into
    // the typed field and kept for the listener; castView fails with the quoted field text if the
    // view is not the expected type.
    view = Utils.findRequiredView(source, R.id.home_topview_after_bar_image_left, "field 'mLeftImage' and method 'leftDayAction'");
    target.mLeftImage = Utils.castView(view, R.id.home_topview_after_bar_image_left, "field 'mLeftImage'", ImageView.class);
    view2131297993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftDayAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_topview_after_bar_image_right, "field 'mRightImage' and method 'rightDatAction'");
    target.mRightImage = Utils.castView(view, R.id.home_topview_after_bar_image_right, "field 'mRightImage'", ImageView.class);
    view2131297995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightDatAction();
      }
    });
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.home_topview_after_bar_location, "field 'mLocationView'", LocationView.class);
    view = Utils.findRequiredView(source, R.id.home_topview_after_bar_image_news, "field 'mNewIconView' and method 'openNewsAction'");
    target.mNewIconView = Utils.castView(view, R.id.home_topview_after_bar_image_news, "field 'mNewIconView'", NewIconView.class);
    view2131297994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNewsAction();
      }
    });
    // The quoted text names only the method because no target field receives this view.
    view = Utils.findRequiredView(source, R.id.home_topview_after_bar_image_complete, "method 'showCompleteAction'");
    view2131297992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCompleteAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopAfBarView target = this.target;
    // The target is read and cleared before the fields are nulled, so a second unbind throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnLoginView = null;
    target.mLoginView = null;
    target.mDateText = null;
    target.mLeftImage = null;
    target.mRightImage = null;
    target.mLocationView = null;
    target.mNewIconView = null;

    view2131297993.setOnClickListener(null);
    view2131297993 = null;
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
    view2131297994.setOnClickListener(null);
    view2131297994 = null;
    view2131297992.setOnClickListener(null);
    view2131297992 = null;
  }
}
