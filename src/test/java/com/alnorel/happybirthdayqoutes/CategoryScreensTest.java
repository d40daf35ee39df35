/*
 * Opens each of the ten category screens from its home tile and runs the same checks on every one:
 * paging, download to the MediaStore, share through the file provider, Set as, Create, app
 * sharing, About, Back and the rating prompt. Each row of SCREENS supplies the tile, the screen
 * class, the drawable names of the first card of page 0, page 1 and the last page, and the
 * authority prefix for Set as. A card is recognised by one pixel compared with the drawable's
 * top-left pixel. Most assertions carry the screen's class name, so a failure shows which row
 * broke.
 */
package com.alnorel.happybirthdayqoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

/** The ten category screens, each opened from its home tile and walked through the same jobs. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** tile, screen, first card of page 0, of page 1 and of the last page, Set as authority */
    private static final Object[][] SCREENS = {
            {R.id.Linear1, ForHer.class, "her1", "her6", "her121", "com.sendgroupsms"},
            {R.id.Linear2, ForHim.class, "him1", "him6", "him101", "com.example"},
            {R.id.Linear3, Boss.class, "boss1", "boss5", "boss13", "com.sendgroupsms"},
            {R.id.Linear4, Sorry.class, "sorry1", "sorry5", "sorry33", "com.sendgroupsms"},
            {R.id.Linear5, CuteFunny.class, "funny1", "funny6", "cute47", "com.sendgroupsms"},
            {R.id.Linear6, BelatedBirthday.class, "bday1", "bday6", "bday41", "com.sendgroupsms"},
            {R.id.Linear7, BelatedAnniversary.class, "anniv1", "anniv5", "anvrs17", "com.sendgroupsms"},
            {R.id.Linear8, Parents.class, "parent1", "parent5", "parent21", "com.sendgroupsms"},
            {R.id.Linear9, BrotherSister.class, "brosis1", "brosis5", "brosis17", "com.sendgroupsms"},
            {R.id.Linear10, Friends.class, "friend1", "friend6", "friend86", "com.sendgroupsms"},
    };

    @Before
    public void setUp() throws ReflectiveOperationException {
        Screens.forgetFileProviderRoots();
    }

    /**
     * Column 0 is the home tile's view id and column 1 the screen class; the cast is unchecked
     * because the table holds plain Objects.
     */
    private Activity open(Object[] screen) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById((Integer) screen[0]).performClick();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) screen[1];
        return Screens.next(home, cls);
    }

    /**
     * Looks the drawable up by the name stored in SCREENS and returns its top-left pixel, the same
     * point shownCard samples.
     */
    private int colourOf(String drawable) {
        int id = app.getResources().getIdentifier(drawable, "drawable", app.getPackageName());
        return BitmapFactory.decodeResource(app.getResources(), id).getPixel(0, 0);
    }

    /**
     * Reads the top-left pixel of the bitmap shown in image1. Paging compares it exactly with
     * colourOf, whereas cards read back from saved or shared files use assertNear.
     */
    private int shownCard(Activity screen) {
        ImageView card = screen.findViewById(R.id.image1);
        return ((BitmapDrawable) card.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * Applies the same rule as a sum of channel differences under 30, alpha ignored. For example,
     * expected ff336699 against actual ff34669a differs by 1 + 0 + 1 = 2 and passes.
     */
    private static void assertNear(String what, int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(what + ": expected " + Integer.toHexString(expected) + " got " + Integer.toHexString(actual),
                diff < 30);
    }

    /**
     * Samples the middle pixel, e.g. (200, 300) on a 400 by 600 bitmap; integer division rounds
     * down for odd sizes.
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void pagingWrapsAtBothEndsWithButtonsAndArrows() {
        // Page 0 shows column 2's card, and Previous from it wraps to the last page (column 4).
        // Next from there wraps back. The nextImg and backImg arrows step the same way, and
        // backImg also wraps from page 0.
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            String name = activity.getClass().getSimpleName();
            assertEquals(name, colourOf((String) screen[2]), shownCard(activity));
            activity.findViewById(R.id.previous1).performClick();
            assertEquals(name + " previous from the first page", colourOf((String) screen[4]), shownCard(activity));
            activity.findViewById(R.id.next1).performClick();
            assertEquals(name + " next from the last page", colourOf((String) screen[2]), shownCard(activity));
            activity.findViewById(R.id.nextImg).performClick();
            assertEquals(name + " arrow forward", colourOf((String) screen[3]), shownCard(activity));
            activity.findViewById(R.id.backImg).performClick();
            assertEquals(name + " arrow back", colourOf((String) screen[2]), shownCard(activity));
            activity.findViewById(R.id.backImg).performClick();
            assertEquals(name + " arrow back wraps", colourOf((String) screen[4]), shownCard(activity));
        }
    }

    @Test
    public void downloadSavesTheWatermarkedCardGreysItsButtonAndOffersToShare() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        ShadowContentResolver shadowResolver = shadowOf(resolver);
        // The registered row number is one past the inserts recorded so far, the id this screen's
        // download is expected to receive; with two earlier inserts the stream sits on .../3.
        for (int i = 0; i < SCREENS.length; i++) {
            Activity activity = open(SCREENS[i]);
            String name = activity.getClass().getSimpleName();
            ByteArrayOutputStream saved = new ByteArrayOutputStream();
            shadowResolver.registerOutputStream(
                    Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"
                            + (shadowResolver.getInsertStatements().size() + 1)), saved);
            View download = activity.findViewById(R.id.download1);
            download.performClick();

            // The newest insert belongs to this download. It must target Pictures/My Pics/ as a
            // JPEG, and the bytes written must decode to the first card.
            List<ShadowContentResolver.InsertStatement> inserts = shadowResolver.getInsertStatements();
            ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
            assertEquals("Pictures/My Pics/", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
            Bitmap jpeg = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
            assertNotNull(name + " wrote no JPEG", jpeg);
            assertNear(name, colourOf((String) SCREENS[i][2]), centre(jpeg));
            // After a download the button stays disabled and the watermark visible. Cancel on the
            // dialog hides the watermark, and a page change enables Download again.
            assertFalse(download.isEnabled());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.WaterMark).getVisibility());

            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.findViewById(R.id.CancelButton).performClick();
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.WaterMark).getVisibility());

            activity.findViewById(R.id.next1).performClick();
            assertTrue(name + " page change re-enables Download", download.isEnabled());
            // A second download confirmed with OK goes on to a SEND chooser.
            download.performClick();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.OkButton).performClick();
            assertEquals(Intent.ACTION_SEND, Screens.chosen(activity).getAction());
        }
    }

    @Test
    public void shareSendsTheCardThroughTheFileProvider() throws Exception {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            String name = activity.getClass().getSimpleName();
            activity.findViewById(R.id.share1).performClick();
            // The chooser is peeked, which leaves it queued; the same intent is answered later
            // through receiveResult.
            Intent chooser = shadowOf(activity).peekNextStartedActivityForResult().intent;
            Intent send = Screens.chosen(activity);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The card goes out under the app's ".provider" authority, and a copy must be written
            // as my_images/Image_123.png in the DCIM external files folder. The watermark stays
            // until the chooser returns RESULT_OK.
            assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                assertNear(name, colourOf((String) screen[2]), centre(BitmapFactory.decodeStream(in)));
            }
            assertTrue(new File(app.getExternalFilesDir("DCIM"), "my_images/Image_123.png").isFile());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.WaterMark).getVisibility());
            shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
            assertEquals(name, View.INVISIBLE, activity.findViewById(R.id.WaterMark).getVisibility());
        }
    }

    @Test
    public void setAsOffersTheCardToOtherApps() throws Exception {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            String name = activity.getClass().getSimpleName();
            activity.findViewById(R.id.setas1).performClick();
            // Set as sends ATTACH_DATA. Its data URI uses column 5 plus
            // ".SorryCardsGreetings.provider" as authority, so ForHim's row expects a different
            // prefix from the others, and the URI must open to the first card.
            Intent attach = Screens.chosen(activity);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            assertEquals(screen[5] + ".SorryCardsGreetings.provider", attach.getData().getAuthority());
            try (InputStream in = app.getContentResolver().openInputStream(attach.getData())) {
                assertNear(name, colourOf((String) screen[2]), centre(BitmapFactory.decodeStream(in)));
            }
        }
    }

    @Test
    public void createOpensTheEditorWithTheCard() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            // Create passes the shown card as image bytes in the "picture" extra. The decoded
            // bytes must show the first card, and the started screen must be ImageEdit.
            activity.findViewById(R.id.create1).performClick();
            byte[] picture = shadowOf(activity).peekNextStartedActivity().getByteArrayExtra("picture");
            assertNear(activity.getClass().getSimpleName(), colourOf((String) screen[2]),
                    centre(BitmapFactory.decodeByteArray(picture, 0, picture.length)));
            Screens.next(activity, ImageEdit.class);
        }
    }

    @Test
    public void shareAppAboutAndBackWithTheRatingPromptAtThree() {
        for (Object[] screen : SCREENS) {
            // The "My Pref" counter lives in shared prefs and would carry over from the previous
            // screen, so it is reset to 0 for each screen.
            app.getSharedPreferences("My Pref", 0).edit().putInt("key", 0).commit();
            Activity activity = open(screen);
            String name = activity.getClass().getSimpleName();
            // ShareApp shares plain text, subscribeus opens FragmentAbout and Back starts
            // MainActivity.
            activity.findViewById(R.id.ShareApp).performClick();
            assertEquals(name, "text/plain", Screens.chosen(activity).getType());
            activity.findViewById(R.id.subscribeus).performClick();
            assertEquals(FragmentAbout.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            activity.onBackPressed();
            assertEquals(name, MainActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // Each Share click raises the counter. With the home tile's 1 already counted, shares
            // 1, 2 and 3 read 2, 3 and 3, so the count does not pass 3.
            for (int shares = 1; shares <= 3; shares++) {
                activity.findViewById(R.id.share1).performClick();
                // the home tile counted once already
                assertEquals(name, Math.min(shares + 1, 3), app.getSharedPreferences("My Pref", 0).getInt("key", 0));
                Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
                shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
            }
            // After three shares the rating dialog shows, and Later resets the counter to 0.
            AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(name + " offers the rating after three shares", rating.isShowing());
            rating.findViewById(R.id.blater).performClick();
            assertEquals(0, app.getSharedPreferences("My Pref", 0).getInt("key", -1));

            // With 3 stored before the screen opens, Back alone must bring up the rating dialog.
            app.getSharedPreferences("My Pref", 0).edit().putInt("key", 3).commit();
            activity = open(screen);
            activity.onBackPressed();
            assertTrue(name + " back at three offers the rating", ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
    }
}
