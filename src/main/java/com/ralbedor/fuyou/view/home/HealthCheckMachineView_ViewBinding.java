/*
 * Connects a HealthCheckMachineView to its layout. It looks up the five reading rows, the refresh
 * and scan images and the data container, stores them in the target's fields, and attaches
 * debounced click listeners that call the target's action methods. The binding keeps its own
 * reference to each clicked view so that unbind can later detach the listeners and clear the
 * target's fields. unbind may run only once.
 */
package com.ralbedor.fuyou.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

/**
 * Binds the five readings, the refresh and scan icons and the data layout, and wires their clicks.
 */
public class HealthCheckMachineView_ViewBinding implements Unbinder {
  private HealthCheckMachineView target;

  /**
   * The seven clickable views are kept here so unbind can remove their listeners even after the
   * target's fields are cleared.
   */
  private View xueyaView;
  private View xueyangView;
  private View weightView;
  private View heightView;
  private View tempView;
  private View refreshView;
  private View scanView;

  @UiThread
  public HealthCheckMachineView_ViewBinding(HealthCheckMachineView target) {
    // Uses the target view itself as the root for every lookup.
    this(target, target);
  }

  @UiThread
  public HealthCheckMachineView_ViewBinding(final HealthCheckMachineView target, View source) {
    this.target = target;

    // Each block below follows the same steps: find the required view by id, cast it to the
    // field's type and store it, then remember it and attach a click listener. findRequiredView
    // throws an exception naming the field when the id is absent from the layout, so every id must
    // exist.
    View view;
    view = Utils.findRequiredView(source, R.id.health_check_machine_data_item_xueya, "field 'mXueyaView' and method 'openXueYaDetailAction'");
    target.mXueyaView = Utils.castView(view, R.id.health_check_machine_data_item_xueya, "field 'mXueyaView'", HealthCheckMachineItemView.class);
    xueyaView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap opens the detail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openXueYaDetailAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_check_machine_data_item_xueyang, "field 'mXueYangView' and method 'openXueYangDetailAction'");
    target.mXueYangView = Utils.castView(view, R.id.health_check_machine_data_item_xueyang, "field 'mXueYangView'", HealthCheckMachineItemView.class);
    xueyangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openXueYangDetailAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_check_machine_data_item_weight, "field 'mWeightView' and method 'openWeightDetailAction'");
    target.mWeightView = Utils.castView(view, R.id.health_check_machine_data_item_weight, "field 'mWeightView'", HealthCheckMachineItemView.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWeightDetailAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_check_machine_data_item_height, "field 'mHeightView' and method 'openHeightDetailAction'");
    target.mHeightView = Utils.castView(view, R.id.health_check_machine_data_item_height, "field 'mHeightView'", HealthCheckMachineItemView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHeightDetailAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_check_machine_data_item_temp, "field 'mTempView' and method 'openTempDetailAction'");
    target.mTempView = Utils.castView(view, R.id.health_check_machine_data_item_temp, "field 'mTempView'", HealthCheckMachineItemView.class);
    tempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTempDetailAction();
      }
    });
    // The refresh and scan views are cast to ImageView, not to the reading item view class.
    view = Utils.findRequiredView(source, R.id.health_check_machine_refresh, "field 'mRefreshImage' and method 'startRefreshAction'");
    target.mRefreshImage = Utils.castView(view, R.id.health_check_machine_refresh, "field 'mRefreshImage'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRefreshAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_machine_image_icon, "field 'mScanImage' and method 'startScanAction'");
    target.mScanImage = Utils.castView(view, R.id.check_machine_image_icon, "field 'mScanImage'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startScanAction();
      }
    });
    // The data container is bound without a click listener, so unbind has no listener to detach
    // for it.
    target.mDataView = Utils.findRequiredView(source, R.id.check_machine_layout_data, "field 'mDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared below.
    HealthCheckMachineView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the target without references to the bound views.
    target.mXueyaView = null;
    target.mXueYangView = null;
    target.mWeightView = null;
    target.mHeightView = null;
    target.mTempView = null;
    target.mRefreshImage = null;
    target.mScanImage = null;
    target.mDataView = null;

    // Removing each listener drops the listener's hold on the target.
    xueyaView.setOnClickListener(null);
    xueyaView = null;
    xueyangView.setOnClickListener(null);
    xueyangView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    tempView.setOnClickListener(null);
    tempView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
