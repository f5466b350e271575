/*
 * Looks up each child view of DoctorDetailHeaderView by id and stores it in the header's fields.
 * It also attaches debounced click listeners that call the header's actions for the message arrow
 * text and for the single, week and month service rows. The constructor must run before the header
 * reads any field. unbind() undoes both steps once: it nulls every field and detaches every
 * listener, and a second call throws. The four View fields here keep the clicked views, so
 * unbind() can still remove their listeners after the header's own fields are cleared.
 */
package com.prirenia.hospitalmodule.activity.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hospitalmodule.R;

/**
 * Wires DoctorDetailHeaderView's fields and click handlers. The introduction's detail click, whose
 * annotation names the arrow text by an old literal id, is bound to that arrow text.
 */
public class DoctorDetailHeaderView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(). Null afterwards marks the binding as
   * spent.
   */
  private DoctorDetailHeaderView target;

  /**
   * These are private copies of the click targets. unbind() nulls the header's fields before it
   * reaches these, so it needs its own references to detach the listeners.
   */
  private View messageArrowView;

  private View singleView;

  private View weekView;

  private View monthView;

  @UiThread
  public DoctorDetailHeaderView_ViewBinding(DoctorDetailHeaderView target) {
    // Uses the header as its own source, so ids are looked up within the header's own hierarchy.
    this(target, target);
  }

  @UiThread
  public DoctorDetailHeaderView_ViewBinding(final DoctorDetailHeaderView target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException if the id is absent or the
    // view is not of the given class, and the message names the field from the description string.
    // A layout missing any of these ids fails here, not later with a null field.
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.item_ask_docotr_item_head_image, "field 'mHeadImage'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.item_ask_docotr_item_name_text, "field 'mNameText'", TextView.class);
    target.mLevelText = Utils.findRequiredViewAsType(source, R.id.item_ask_docotr_item_level_text, "field 'mLevelText'", TextView.class);
    target.mHospitalText = Utils.findRequiredViewAsType(source, R.id.item_ask_docotr_item_hospital_text, "field 'mHospitalText'", TextView.class);
    target.mDepartmentText = Utils.findRequiredViewAsType(source, R.id.item_ask_docotr_item_depart_text, "field 'mDepartmentText'", TextView.class);
    target.mScoreText = Utils.findRequiredViewAsType(source, R.id.item_ask_docotr_item_score_Text, "field 'mScoreText'", TextView.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.item_ask_docotr_item_concern_text, "field 'mCountText'", TextView.class);
    target.mEvaluationText = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_eault_text, "field 'mEvaluationText'", TextView.class);
    target.mGoodText = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_good_text, "field 'mGoodText'", TextView.class);
    target.mMessageText = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_message_text, "field 'mMessageText'", TextView.class);
    target.mSingleText = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_single_text, "field 'mSingleText'", TextView.class);
    target.mSingleValueText = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_single_value_text, "field 'mSingleValueText'", TextView.class);
    target.mWeekText = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_week_text, "field 'mWeekText'", TextView.class);
    target.mWeekValueText = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_week_value_text, "field 'mWeekValueText'", TextView.class);
    target.mMonthText = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_month_text, "field 'mMonthText'", TextView.class);
    target.mMonthValueText = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_month_value_text, "field 'mMonthValueText'", TextView.class);
    target.mSingleArrowImage = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_single_arrow_image, "field 'mSingleArrowImage'", ImageView.class);
    target.mWeekArrowImage = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_week_arrow_image, "field 'mWeekArrowImage'", ImageView.class);
    target.mMonthArrowImage = Utils.findRequiredViewAsType(source, R.id.item_doctor_detail_month_arrow_image, "field 'mMonthArrowImage'", ImageView.class);
    // Found untyped first because the same view serves as both a field and a click target.
    // castView then checks that it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.item_doctor_detail_message_arrow_text, "field 'mMessageDetailText' and method 'showMessageDetailAction'");
    target.mMessageDetailText = Utils.castView(view, R.id.item_doctor_detail_message_arrow_text, "field 'mMessageDetailText'", TextView.class);
    messageArrowView = view;
    // DebouncingOnClickListener ignores taps on any debounced view until its posted re-enable
    // runs, so a quick double tap calls the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMessageDetailAction();
      }
    });
    // The row layout is kept as a plain View, with no type check.
    view = Utils.findRequiredView(source, R.id.item_doctor_detail_single_layout, "field 'mSingleView' and method 'singleServiceAction'");
    target.mSingleView = view;
    singleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleServiceAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_doctor_detail_week_layout, "field 'mWeekView' and method 'weekServiceAction'");
    target.mWeekView = view;
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weekServiceAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_doctor_detail_month_layout, "field 'mMonthView' and method 'monthServiceAction'");
    target.mMonthView = view;
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthServiceAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDetailHeaderView target = this.target;
    // A second unbind() lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImage = null;
    target.mNameText = null;
    target.mLevelText = null;
    target.mHospitalText = null;
    target.mDepartmentText = null;
    target.mScoreText = null;
    target.mCountText = null;
    target.mEvaluationText = null;
    target.mGoodText = null;
    target.mMessageText = null;
    target.mSingleText = null;
    target.mSingleValueText = null;
    target.mWeekText = null;
    target.mWeekValueText = null;
    target.mMonthText = null;
    target.mMonthValueText = null;
    target.mSingleArrowImage = null;
    target.mWeekArrowImage = null;
    target.mMonthArrowImage = null;
    target.mMessageDetailText = null;
    target.mSingleView = null;
    target.mWeekView = null;
    target.mMonthView = null;

    // Removing the listeners stops a later tap from calling into a header whose fields are now
    // null.
    messageArrowView.setOnClickListener(null);
    messageArrowView = null;
    singleView.setOnClickListener(null);
    singleView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
  }
}
