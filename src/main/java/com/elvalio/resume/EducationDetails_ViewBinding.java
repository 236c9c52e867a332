/*
 * ButterKnife binding for EducationDetails: ButterKnife.bind(this) in onCreate builds it, looking
 * up the four form views and storing them in the activity's fields, and unbind sets those fields
 * back to null.
 */
package com.elvalio.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EducationDetails_ViewBinding implements Unbinder {
  private EducationDetails target;

  public EducationDetails_ViewBinding(EducationDetails target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public EducationDetails_ViewBinding(EducationDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.school_name = Utils.findRequiredViewAsType(source, R.id.edud_school_name, "field 'school_name'", EditText.class);
    target.from_date = Utils.findRequiredViewAsType(source, R.id.edud_from, "field 'from_date'", TextView.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.edud_to, "field 'to_date'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.edud_desc, "field 'description'", EditText.class);
  }

  @Override
  public void unbind() {
    EducationDetails target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.school_name = null;
    target.from_date = null;
    target.to_date = null;
    target.description = null;
  }
}
