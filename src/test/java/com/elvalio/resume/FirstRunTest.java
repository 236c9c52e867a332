/*
 * Follows a fresh install from the launcher to the profession screen and on to the home list, with
 * the local backend run by BackendStandIn answering the app's requests. Each test builds the
 * profession screen from the intent that MainActivity starts, chooses a job type and types a
 * profession. The tests differ in the login type passed as an extra and in what the backend
 * answers, or whether it can be reached at all. Results are checked in shared preferences, the
 * local database, the backend's own replies and the next started activity.
 */
package com.elvalio.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.model.Db_Handler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendStandIn.start();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.elvalio.resume", Context.MODE_PRIVATE);
    }

    /** Starts the launcher on a fresh install and follows it to the profession screen. */
    private static ProfessionScreen professionScreen(Intent extras) {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a fresh install the launcher finishes itself at once and hands over to
        // ProfessionScreen.
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ProfessionScreen.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ProfessionScreen.class, next.putExtras(extras)).setup().get();
    }

    private static void chooseProfession(ProfessionScreen screen, int jobType, String profession) {
        screen.findViewById(jobType).performClick();
        screen.findViewById(R.id.job_type_chosen).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.profession_details).getVisibility());
        ((TextView) screen.findViewById(R.id.professionTextView)).setText(profession);
        screen.findViewById(R.id.proceedButton).performClick();
    }

    @Test
    public void firstRunStoresProfessionAndJobTypeThenOpensTheHomeList() throws Exception {
        ProfessionScreen screen = professionScreen(new Intent());
        chooseProfession(screen, R.id.job_part, "");
        assertEquals("Please enter a valid profession", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());

        ((TextView) screen.findViewById(R.id.professionTextView)).setText("Data entry clerk");
        screen.findViewById(R.id.proceedButton).performClick();
        // The backend's meta record for id 0 shows employment_type P once the app has reported the
        // part-time choice; waitFor keeps the looper running while the app's background work
        // finishes.
        App.waitFor(() -> BackendStandIn.answer("http://api.resume-app.example/resume/meta/0/").contains("\"employment_type\": \"P\""));
        assertEquals("P", prefs().getString("JOB_TYPE", null));
        assertTrue(prefs().getBoolean("PROFESSION_SET", false));
        Db_Handler db = new Db_Handler(screen);
        assertEquals("Data entry clerk", db.getProfession());
        String profile = BackendStandIn.get("http://api.resume-app.example/update_profile");
        assertTrue(profile, profile.contains("\"profession\": \"Data entry clerk\"") && profile.contains("\"employment_type\": \"P\""));

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertTrue(main.findViewById(R.id.card_photo) != null);

        // the next start goes straight to the home list
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(!again.isFinishing());
        assertTrue(again.findViewById(R.id.card_photo) != null);
    }

    @Test
    public void otherLoginWithAnEmailShapedUsernameFlipsToTheUsernamePanel() throws Exception {
        // Rewrites the backend's username setting to an e-mail-shaped value before the screen
        // fetches the profile.
        BackendStandIn.set("username", "alex@example.com");
        ProfessionScreen screen = professionScreen(new Intent().putExtra("loginType", "google"));
        // The ampersand and plus check that the profession reaches the backend unaltered.
        chooseProfession(screen, R.id.job_full, "Food & beverage+");
        App.waitFor(() -> BackendStandIn.answer("http://api.resume-app.example/update_profile").contains("\"profession\": \"Food & beverage+\""));
        // the card turns over while the clock runs
        App.waitFor(() -> {
            // Each pass moves the screen's looper clock on by 100 ms, letting the delayed work run
            // until the username panel becomes visible.
            shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.findViewById(R.id.username_details).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, screen.findViewById(R.id.username_details).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.profession_details).getVisibility());

        ((TextView) screen.findViewById(R.id.usernameEditText)).setText("a b");
        screen.findViewById(R.id.doneButton).performClick();
        assertEquals("Please enter a valid username", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherLoginGoesOnToTheHomeListWhenTheProfileCannotBeFetched() {
        String server = GlobalTasks.SERVER_URL;
        // The server address is a static field shared by every test in this JVM, so it is restored
        // in finally even when an assertion fails.
        GlobalTasks.SERVER_URL = "http://unreachable.resume-app.example/";
        try {
            ProfessionScreen screen = professionScreen(new Intent().putExtra("loginType", "google"));
            chooseProfession(screen, R.id.job_full, "Cook");
            // With the profile fetch failing, the screen still starts MainActivity and finishes
            // itself.
            App.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        } finally {
            GlobalTasks.SERVER_URL = server;
        }
    }
}
