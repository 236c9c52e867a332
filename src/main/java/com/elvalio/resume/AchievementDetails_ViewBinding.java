/*
 * Assigns the three EditText fields of AchievementDetails from a view tree and clears them again
 * on unbind.
 */
package com.elvalio.resume;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AchievementDetails_ViewBinding implements Unbinder {
    private AchievementDetails target;

    public AchievementDetails_ViewBinding(AchievementDetails target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AchievementDetails_ViewBinding(AchievementDetails target, View source) {
        this.target = target;

        // Throws an exception naming the field if the id is missing or the view is not an
        // EditText.
        target.ac_name = Utils.findRequiredViewAsType(source, R.id.ac_name, "field 'ac_name'", EditText.class);
        target.ac_date = Utils.findRequiredViewAsType(source, R.id.ac_date, "field 'ac_date'", EditText.class);
        target.ac_desc = Utils.findRequiredViewAsType(source, R.id.ac_desc, "field 'ac_desc'", EditText.class);
    }

    @Override
    public void unbind() {
        AchievementDetails target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ac_name = null;
        target.ac_date = null;
        target.ac_desc = null;
    }
}
