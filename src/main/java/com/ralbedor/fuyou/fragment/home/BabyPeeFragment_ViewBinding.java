/*
 * Connects BabyPeeFragment's three view fields and its two click handlers to an inflated layout,
 * and undoes that wiring on unbind. The constructor fails with an exception when a required id is
 * missing or has the wrong view type. unbind can run only once.
 */
package com.ralbedor.fuyou.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class BabyPeeFragment_ViewBinding implements Unbinder {
  private BabyPeeFragment target;

  private View pickTimeView;

  private View commitView;

  @UiThread
  public BabyPeeFragment_ViewBinding(final BabyPeeFragment target, View source) {
    this.target = target;

    View view;
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.rgColor = Utils.findRequiredViewAsType(source, R.id.rg_color, "field 'rgColor'", RadioGroup.class);
    target.ivShit = Utils.findRequiredViewAsType(source, R.id.iv_shit, "field 'ivShit'", ImageView.class);
    // The clickable views are kept in fields so unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.ll_picktime, "method 'pickTime'");
    pickTimeView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // which limits duplicate pickTime or commit calls from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyPeeFragment target = this.target;
    // The target is cleared first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeView = null;
    target.rgColor = null;
    target.ivShit = null;

    // Removing the listeners stops the views from holding on to the fragment after unbind.
    pickTimeView.setOnClickListener(null);
    pickTimeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
