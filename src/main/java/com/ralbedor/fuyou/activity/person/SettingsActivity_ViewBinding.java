/*
 * Wires the settings screen's four rows (clear cache, share, about and log out) to
 * SettingsActivity's action methods. The clear-cache row is also kept in one of the activity's
 * fields. Each clicked view is stored here so unbind can detach its listener, and unbind may run
 * once per binding.
 */
package com.ralbedor.fuyou.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.view.SettingsItemView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View viewClearCache;

  private View viewShare;

  private View viewAbout;

  private View viewExitLogin;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click, so the row the activity holds is the same
    // view that handles the tap.
    view = Utils.findRequiredView(source, R.id.settings_itemview_clear_cache, "field 'mClearCacheItemView' and method 'clearCacheAction'");
    // castView checks that the found view is a SettingsItemView and throws otherwise, naming the
    // field.
    target.mClearCacheItemView = Utils.castView(view, R.id.settings_itemview_clear_cache, "field 'mClearCacheItemView'", SettingsItemView.class);
    viewClearCache = view;
    // The debouncing listener drops a further click that arrives before the current one is
    // handled, so a double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The first three actions receive the clicked view. logoutAction takes no argument.
        target.clearCacheAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_itemview_share, "method 'shareAction'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_itemview_about, "method 'aboutAction'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "method 'logoutAction'");
    viewExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearCacheItemView = null;

    // Each listener is removed before its reference is dropped, so the rows no longer call into
    // the activity after teardown.
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewExitLogin.setOnClickListener(null);
    viewExitLogin = null;
  }
}
