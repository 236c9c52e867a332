/*
 * ButterKnife binding for ExperienceDetails: ButterKnife.bind(this) in onCreate builds it, looking
 * up the five form views, designation included, and storing them in the activity's fields; unbind
 * sets those fields back to null.
 */
package com.elvalio.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExperienceDetails_ViewBinding implements Unbinder {
  private ExperienceDetails target;

  public ExperienceDetails_ViewBinding(ExperienceDetails target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ExperienceDetails_ViewBinding(ExperienceDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.comp_name = Utils.findRequiredViewAsType(source, R.id.exp_comp_name, "field 'comp_name'", EditText.class);
    target.from_date = Utils.findRequiredViewAsType(source, R.id.exp_from, "field 'from_date'", TextView.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.exp_to, "field 'to_date'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.exp_desc, "field 'description'", EditText.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.exp_position, "field 'designation'", EditText.class);
  }

  @Override
  public void unbind() {
    ExperienceDetails target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comp_name = null;
    target.from_date = null;
    target.to_date = null;
    target.description = null;
    target.designation = null;
  }
}
