/*
 * Finds ConsultOptionView's area container and its province, city, hospital, department and
 * sequence lists by id, and stores them in the view's fields. It then sends debounced taps on the
 * content area to dismissAction(). unbind() nulls the six fields and detaches that listener, and a
 * second call throws.
 */
package com.prirenia.hospitalmodule.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hospitalmodule.R;

/**
 * Wires ConsultOptionView's lists and its dismissing content area.
 */
public class ConsultOptionView_ViewBinding implements Unbinder {
  private ConsultOptionView target;

  private View contentView;

  @UiThread
  public ConsultOptionView_ViewBinding(ConsultOptionView target) {
    // The view is its own source, so every id must be inside it.
    this(target, target);
  }

  @UiThread
  public ConsultOptionView_ViewBinding(final ConsultOptionView target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast check, so any view type with this id is accepted.
    target.mAreaLayout = Utils.findRequiredView(source, R.id.consult_option_array_recycler_area, "field 'mAreaLayout'");
    target.mProvinceRecyclerView = Utils.findRequiredViewAsType(source, R.id.consult_option_recycler_provice, "field 'mProvinceRecyclerView'", RecyclerView.class);
    target.mCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.consult_option_recycler_city, "field 'mCityRecyclerView'", RecyclerView.class);
    target.mHospitalRecyclerView = Utils.findRequiredViewAsType(source, R.id.consult_option_recycler_hospital, "field 'mHospitalRecyclerView'", RecyclerView.class);
    target.mDepartmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.consult_option_recycler_department, "field 'mDepartmentRecyclerView'", RecyclerView.class);
    target.mSequenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.consult_desc_recycler_sequence, "field 'mSequenceRecyclerView'", RecyclerView.class);
    // Only this area gets a click. The lists are bound for their fields alone.
    view = Utils.findRequiredView(source, R.id.consult_option_layout_content, "method 'dismissAction'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultOptionView target = this.target;
    // Reached if unbind() runs again after target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAreaLayout = null;
    target.mProvinceRecyclerView = null;
    target.mCityRecyclerView = null;
    target.mHospitalRecyclerView = null;
    target.mDepartmentRecyclerView = null;
    target.mSequenceRecyclerView = null;

    // The listener is removed through the private copy, since the content area has no field in the
    // view.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
