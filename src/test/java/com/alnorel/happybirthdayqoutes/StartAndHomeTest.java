/*
 * Robolectric tests that drive the welcome, home, about and unlock screens by clicking their
 * views, then check which activity, chooser or dialog the click produced and what landed in shared
 * preferences. Screens.next and Screens.chosen pop the last intent an activity started, so each
 * check sees only the intent from the click just before it. The int stored under "key" in the "My
 * Pref" file ties the home tiles, the back button and the rating dialog together: tiles raise it,
 * rating choices overwrite it, and its value decides what back does.
 */
package com.alnorel.happybirthdayqoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import com.alnorel.happybirthdayqoutes.SorryCardMaker.SelectCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds First with the package's launcher intent, so the screen gets the same intent a tap on
     * the app icon would give; setup runs create, start and resume.
     */
    private First launch() {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(First.class, start).setup().get();
    }

    /**
     * Mode 0 is private mode; tests read it with default 0 where a missing value means nothing was
     * clicked.
     */
    private SharedPreferences rating() {
        return app.getSharedPreferences("My Pref", 0);
    }

    @Test
    public void welcomeScreenShowsTextWithLinkAndOpensHome() {
        First first = launch();
        TextView text = first.findViewById(R.id.text4);
        assertTrue(text.getText().toString().startsWith("Welcome!"));
        // The cast requires the text to keep its spans; exactly one link must cover the whole
        // text.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);

        first.findViewById(R.id.openFREE).performClick();
        // Screens.next fails unless the click started MainActivity, then opens it with that same
        // intent.
        MainActivity home = Screens.next(first, MainActivity.class);
        assertEquals(app.getString(R.string.app_name), ((TextView) home.findViewById(R.id.textone)).getText());
    }

    @Test
    public void exitIconAndBackAskBeforeLeavingAndNoStays() {
        First first = launch();
        first.findViewById(R.id.exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Want to Exit?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Runs pending main-looper work so the dismissal has taken effect before isShowing is
        // checked.
        Screens.idle();
        assertFalse(dialog.isShowing());
        // Choosing "no" must leave the activity running.
        assertFalse(first.isFinishing());

        first.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Back builds a fresh dialog rather than reshowing the dismissed one.
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tiles and screens are parallel arrays: clicking tiles[i] must start screens[i].
        int[] tiles = {R.id.Linear1, R.id.Linear2, R.id.Linear3, R.id.Linear4, R.id.Linear5, R.id.Linear6,
                R.id.Linear7, R.id.Linear8, R.id.Linear9, R.id.Linear10, R.id.Linear11};
        Class<?>[] screens = {ForHer.class, ForHim.class, Boss.class, Sorry.class, CuteFunny.class,
                BelatedBirthday.class, BelatedAnniversary.class, Parents.class, BrotherSister.class,
                Friends.class, SelectCategory.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only its own
        // click's intent.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.findViewById(R.id.Linear12).performClick();
        // The share tile wraps a plain-text send intent inside a chooser.
        Intent shared = Screens.chosen(home);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details"));

        home.findViewById(R.id.imgabout).performClick();
        Screens.next(home, FragmentAbout.class);
    }

    @Test
    public void homeBackOffersRatingUntilRatedThenReturnsToStart() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.breason).performClick();
        // The "reason" button writes 4, which the next back press treats as already rated.
        assertEquals(4, rating().getInt("key", 0));

        // With 4 stored, back skips the dialog, starts First and finishes home.
        home.onBackPressed();
        Screens.next(home, First.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingChoicesStoreTheirValueAndStarsAndAwesomeOpenTheStore() {
        int[] choices = {R.id.StarLinear, R.id.bawesome, R.id.breason, R.id.blater};
        // Parallel to choices: the value each choice must store and whether it must open the
        // store.
        int[] stored = {4, 4, 4, 0};
        boolean[] opensStore = {true, true, false, false};
        for (int i = 0; i < choices.length; i++) {
            // commit writes synchronously, so every pass starts from 2 with a fresh activity.
            rating().edit().putInt("key", 2).commit();
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.ratingApp();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.findViewById(choices[i]).performClick();
            Screens.idle();
            assertFalse(dialog.isShowing());
            // Default -1 tells a stored 0 (the "later" choice) apart from a missing value.
            assertEquals(stored[i], rating().getInt("key", -1));
            Intent store = shadowOf(home).getNextStartedActivity();
            if (opensStore[i]) {
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
            } else {
                // Null means the choice started no activity at all.
                assertNull(store);
            }
        }
    }

    @Test
    public void homeTilesAdvanceTheRatingCounterUpToThree() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting from 0, each tile click adds one: 1, 2, 3.
        for (int expected = 1; expected <= 3; expected++) {
            home.findViewById(R.id.Linear1).performClick();
            assertEquals(expected, rating().getInt("key", 0));
        }
        // A fourth click leaves 3, so the counter stops there.
        home.findViewById(R.id.Linear1).performClick();
        assertEquals(3, rating().getInt("key", 0));
    }

    @Test
    public void aboutMailsSupportOrSaysThereIsNoMailAppAndOpensTechSupport() {
        FragmentAbout about = Robolectric.buildActivity(FragmentAbout.class).setup().get();
        about.findViewById(R.id.emailS).performClick();
        Intent mail = Screens.chosen(about);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@cardsupport.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Makes Robolectric refuse intents no installed activity handles, so the mail chooser
        // finds no handler and the screen must show the toast.
        shadowOf(app).checkActivities(true);
        about.findViewById(R.id.emailS).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        // Restored so the following start of TechnicianActivity is not refused.
        shadowOf(app).checkActivities(false);

        about.findViewById(R.id.techsupport).performClick();
        Screens.next(about, TechnicianActivity.class);
    }

    @Test
    public void unlockScreenRefusesAWrongCodeAndAWrongKey() {
        TechnicianActivity unlock = Robolectric.buildActivity(TechnicianActivity.class).setup().get();
        ((EditText) unlock.findViewById(R.id.code)).setText("1234");
        unlock.findViewById(R.id.validate).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("The unlock code that you entered is invalid"));

        ((EditText) unlock.findViewById(R.id.mail)).setText("WRONGKEY");
        ((Button) unlock.findViewById(R.id.submit)).performClick();
        // The button is cast to Button only for the click; the dialog message must name the key as
        // invalid.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("The key that you entered is invalid"));
        // Defaults are true, so these pass if the values stay unset or true; a wrong key must not
        // write false to "lock" or "check".
        assertTrue(app.getSharedPreferences("pro", 0).getBoolean("lock", true));
        assertTrue(app.getSharedPreferences("payment", 0).getBoolean("check", true));
    }
}
