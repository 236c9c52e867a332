/*
 * Connects the fragment's view fields to an inflated layout: the constructor looks up each id
 * under the given root and assigns it to the matching field, and unbind sets all ten fields back
 * to null. Calling unbind a second time finds the target already cleared and throws
 * IllegalStateException.
 */
package com.zalnevan;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.elvalio.resume.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  private PersonalInfoFragment target;

  public PersonalInfoFragment_ViewBinding(PersonalInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted field name goes into that error message.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.personal_first_name, "field 'firstName'", MaterialEditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.personal_last_name, "field 'lastName'", MaterialEditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.personal_country, "field 'country'", TextView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.personal_dob, "field 'dob'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.personal_address, "field 'address'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.personal_contactnumber, "field 'contact'", TextView.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.personal_pincode, "field 'pincode'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.personal_city, "field 'city'", AutoCompleteTextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.personal_state, "field 'state'", AutoCompleteTextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.personal_email, "field 'email'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the fragment is released and a repeat call fails at
    // the check above.
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.country = null;
    target.dob = null;
    target.address = null;
    target.contact = null;
    target.pincode = null;
    target.city = null;
    target.state = null;
    target.email = null;
  }
}
