/*
 * Wires HomeTopUnBarView to its inflated layout. It looks up the four bound fields by id and type,
 * and attaches debounced click listeners that call the view's three click methods. The clicked
 * views are kept so that unbind can detach their listeners and null both them and the target's
 * fields. A second unbind throws IllegalStateException.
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

public class HomeTopUnBarView_ViewBinding implements Unbinder {
  private HomeTopUnBarView target;

  private View completeImageView;

  private View newsIconView;

  private View statusLayoutView;

  @UiThread
  public HomeTopUnBarView_ViewBinding(HomeTopUnBarView target) {
    // Uses the view itself as the root to search for its children.
    this(target, target);
  }

  @UiThread
  public HomeTopUnBarView_ViewBinding(final HomeTopUnBarView target, View source) {
    this.target = target;

    View view;
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.home_topview_unstatus_bar_location, "field 'mLocationView'", LocationView.class);
    target.mRemindText = Utils.findRequiredViewAsType(source, R.id.home_topview_unstatus_bar_text_remind, "field 'mRemindText'", TextView.class);
    // The complete image is both a field and a click source, so it is found once, then cast and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.home_topview_unstatus_bar_image_complete, "field 'mCompleteImage' and method 'showCompleteAction'");
    target.mCompleteImage = Utils.castView(view, R.id.home_topview_unstatus_bar_image_complete, "field 'mCompleteImage'", ImageView.class);
    completeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCompleteAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_topview_unstatus_bar_image_news, "field 'mNewIconView' and method 'openNewsAction'");
    target.mNewIconView = Utils.castView(view, R.id.home_topview_unstatus_bar_image_news, "field 'mNewIconView'", NewIconView.class);
    newsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openNewsAction();
      }
    });
    // The status layout has no field. It is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.home_topview_unstatus_bar_layout_status, "method 'openStatusSelectAction'");
    statusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openStatusSelectAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopUnBarView target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationView = null;
    target.mRemindText = null;
    target.mCompleteImage = null;
    target.mNewIconView = null;

    // Listeners are removed so the views stop calling into the released target.
    completeImageView.setOnClickListener(null);
    completeImageView = null;
    newsIconView.setOnClickListener(null);
    newsIconView = null;
    statusLayoutView.setOnClickListener(null);
    statusLayoutView = null;
  }
}
