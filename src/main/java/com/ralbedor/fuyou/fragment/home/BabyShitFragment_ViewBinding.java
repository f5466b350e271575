/*
 * Connects a BabyShitFragment to its inflated layout. The constructor finds the time label, two
 * radio groups and the image by id and stores them in the fragment's fields. It sends taps on the
 * time row and the commit button to pickTime and commit. unbind undoes this and may run only once.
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

public class BabyShitFragment_ViewBinding implements Unbinder {
  private BabyShitFragment target;

  private View pickTimeView;

  private View commitView;

  @UiThread
  public BabyShitFragment_ViewBinding(final BabyShitFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when source lacks the id, and its message carries the quoted
    // description, so a layout missing a view fails here.
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rgStatus'", RadioGroup.class);
    target.rgColor = Utils.findRequiredViewAsType(source, R.id.rg_color, "field 'rgColor'", RadioGroup.class);
    target.ivShit = Utils.findRequiredViewAsType(source, R.id.iv_shit, "field 'ivShit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_picktime, "method 'pickTime'");
    pickTimeView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so
    // pickTime or commit is not run twice by a double tap.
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
    BabyShitFragment target = this.target;
    // target is cleared before the fields, so a repeated call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeView = null;
    target.rgStatus = null;
    target.rgColor = null;
    target.ivShit = null;

    pickTimeView.setOnClickListener(null);
    pickTimeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
