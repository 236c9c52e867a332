/*
 * ButterKnife binding for HireResumeWriterFragment. The constructor finds the button and the email
 * field in the inflated view and assigns them to the fragment, and unbind sets them back to null.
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

public class HireResumeWriterFragment_ViewBinding implements Unbinder {
  private HireResumeWriterFragment target;

  @UiThread
  public HireResumeWriterFragment_ViewBinding(HireResumeWriterFragment target, View source) {
    this.target = target;

    // This throws if the id is missing or the view has another type, naming the field in the
    // message.
    target.hireResumeWriter = Utils.findRequiredViewAsType(source, R.id.button_hire_resume_writer, "field 'hireResumeWriter'", Button.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email_address, "field 'textEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HireResumeWriterFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hireResumeWriter = null;
    target.textEmail = null;
  }
}
