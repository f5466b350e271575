/*
 * Wires the start and end rows of HosMapActivity to its start() and end() methods through
 * debounced click listeners, and removes them again in unbind. The one-argument constructor binds
 * against the activity's decor view. unbind may run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.prirenia.hospitalmodule.activity.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hospitalmodule.R;

public class HosMapActivity_ViewBinding implements Unbinder{

    private HosMapActivity target;
    private View startView;
    private View endView;


    @UiThread
    public HosMapActivity_ViewBinding(HosMapActivity target){
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public HosMapActivity_ViewBinding(final HosMapActivity target, View source){
        this.target = target;

        View view;
        // Utils.findRequiredView looks the row up in source; the description text names the bound
        // method.
        view = Utils.findRequiredView(source,R.id.ll_start,"method 'start'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.start();
            }
        });
        view = Utils.findRequiredView(source,R.id.ll_end,"method 'end'");
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.end();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
        HosMapActivity target = this.target;
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the check above.
        this.target = null;
        startView.setOnClickListener(null);
        this.startView = null;
        this.endView.setOnClickListener(null);
        this.endView = null;
    }
}
