package com.components;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Builds the date picker dialog the date fields open; hideDate turns it into a month and year
 * picker by hiding the day field.
 */
public class CustomDatePickerDialog {

    /**
     * Set to 1 by the date-of-birth field, the one caller that keeps the day.
     */
    public int flag;
    private final DatePickerDialog picker;

    public CustomDatePickerDialog(Context context, int theme, DatePickerDialog.OnDateSetListener listener,
                                  int year, int month, int day) {
        picker = new DatePickerDialog(context, theme, listener, year, month, day);
    }

    public DatePickerDialog getPicker() {
        return picker;
    }

    public DatePickerDialog hideDate(DatePickerDialog picker) {
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View day = dayId == 0 ? null : picker.getDatePicker().findViewById(dayId);
        if (day != null) {
            day.setVisibility(View.GONE);
        }
        return picker;
    }
}
