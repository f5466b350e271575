/*
 * Finds the name and ID-card inputs of ReallyNameAuthorizeActivity and stores them in its fields.
 * unbind nulls them so the activity stops holding its views.
 */
package com.ralbedor.fuyou.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedor.fuyou.R;

public class ReallyNameAuthorizeActivity_ViewBinding implements Unbinder {
  private ReallyNameAuthorizeActivity target;

  @UiThread
  public ReallyNameAuthorizeActivity_ViewBinding(ReallyNameAuthorizeActivity target) {
    // Roots the lookup at the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReallyNameAuthorizeActivity_ViewBinding(ReallyNameAuthorizeActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id, or a view that is not an EditText, throws with the
    // field named.
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.really_name_authorize_edit_name, "field 'mNameEdit'", EditText.class);
    target.mIdcardEdit = Utils.findRequiredViewAsType(source, R.id.really_name_authorize_edit_idcard, "field 'mIdcardEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReallyNameAuthorizeActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEdit = null;
    target.mIdcardEdit = null;
  }
}
