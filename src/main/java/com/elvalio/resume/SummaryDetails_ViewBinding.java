/*
 * Connects SummaryDetails' description field to the summary_description EditText found in a source
 * view, by default the activity window's decor view, and unbind later clears the field.
 */
package com.elvalio.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SummaryDetails_ViewBinding implements Unbinder {
  private SummaryDetails target;

  @UiThread
  public SummaryDetails_ViewBinding(SummaryDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SummaryDetails_ViewBinding(SummaryDetails target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.summary_description, "field 'description'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryDetails target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
  }
}
