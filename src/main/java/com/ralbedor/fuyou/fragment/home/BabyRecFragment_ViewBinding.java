/*
 * Connects BabyRecFragment's nine summary text fields and its three navigation handlers to an
 * inflated layout, and undoes that wiring on unbind. The constructor throws as soon as any
 * required id is missing or has the wrong view type. Views found before that point are already
 * assigned, and no listener is set for the views after it. unbind clears every field it set and
 * can run only once.
 */
package com.ralbedor.fuyou.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class BabyRecFragment_ViewBinding implements Unbinder {
  private BabyRecFragment target;

  private View feedView;

  private View diaperView;

  private View sleepView;

  @UiThread
  public BabyRecFragment_ViewBinding(final BabyRecFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup needs the view to exist in the source and to be a TextView; the quoted name only
    // appears in the failure message.
    target.tvFeedDate = Utils.findRequiredViewAsType(source, R.id.tv_rec_feeddate, "field 'tvFeedDate'", TextView.class);
    target.tvDiaperDate = Utils.findRequiredViewAsType(source, R.id.tv_rec_diaperdate, "field 'tvDiaperDate'", TextView.class);
    target.tvSleepDate = Utils.findRequiredViewAsType(source, R.id.tv_rec_sleepdate, "field 'tvSleepDate'", TextView.class);
    target.tvFeedType = Utils.findRequiredViewAsType(source, R.id.tv_rec_feedtype, "field 'tvFeedType'", TextView.class);
    target.tvFeedTime = Utils.findRequiredViewAsType(source, R.id.tv_rec_feedtime, "field 'tvFeedTime'", TextView.class);
    // The diaper type field is bound to the tv_rec_diaper id, not to an id ending in type.
    target.tvDiaperType = Utils.findRequiredViewAsType(source, R.id.tv_rec_diaper, "field 'tvDiaperType'", TextView.class);
    target.tvDiaperStatus = Utils.findRequiredViewAsType(source, R.id.tv_rec_diaperstatus, "field 'tvDiaperStatus'", TextView.class);
    target.tvSleepStatus = Utils.findRequiredViewAsType(source, R.id.tv_rec_sleepstatus, "field 'tvSleepStatus'", TextView.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_rec_sleeptime, "field 'tvSleepTime'", TextView.class);
    // Clickable rows are kept in fields so unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.rl_feed, "method 'feed'");
    feedView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a fast double tap is less likely to start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feed();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_diaper, "method 'diaper'");
    diaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.diaper();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sleep, "method 'sleep'");
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sleep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRecFragment target = this.target;
    // The target is cleared first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that is gone.
    target.tvFeedDate = null;
    target.tvDiaperDate = null;
    target.tvSleepDate = null;
    target.tvFeedType = null;
    target.tvFeedTime = null;
    target.tvDiaperType = null;
    target.tvDiaperStatus = null;
    target.tvSleepStatus = null;
    target.tvSleepTime = null;

    // Removing the listeners stops the rows from holding on to the fragment after unbind.
    feedView.setOnClickListener(null);
    feedView = null;
    diaperView.setOnClickListener(null);
    diaperView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
  }
}
