/*
 * Finds HomeTopAfView's photo, age text and vaccine text in a source view and stores them in its
 * fields. It also routes clicks on the photo to babyRecordAction, and unbind clears all of this
 * again.
 */
package com.ralbedor.fuyou.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class HomeTopAfView_ViewBinding implements Unbinder {
    private HomeTopAfView target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View iconImageView;

    @UiThread
    public HomeTopAfView_ViewBinding(HomeTopAfView target) {
        this(target, target);
    }

    @UiThread
    public HomeTopAfView_ViewBinding(final HomeTopAfView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the message names the
        // field and method.
        view = Utils.findRequiredView(source, R.id.home_topview_after_image, "field 'mIconImage' and method 'babyRecordAction'");
        target.mIconImage = Utils.castView(view, R.id.home_topview_after_image, "field 'mIconImage'", ImageView.class);
        iconImageView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.babyRecordAction();
            }
        });
        target.mAgeText = Utils.findRequiredViewAsType(source, R.id.home_service_bind_text_age, "field 'mAgeText'", TextView.class);
        target.mVaccineText = Utils.findRequiredViewAsType(source, R.id.tv_hometop_vaccine, "field 'mVaccineText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTopAfView target = this.target;
        // Calling unbind a second time is an error, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconImage = null;
        target.mAgeText = null;
        target.mVaccineText = null;

        iconImageView.setOnClickListener(null);
        iconImageView = null;
    }
}
