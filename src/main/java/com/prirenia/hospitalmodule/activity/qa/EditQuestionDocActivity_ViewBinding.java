/*
 * Binds EditQuestionDocActivity's title and content inputs, attachment list and type label into
 * its fields. It then routes debounced taps on the delete button to delete() and on the type row
 * to questionTypeAction(). Any id missing from the layout throws during construction. unbind()
 * clears the four fields and detaches both listeners, and a second call throws.
 */
package com.prirenia.hospitalmodule.activity.qa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.weight.HealthBookAddRecyclerView;

/**
 * Binds the question's fields and type picker, and wires the delete button and the type row.
 */
public class EditQuestionDocActivity_ViewBinding implements Unbinder {
    private EditQuestionDocActivity target;
    private View deleteView;
    private View typeView;

    @UiThread
    public EditQuestionDocActivity_ViewBinding(EditQuestionDocActivity target) {
        // Searches from the decor view, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditQuestionDocActivity_ViewBinding(final EditQuestionDocActivity target, View source) {
        this.target = target;
        target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mTitleEt'", EditText.class);
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
        // The cast check fails here unless the view with this id is a HealthBookAddRecyclerView.
        target.mAddRecyclerView = Utils.findRequiredViewAsType(source, R.id.ha_recyclerview, "field 'mAddRecyclerView'", HealthBookAddRecyclerView.class);
        target.mTypeText = Utils.findRequiredViewAsType(source, R.id.tv_value_classfy, "field 'mTypeText'", TextView.class);
        View view;
        // The delete button and type row have no field in the activity. This binding keeps them
        // only to undo their listeners.
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'delete'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feedtype, "method 'questionTypeAction'");
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.questionTypeAction();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditQuestionDocActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleEt = null;
        target.mContentEt = null;
        target.mAddRecyclerView = null;
        target.mTypeText = null;
        // Without these calls the views would keep listeners that still hold the activity after
        // unbinding.
        deleteView.setOnClickListener(null);
        deleteView = null;
        typeView.setOnClickListener(null);
        typeView = null;
    }
}
