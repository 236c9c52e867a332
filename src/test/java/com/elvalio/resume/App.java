package com.elvalio.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a user would: starts it through MainActivity, taps home cards, follows the
 * activities it starts and comes back.
 */
class App {

    final ActivityController<MainActivity> main;

    App() {
        forgetFileProviderRoots();
        onboarded();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache, while every test gets its own
     * storage folders.
     */
    static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marks the first-run profession screen as done, as it leaves it for an e-mail login. */
    static void onboarded() {
        org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.elvalio.resume", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("PROFESSION_SET", true).putBoolean("USERNAME_SET", true).commit();
    }

    /** Runs the main looper until the condition holds, while the app's background tasks work. */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
    }

    MainActivity activity() {
        return main.get();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Taps the home card at that position (0 personal info ... 7 references). */
    void openCard(int position) {
        ListView list = activity().findViewById(android.R.id.list);
        View row = list.getAdapter().getView(position + 1, null, list);
        row.findViewById(R.id.list_row).performClick();
        idle();
    }

    Fragment shown() {
        return activity().getSupportFragmentManager().findFragmentById(R.id.llFragmentContainer);
    }

    View view(int id) {
        return shown().getView().findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Follows the activity the app just started, leaving MainActivity in the background. */
    <T extends Activity> ActivityController<T> follow(Class<T> type) {
        Intent next = shadowOf(activity()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        main.pause().stop();
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        idle();
        return controller;
    }

    /** Closes the given activity with its save menu item and comes back to MainActivity. */
    void saveAndReturn(ActivityController<? extends Activity> controller) {
        shadowOf(controller.get()).clickMenuItem(R.id.save);
        back(controller);
    }

    /** Leaves the given activity and comes back to MainActivity. */
    void back(ActivityController<? extends Activity> controller) {
        controller.pause().stop().destroy();
        main.restart().start().resume();
        idle();
    }

    void pressBack() {
        activity().onBackPressed();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The texts of the given view in each row that the list shows. */
    static java.util.List<String> rows(ListView list, int textId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemViewType(i) >= 0) {
                View row = list.getAdapter().getView(i, null, list);
                out.add(((TextView) row.findViewById(textId)).getText().toString());
            }
        }
        return out;
    }

    /**
     * On the list section of that card: adds two entries through the details activity (add
     * button), edits the first by tapping it, then ticks the second and deletes it. Returns the
     * row titles after the adds, after the edit and after the delete.
     */
    <T extends Activity> java.util.List<java.util.List<String>> addEditDelete(int card, int addButton, Class<T> details,
            int rowTitle, int rowCheck, java.util.function.Consumer<T> first, java.util.function.Consumer<T> second,
            java.util.function.Consumer<T> edit) {
        java.util.List<java.util.List<String>> seen = new java.util.ArrayList<>();
        openCard(card);
        for (java.util.function.Consumer<T> fill : java.util.Arrays.asList(first, second)) {
            click(addButton);
            ActivityController<T> add = follow(details);
            fill.accept(add.get());
            saveAndReturn(add);
        }
        ListView list = (ListView) view(android.R.id.list);
        seen.add(rows(list, rowTitle));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ActivityController<T> update = follow(details);
        edit.accept(update.get());
        saveAndReturn(update);
        list = (ListView) view(android.R.id.list);
        seen.add(rows(list, rowTitle));
        list.getAdapter().getView(1, null, list).findViewById(rowCheck).performClick();
        click(R.id.delete_button);
        pressBack();
        openCard(card);
        seen.add(rows((ListView) view(android.R.id.list), rowTitle));
        return seen;
    }

    /**
     * On the list section shown: opens the first entry, edits it, leaves the screen for a while
     * and comes back, edits it again and leaves. Returns the row titles then.
     */
    <T extends Activity> java.util.List<String> editAcrossAPause(Class<T> details, int rowTitle,
            java.util.function.Consumer<T> first, java.util.function.Consumer<T> second) {
        ListView list = (ListView) view(android.R.id.list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ActivityController<T> update = follow(details);
        first.accept(update.get());
        update.pause().stop().restart().start().resume();
        second.accept(update.get());
        back(update);
        return rows((ListView) view(android.R.id.list), rowTitle);
    }

    /** Picks a date in the date picker dialog that the app shows last. */
    static android.app.DatePickerDialog pickDate(int year, int month, int day) {
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return picker;
    }
}
