/*
 * Connects HomeTopPeBarView's annotated fields to its layout and wires the completion and news
 * icons to showCompleteAction and openNewsAction. Each lookup fails if the id is missing or the
 * view has another type. unbind nulls every field and removes both click listeners. A second
 * unbind throws, because target has already been cleared.
 */
package com.ralbedor.fuyou.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class HomeTopPeBarView_ViewBinding implements Unbinder {
  private HomeTopPeBarView target;

  /**
   * completeView and newsView are kept so that unbind can detach the listeners installed here.
   */
  private View completeView;

  private View newsView;

  @UiThread
  public HomeTopPeBarView_ViewBinding(HomeTopPeBarView target) {
    // Uses the bar itself as the search root, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public HomeTopPeBarView_ViewBinding(final HomeTopPeBarView target, View source) {
    this.target = target;

    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.home_topview_unstatus_bar_location, "field 'mLocationView'", LocationView.class);
    target.mRemindText = Utils.findRequiredViewAsType(source, R.id.home_topview_unstatus_bar_text_remind, "field 'mRemindText'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, and castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.home_topview_unstatus_bar_image_complete, "field 'mCompleteImage' and method 'showCompleteAction'");
    target.mCompleteImage = Utils.castView(view, R.id.home_topview_unstatus_bar_image_complete, "field 'mCompleteImage'", ImageView.class);
    completeView = view;
    // Debouncing drops a further tap while one is still being handled, so one tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCompleteAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_topview_unstatus_bar_image_news, "field 'mNewIconView' and method 'openNewsAction'");
    // The news icon is bound the same way but must be a NewIconView.
    target.mNewIconView = Utils.castView(view, R.id.home_topview_unstatus_bar_image_news, "field 'mNewIconView'", NewIconView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNewsAction();
      }
    });
    // The status layout is bound last and has no click handler.
    target.mRlStatus = Utils.findRequiredViewAsType(source, R.id.home_topview_unstatus_bar_layout_status, "field 'mRlStatus'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopPeBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above.
    this.target = null;

    target.mLocationView = null;
    target.mRemindText = null;
    target.mCompleteImage = null;
    target.mNewIconView = null;
    target.mRlStatus = null;

    completeView.setOnClickListener(null);
    completeView = null;
    newsView.setOnClickListener(null);
    newsView = null;
  }
}
