/*
 * Finds the list, drawer layout, right drawer panel and radio group of PointListActivity by id and
 * stores them in its fields. unbind nulls those fields and fails if it is called a second time.
 */
package com.prirenia.hospitalmodule.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hospitalmodule.R;

public class PointListActivity_ViewBinding implements Unbinder {
  private PointListActivity target;

  @UiThread public PointListActivity_ViewBinding(PointListActivity target) {
    // Uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public PointListActivity_ViewBinding(PointListActivity target, View source) {
    this.target = target;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl, "field 'drawerLayout'", DrawerLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.drawerL, "field 'rightLayout'", LinearLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_drawer, "field 'rg'", RadioGroup.class);
  }

  @Override @CallSuper public void unbind() {
    PointListActivity target = this.target;
    // Guards against a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.drawerLayout = null;
    target.rightLayout = null;
    target.rg = null;
  }
}
