/*
 * Wires MapMainActivity's pager, floor-switch layout, up and down buttons and floor label into its
 * fields, and connects the up, down and back views to its upF, downF and back methods. unbind
 * clears every field and listener again and can run only once per binding.
 */
package com.prirenia.hospitalmodule.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hospitalmodule.R;

public class MapMainActivity_ViewBinding implements Unbinder {
  private MapMainActivity target;

  /**
   * Kept only so that unbind can detach the click listeners; the back view has no matching field
   * on the activity.
   */
  private View upView, downView, backView;

  @UiThread public MapMainActivity_ViewBinding(MapMainActivity target) {
    // Uses the window's decor view as the root, so every id below is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public MapMainActivity_ViewBinding(final MapMainActivity target, View source) {
    this.target = target;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mFloorSwitchLayout = Utils.findRequiredViewAsType(source, R.id.ll_change_floor, "field 'mFloorSwitchLayout'", LinearLayout.class);

    View view;

    view = Utils.findRequiredView(source, R.id.btn_up, "field 'mUpBtn' and method 'upF'");
    target.mUpBtn = Utils.castView(view, R.id.btn_up, "field 'mUpBtn'", Button.class);
    upView = view;
    // Clicks go through ButterKnife's debouncing listener, so upF runs on a click but a burst of
    // rapid clicks does not run it several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View source) {
        target.upF();
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_down, "field 'mDownBtn' and method 'downF'");
    target.mDownBtn = Utils.castView(view, R.id.btn_down, "field 'mDownBtn'", Button.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View source) {
        target.downF();
      }
    });

    target.mFloorView = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'mFloorView'", TextView.class);

    // The back view is only bound to a method, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View source) {
        target.back();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    MapMainActivity target = this.target;
    // target is set to null just below, so a second call to unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mFloorSwitchLayout = null;
    target.mUpBtn = null;
    target.mDownBtn = null;
    target.mFloorView = null;

    upView.setOnClickListener(null);
    upView = null;
    downView.setOnClickListener(null);
    downView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
