package com.elvalio.resume;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does, through the manifest's launcher activity, with the backend
 * stand-in of stubs/backend running, and prints what the screen shows: the action bar title and
 * the rows of the home list. On a fresh install the first-run profession screen comes first; it is
 * printed and answered as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (activity.isFinishing() && next != null) {
            // a fresh install: the first-run screen, answered as a user would
            print(launcher.getSimpleName() + " sends the user to " + next.getComponent().getShortClassName());
            Activity first = Robolectric.buildActivity(ProfessionScreen.class, next).setup().get();
            show(first);
            first.findViewById(R.id.job_full).performClick();
            first.findViewById(R.id.job_type_chosen).performClick();
            ((TextView) first.findViewById(R.id.professionTextView)).setText("Data entry clerk");
            print("(the user picks full-time, types \"Data entry clerk\" and proceeds)");
            show(first);
            first.findViewById(R.id.proceedButton).performClick();
            activity = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
            ShadowLooper.idleMainLooper();
        }
        show(activity);
    }

    private static void print(String line) {
        System.out.println(line);
    }

    /** Prints the action bar title and what each row of the screen's list, or else the screen itself, shows. */
    private static void show(Activity activity) {
        print("== " + activity.getClass().getSimpleName());
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                && ((AppCompatActivity) activity).getSupportActionBar().isShowing()) {
            print("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        }
        ListView list = activity.findViewById(android.R.id.list);
        if (list == null) {
            StringBuilder screen = new StringBuilder();
            describe(activity.findViewById(android.R.id.content), screen);
            print(" " + screen);
            return;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            describe(list.getChildAt(i), row);
            print("  [" + i + "]" + row);
        }
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" ").append(((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            out.append(" (").append(view.getContentDescription()).append(")");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
