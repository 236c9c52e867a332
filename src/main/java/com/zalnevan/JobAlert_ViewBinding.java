/*
 * ButterKnife binding for JobAlert. The constructor finds the submit button and the three input
 * fields in the inflated view and assigns them to the fragment, and unbind sets them back to null.
 */
package com.zalnevan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalio.resume.R;

public class JobAlert_ViewBinding implements Unbinder {
  private JobAlert target;

  @UiThread
  public JobAlert_ViewBinding(JobAlert target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or has the wrong view type, naming
    // the field.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'btnSubmit'", Button.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.job_email, "field 'txtEmail'", EditText.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.job_location, "field 'txtLocation'", EditText.class);
    target.txtProfession = Utils.findRequiredViewAsType(source, R.id.job_profession, "field 'txtProfession'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobAlert target = this.target;
    // A repeated unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy; the fragment
    // must not use them after unbinding.
    target.btnSubmit = null;
    target.txtEmail = null;
    target.txtLocation = null;
    target.txtProfession = null;
  }
}
