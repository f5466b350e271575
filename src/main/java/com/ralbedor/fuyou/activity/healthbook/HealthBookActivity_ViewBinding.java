/*
 * Connects HealthBookActivity to its layout. The constructor finds sixteen views by id and stores
 * them in the activity's fields. It then puts a click listener on eleven layout areas, each
 * calling the matching activity method. The eleven clickable views are also kept here so unbind
 * can take their listeners off. unbind is to be called once; afterwards the activity's bound
 * fields are null, and a second call throws.
 */
package com.ralbedor.fuyou.activity.healthbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.view.ListViewForScrollView;

/**
 * Binds the health book's header, child and vaccine views, and wires its entries.
 */
public class HealthBookActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private HealthBookActivity target;
    /**
     * This and the ten fields below are kept only so unbind can reach each clickable view and
     * remove its listener.
     */
    private View viewPregnant;
    private View viewMe;
    private View viewTemperature;
    private View viewMother;
    private View viewUnpregnant;
    private View viewHandbook;
    private View viewGrowthCurve;
    private View viewManager;
    private View viewVaccine;
    private View viewBirthRecord;
    private View viewBirth;

    @UiThread
    public HealthBookActivity_ViewBinding(HealthBookActivity target) {
        // Searches the whole window, through its decor view, for the ids, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthBookActivity_ViewBinding(final HealthBookActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is of another type. The quoted text only names
        // the field in that error.
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.action_health_back, "field 'mBackView'", ImageView.class);
        target.mInfoView = Utils.findRequiredViewAsType(source, R.id.action_health_info, "field 'mInfoView'", ImageView.class);
        target.mBookView = Utils.findRequiredViewAsType(source, R.id.action_health_book, "field 'mBookView'", ImageView.class);
        target.ll_vaccine_default = Utils.findRequiredViewAsType(source, R.id.ll_vaccine_default, "field 'll_vaccine_default'", LinearLayout.class);
        target.mAddBabyLinear = Utils.findRequiredViewAsType(source, R.id.health_book_baby_add, "field 'mAddBabyLinear'", LinearLayout.class);
        // This same view is found again later as a click target for growcurveAction, so it is both
        // a field and a listener holder.
        target.mGrowthCurveView = Utils.findRequiredViewAsType(source, R.id.health_book_child_growthcurve, "field 'mGrowthCurveView'", LinearLayout.class);
        target.mBabyImage = Utils.findRequiredViewAsType(source, R.id.health_book_image_baby, "field 'mBabyImage'", ImageView.class);
        target.mMotherIv = Utils.findRequiredViewAsType(source, R.id.health_book_iv_mother, "field 'mMotherIv'", ImageView.class);
        target.mTempIv = Utils.findRequiredViewAsType(source, R.id.health_book_iv_temp, "field 'mTempIv'", ImageView.class);
        target.mBabyName = Utils.findRequiredViewAsType(source, R.id.health_book_text_name, "field 'mBabyName'", TextView.class);
        target.mBabyAgeText = Utils.findRequiredViewAsType(source, R.id.health_book_text_child_age, "field 'mBabyAgeText'", TextView.class);
        target.mMotherTv = Utils.findRequiredViewAsType(source, R.id.health_book_text_unpregnant_mother_edit, "field 'mMotherTv'", TextView.class);
        target.mTempTv = Utils.findRequiredViewAsType(source, R.id.health_book_text_unpregnant_temperature_edit, "field 'mTempTv'", TextView.class);
        target.mUnPreTempView = Utils.findRequiredViewAsType(source, R.id.health_book_unpregnant_temp_rl, "field 'mUnPreTempView'", RelativeLayout.class);
        target.mVaccineInfoView = Utils.findRequiredViewAsType(source, R.id.health_book_vaccine_info, "field 'mVaccineInfoView'", ListViewForScrollView.class);
        target.mSvBookView = Utils.findRequiredViewAsType(source, R.id.sv_health_book, "field 'mSvBookView'", ScrollView.class);
        // One variable is reused for each clickable view in turn; every view is stored in its own
        // field before the variable moves on.
        View view;
        // The quoted method name only appears in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.health_book_layout_pregnant, "method 'gotoPregnantAction'");
        viewPregnant = view;
        // ButterKnife's debouncing listener drops a click that follows another, on any such
        // listener, before the next frame, so a double tap starts one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoPregnantAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.health_book_unpregnant_layout_me, "method 'gotomeAction'");
        viewMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotomeAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.health_book_unpregnant_layout_temperature, "method 'gototempeditAction'");
        viewTemperature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gototempeditAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.health_book_layout_mother, "method 'motherBaseInfoAction'");
        viewMother = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.motherBaseInfoAction();
            }
        });
        // The unpregnant area is wired separately from the pregnant and mother areas above, each
        // to its own method.
        view = Utils.findRequiredView(source, R.id.health_book_layout_unpregnant, "method 'gotoUnpregnantAction'");
        viewUnpregnant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoUnpregnantAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.health_book_layout_handbook, "method 'gotoChildHandbookAction'");
        viewHandbook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoChildHandbookAction();
            }
        });
        // The growth-curve view found earlier as mGrowthCurveView; this lookup is only for its
        // click.
        view = Utils.findRequiredView(source, R.id.health_book_child_growthcurve, "method 'growcurveAction'");
        viewGrowthCurve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.growcurveAction();
            }
        });
        // The manager view calls gotoChildAction, whose name differs from the view's.
        view = Utils.findRequiredView(source, R.id.health_book_manager, "method 'gotoChildAction'");
        viewManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoChildAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.health_book_layout_vaccine, "method 'gotoVaccineAction'");
        viewVaccine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoVaccineAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.health_book_layout_birth_record, "method 'birthRecordAction'");
        viewBirthRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.birthRecordAction();
            }
        });
        // This is the last of the eleven areas; its view is released last in unbind.
        view = Utils.findRequiredView(source, R.id.health_book_layout_birth, "method 'birthInfoAction'");
        viewBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.birthInfoAction();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field cleared first, so a repeated call hits the check
        // below instead of clearing twice.
        HealthBookActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields lets the activity drop its hold on views that outlive this binding.
        target.mBackView = null;
        target.mInfoView = null;
        target.mBookView = null;
        target.ll_vaccine_default = null;
        target.mAddBabyLinear = null;
        target.mGrowthCurveView = null;
        target.mBabyImage = null;
        target.mMotherIv = null;
        target.mTempIv = null;
        target.mBabyName = null;
        target.mBabyAgeText = null;
        target.mMotherTv = null;
        target.mTempTv = null;
        target.mUnPreTempView = null;
        target.mVaccineInfoView = null;
        target.mSvBookView = null;
        // Each anonymous listener holds the activity, so removing it cuts the link from a view
        // back to the activity.
        viewPregnant.setOnClickListener(null);
        viewPregnant = null;
        viewMe.setOnClickListener(null);
        viewMe = null;
        viewTemperature.setOnClickListener(null);
        viewTemperature = null;
        viewMother.setOnClickListener(null);
        viewMother = null;
        viewUnpregnant.setOnClickListener(null);
        viewUnpregnant = null;
        viewHandbook.setOnClickListener(null);
        viewHandbook = null;
        viewGrowthCurve.setOnClickListener(null);
        viewGrowthCurve = null;
        viewManager.setOnClickListener(null);
        viewManager = null;
        viewVaccine.setOnClickListener(null);
        viewVaccine = null;
        viewBirthRecord.setOnClickListener(null);
        viewBirthRecord = null;
        viewBirth.setOnClickListener(null);
        // After this the binding holds neither the activity nor any view.
        viewBirth = null;
    }
}
