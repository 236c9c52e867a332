/*
 * Wraps the base context of every subclass in CalligraphyContextWrapper, so the views it inflates
 * get Calligraphy's font handling.
 */
package com.elvalio.resume;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

}
