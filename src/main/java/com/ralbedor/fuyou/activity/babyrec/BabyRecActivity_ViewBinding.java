/*
 * Binds BabyRecActivity's view fields and two click handlers to views found by id under a root
 * view, and undoes the binding in unbind. The constructor looks up each required view, casting it
 * where the field has a narrower type. It keeps the two clicked views in its own fields so that
 * unbind can detach their listeners. unbind clears every field it set and may run only once per
 * binding.
 */
package com.ralbedor.fuyou.activity.babyrec;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BabyRecActivity_ViewBinding implements Unbinder {
  private BabyRecActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in the activity's
   * mImageHeadEdit.
   */
  private View headEditView;
  private View addView;

  @UiThread
  public BabyRecActivity_ViewBinding(BabyRecActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyRecActivity_ViewBinding(final BabyRecActivity target, View source) {
    this.target = target;

    target.mContainerLayout =
        Utils.findRequiredView(source, R.id.health_book_child_layout_container, "field 'mContainerLayout'");
    target.mViewPager =
        Utils.findRequiredViewAsType(source, R.id.health_book_child_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTextBabyname =
        Utils.findRequiredViewAsType(source, R.id.health_book_child_babyname, "field 'mTextBabyname'", TextView.class);
    View view;
    // The head-edit view is both a field and a click target, so it is looked up once as a plain
    // View and then cast; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.health_book_child_headedit, "field 'mImageHeadEdit' and method 'childEditAction'");
    target.mImageHeadEdit = Utils.castView(view, R.id.health_book_child_headedit, "field 'mImageHeadEdit'", ImageView.class);
    headEditView = view;
    // A debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap runs childEditAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.childEditAction();
      }
    });
    target.mIndicator =
        Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mTabViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mTabViewPager'", ViewPager.class);
    target.mAge =
        Utils.findRequiredViewAsType(source, R.id.health_book_child_babyage, "field 'mAge'", TextView.class);
    target.babyRl = Utils.findRequiredViewAsType(source, R.id.rl_vp, "field 'babyRl'", RelativeLayout.class);
    // The add layout has no field in the activity, only a click handler, so just the view
    // reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.health_book_child_layout_add, "method 'childAddAction'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.childAddAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRecActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mViewPager = null;
    target.mTextBabyname = null;
    target.mImageHeadEdit = null;
    target.mIndicator = null;
    target.mTabViewPager = null;
    target.mAge = null;
    target.babyRl = null;

    // The listeners are detached because each anonymous listener holds the activity through
    // target.
    headEditView.setOnClickListener(null);
    headEditView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
