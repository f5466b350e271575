/*
 * Looks up the mother's and father's rows on HealthBookUnMotherActivity's screen and stores each
 * one in the activity's fields. It also hooks four of those rows (each parent's figure row and
 * health row) to the activity's action methods. Construction does every lookup and all the wiring
 * at once, so the activity's layout must already be set. unbind then clears the fields and
 * detaches the four listeners, and it may run only once per binding.
 */
package com.ralbedor.fuyou.activity.healthbook.unpregnant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.view.healthbook.HealthBookEditItemView;
import com.prirenia.basictools.view.HealthBookDetailItemView;
import com.prirenia.basictools.weight.HealthBookAddRecyclerView;

/**
 * Binds both parents' rows and the figure picker, and wires the rows that open a picker.
 */
public class HealthBookUnMotherActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind nulls it first, which is how a second unbind call is
     * detected.
     */
    private HealthBookUnMotherActivity target;
    /**
     * This and the next three view fields are kept only so unbind can remove the click listener
     * from the same view it was set on.
     */
    private View viewMotherFigure;
    private View viewFatherFigure;
    private View viewMotherHealth;
    private View viewFatherHealth;

    /**
     * Binds against the window's decor view, so the activity's content view has to be in place
     * before this runs.
     */
    @UiThread
    public HealthBookUnMotherActivity_ViewBinding(HealthBookUnMotherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: Utils throws if an id is missing from source or its view is
     * of the wrong class, and the message carries the quoted field or method name.
     */
    @UiThread
    public HealthBookUnMotherActivity_ViewBinding(final HealthBookUnMotherActivity target, View source) {
        this.target = target;
        target.mAddRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_recycler, "field 'mAddRecyclerView'", HealthBookAddRecyclerView.class);
        target.mMotherHeight = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_mother_height, "field 'mMotherHeight'", HealthBookDetailItemView.class);
        target.mMotherPregnant = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_mother_pregnant, "field 'mMotherPregnant'", HealthBookDetailItemView.class);
        target.mMotherMarriage = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_mother_marrage_age, "field 'mMotherMarriage'", HealthBookDetailItemView.class);
        target.mMotherBMI = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_mother_bmi, "field 'mMotherBMI'", HealthBookDetailItemView.class);
        // The two "feel" rows are editable HealthBookEditItemView rows, while every other parent
        // row is a HealthBookDetailItemView.
        target.mMotherFeel = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_mother_feel, "field 'mMotherFeel'", HealthBookEditItemView.class);
        target.mMotherWeight = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_mother_weight, "field 'mMotherWeight'", HealthBookDetailItemView.class);
        target.mMotherFigure = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_mother_figure, "field 'mMotherFigure'", HealthBookDetailItemView.class);
        target.mMotherHealth = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_mother_health, "field 'mMotherHealth'", HealthBookDetailItemView.class);
        target.mFatherHeight = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_father_height, "field 'mFatherHeight'", HealthBookDetailItemView.class);
        target.mFatherPregnant = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_father_pregnant, "field 'mFatherPregnant'", HealthBookDetailItemView.class);
        target.mFatherMarriage = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_father_marrage_age, "field 'mFatherMarriage'", HealthBookDetailItemView.class);
        target.mFatherBMI = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_father_bmi, "field 'mFatherBMI'", HealthBookDetailItemView.class);
        target.mFatherFeel = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_father_feel, "field 'mFatherFeel'", HealthBookEditItemView.class);
        target.mFatherWeight = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_father_weight, "field 'mFatherWeight'", HealthBookDetailItemView.class);
        target.mFatherFigure = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_father_figure, "field 'mFatherFigure'", HealthBookDetailItemView.class);
        target.mFatherHealth = Utils.findRequiredViewAsType(source, R.id.health_book_un_mother_item_father_health, "field 'mFatherHealth'", HealthBookDetailItemView.class);
        View view;
        // The figure and health rows were already bound as fields above. They are looked up again
        // by the same id to attach clicks, so each id resolves to the same view both times.
        view = Utils.findRequiredView(source, R.id.health_book_un_mother_item_mother_figure, "method 'motherFigureAction'");
        viewMotherFigure = view;
        // DebouncingOnClickListener drops a further click that arrives before the current one has
        // been handled, so a double tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.motherFigureAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.health_book_un_mother_item_father_figure, "method 'fatherFigureAction'");
        viewFatherFigure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fatherFigureAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.health_book_un_mother_item_mother_health, "method 'motherHealthAction'");
        viewMotherHealth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.motherHealthAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.health_book_un_mother_item_father_health, "method 'fatherHealthAction'");
        viewFatherHealth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fatherHealthAction();
            }
        });
    }

    /**
     * Nulls the fields so the activity no longer holds its views, then detaches the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        HealthBookUnMotherActivity target = this.target;
        // A second call finds target already null and throws instead of silently repeating the
        // teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAddRecyclerView = null;
        target.mMotherHeight = null;
        target.mMotherPregnant = null;
        target.mMotherMarriage = null;
        target.mMotherBMI = null;
        target.mMotherFeel = null;
        target.mMotherWeight = null;
        target.mMotherFigure = null;
        target.mMotherHealth = null;
        target.mFatherHeight = null;
        target.mFatherPregnant = null;
        target.mFatherMarriage = null;
        target.mFatherBMI = null;
        target.mFatherFeel = null;
        target.mFatherWeight = null;
        target.mFatherFigure = null;
        target.mFatherHealth = null;
        // Each listener is removed before its view reference is dropped, so the rows stop calling
        // into the torn-down activity.
        viewMotherFigure.setOnClickListener(null);
        viewMotherFigure = null;
        viewFatherFigure.setOnClickListener(null);
        viewFatherFigure = null;
        viewMotherHealth.setOnClickListener(null);
        viewMotherHealth = null;
        viewFatherHealth.setOnClickListener(null);
        viewFatherHealth = null;
    }
}
