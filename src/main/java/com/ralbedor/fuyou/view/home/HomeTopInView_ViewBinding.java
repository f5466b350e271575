/*
 * Connects HomeTopInView's annotated fields to the views in its layout and routes taps on the
 * score row to gotoScoreDetailAction. The constructor looks up each view by id and fails if one is
 * missing or has another type. unbind clears those fields and the listener, and a second unbind
 * throws because target is already null.
 */
package com.ralbedor.fuyou.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class HomeTopInView_ViewBinding implements Unbinder {
  private HomeTopInView target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View scoreView;

  @UiThread
  public HomeTopInView_ViewBinding(HomeTopInView target) {
    // Uses the view itself as the search root, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public HomeTopInView_ViewBinding(final HomeTopInView target, View source) {
    this.target = target;

    target.mIconImage = Utils.findRequiredViewAsType(source, R.id.home_topview_middle_image, "field 'mIconImage'", ImageView.class);
    target.mScoreText = Utils.findRequiredViewAsType(source, R.id.tv_hometop_score, "field 'mScoreText'", TextView.class);
    target.mDayText = Utils.findRequiredViewAsType(source, R.id.home_service_bind_text_check, "field 'mDayText'", TextView.class);
    target.tv_beyond = Utils.findRequiredViewAsType(source, R.id.tv_beyond, "field 'tv_beyond'", TextView.class);
    target.mBindScoreV = Utils.findRequiredViewAsType(source, R.id.ll_bind_score, "field 'mBindScoreV'", LinearLayout.class);
    target.mUnBindScoreV = Utils.findRequiredViewAsType(source, R.id.ll_unbind_score, "field 'mUnBindScoreV'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_gwpf, "method 'gotoScoreDetailAction'");
    scoreView = view;
    // The debouncing listener drops a further tap while one is still being handled, in addition to
    // the fast-click check inside the method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoScoreDetailAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopInView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the child views held by the target.
    target.mIconImage = null;
    target.mScoreText = null;
    target.mDayText = null;
    target.tv_beyond = null;
    target.mBindScoreV = null;
    target.mUnBindScoreV = null;

    scoreView.setOnClickListener(null);
    scoreView = null;
  }
}
