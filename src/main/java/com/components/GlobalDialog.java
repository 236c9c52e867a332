/*
 * Each call to showDialog builds and shows a new alert from the title and description given at
 * construction, and its OK button only closes the dialog.
 */
package com.components;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A tip dialog with a title, a description and an OK button.
 */
public class GlobalDialog {

    private final Context context;
    private final String title;
    private final String description;

    public GlobalDialog(Context context, String title, String description) {
        this.context = context;
        this.title = title;
        this.description = description;
    }

    public void showDialog() {
        new AlertDialog.Builder(context).setTitle(title).setMessage(description)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
