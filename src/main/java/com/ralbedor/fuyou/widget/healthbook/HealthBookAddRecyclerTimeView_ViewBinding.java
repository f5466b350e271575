/*
 * Finds the panel view, its list and its title under the source by id and stores them in the
 * target, then makes taps on the dismiss text call target.dismissAction(). The dismiss view is
 * kept in a field so unbind can remove that listener as well as null the fields.
 */
package com.ralbedor.fuyou.widget.healthbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

/**
 * Binds the panel, its list and title, and wires its dismiss button.
 */
public class HealthBookAddRecyclerTimeView_ViewBinding implements Unbinder {
    private HealthBookAddRecyclerTimeView target;
    private View viewDismiss;

    /**
     * Unlike the other bindings here there is only this two-argument form; target is final because
     * the click listener captures it.
     */
    @UiThread
    public HealthBookAddRecyclerTimeView_ViewBinding(final HealthBookAddRecyclerTimeView target, View source) {
        this.target = target;
        target.mShowView = Utils.findRequiredViewAsType(source, R.id.health_book_add_recycler_show, "field 'mShowView'", View.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_book_add_recycler_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.health_book_add_recycler_text_title, "field 'mTitleText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.health_book_add_recycler_text_dismiss, "method 'dismissAction'");
        viewDismiss = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run the
        // re-enable it posts, so a double tap calls dismissAction once.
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
        HealthBookAddRecyclerTimeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mShowView = null;
        target.mRecyclerView = null;
        target.mTitleText = null;
        // Removing the listener drops the view's hold on the target through the anonymous class.
        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
    }
}
