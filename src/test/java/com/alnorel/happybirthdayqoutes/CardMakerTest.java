/*
 * Drives the card maker and SaveAndShare under Robolectric by clicking through real screens,
 * starting from MainActivity. chooseSorry and makeCard walk home, category, content, frame and
 * preview in that order. Each test then reads back what the screens leave behind: the card file
 * named by the photopath extra, the shared prefs they write, the static
 * DisplayPreview.stickervalue and the intents they start. Saved cards are checked by sampling
 * single pixels against the top-left pixel of the drawable that should show there. The comparison
 * uses near because JPEG compression shifts colours slightly.
 */
package com.alnorel.happybirthdayqoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.alnorel.happybirthdayqoutes.SorryCardMaker.DisplayPreview;
import com.alnorel.happybirthdayqoutes.SorryCardMaker.SaveAndShare;
import com.alnorel.happybirthdayqoutes.SorryCardMaker.SelectCategory;
import com.alnorel.happybirthdayqoutes.SorryCardMaker.SelectContent;
import com.alnorel.happybirthdayqoutes.SorryCardMaker.SelectFrame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** The card maker, and SaveAndShare for a made card and for a card edited in ImageEdit. */
@RunWith(RobolectricTestRunner.class)
public class CardMakerTest {
    /**
     * Robolectric's application supplies the resources, shared prefs and content resolver that
     * every test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        Screens.forgetFileProviderRoots();
    }

    /**
     * Takes a drawable's top-left pixel as its colour; each point sampled on a card is expected to
     * show that same colour.
     */
    private int colourOf(int drawable) {
        return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(0, 0);
    }

    /**
     * Sums the red, green and blue differences and ignores alpha, so small JPEG noise passes.
     * Differences of 10, 10 and 9 give 29 and pass; 10 each gives 30 and fails.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 30;
    }

    /** Whether row y of the card holds anything but its background colour, such as text. */
    private static boolean drawnOn(Bitmap card, int y, int background) {
        // Stops at the first pixel outside near's tolerance from the background, so a row holding
        // nothing but background returns false.
        for (int x = 0; x < card.getWidth(); x++) {
            if (!near(background, card.getPixel(x, y))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tile Linear11 leads to SelectCategory, and picking Sorry must store 4 under "text" in the
     * "Key1" prefs before SelectContent opens.
     */
    private SelectContent chooseSorry() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.Linear11).performClick();
        SelectCategory category = Screens.next(home, SelectCategory.class);
        category.findViewById(R.id.buttonSorry).performClick();
        assertEquals(4, app.getSharedPreferences("Key1", 0).getInt("text", 0));
        return Screens.next(category, SelectContent.class);
    }

    /**
     * Types a title and message, picks frame2 and sticker2 and taps Next on the preview, which
     * should open SaveAndShare with the drawn card; the card test's checks rely on exactly these
     * choices.
     */
    private SaveAndShare makeCard() {
        SelectContent content = chooseSorry();
        ((EditText) content.findViewById(R.id.etTitle)).setText("Sorry, Sam");
        ((EditText) content.findViewById(R.id.etContent)).setText("I forgot your day");
        content.findViewById(R.id.button).performClick();
        SelectFrame frames = Screens.next(content, SelectFrame.class);
        frames.findViewById(R.id.frame2).performClick();
        DisplayPreview preview = Screens.next(frames, DisplayPreview.class);
        preview.findViewById(R.id.sticker2).performClick();
        preview.findViewById(R.id.next).performClick();
        return Screens.next(preview, SaveAndShare.class);
    }

    @Test
    public void contentShowsTheCategoryTextsWithNextPreviousAndHistory() {
        // On arrival the title and message fields show the first entries of the Sorry arrays, and
        // each field pages through its own array.
        SelectContent content = chooseSorry();
        String[] titles = app.getResources().getStringArray(R.array.Sorry_Title);
        String[] messages = app.getResources().getStringArray(R.array.Sorry_Content);
        EditText title = content.findViewById(R.id.etTitle);
        EditText message = content.findViewById(R.id.etContent);
        assertEquals(titles[0], title.getText().toString());
        assertEquals(messages[0], message.getText().toString());

        // Text typed over a shown title is kept: Next moves on, and Previous brings back the typed
        // text rather than the first title.
        title.setText("My own title");
        content.findViewById(R.id.titleNext).performClick();
        assertEquals(titles[1], title.getText().toString());
        content.findViewById(R.id.titlePrev).performClick();
        assertEquals("My own title", title.getText().toString());
        // Previous restores the text but leaves the position at the second title.
        for (int i = 1; i < titles.length; i++) {
            content.findViewById(R.id.titleNext).performClick();
        }
        // From position 1, titles.length - 1 more clicks reach titles.length, which wraps to 0;
        // with five titles the clicks go 2, 3, 4, 0.
        assertEquals("wraps to the first after the last", titles[0], title.getText().toString());

        // Message paging has its own position, so it still starts at messages[0] and Next shows
        // messages[1].
        content.findViewById(R.id.next).performClick();
        assertEquals(messages[1], message.getText().toString());
        content.findViewById(R.id.prev).performClick();
        assertEquals(messages[0], message.getText().toString());

        // About starts FragmentAbout, while goback finishes the content screen instead of starting
        // another.
        content.findViewById(R.id.aboutus).performClick();
        assertEquals(FragmentAbout.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        content.findViewById(R.id.goback).performClick();
        assertTrue(content.isFinishing());
    }

    @Test
    public void categoryAboutAndBackLeadHome() {
        // The category is built directly rather than reached from home, so Back is checked to
        // start MainActivity even with no home screen underneath.
        SelectCategory category = Robolectric.buildActivity(SelectCategory.class).setup().get();
        category.findViewById(R.id.aboutus).performClick();
        assertEquals(FragmentAbout.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());
        category.findViewById(R.id.back).performClick();
        Screens.next(category, MainActivity.class);
    }

    @Test
    public void madeCardHoldsTheTypedTextFrameAndStickerAndIsSavedAndShared() throws Exception {
        // The typed texts land in the "Key" prefs that DisplayPreview reads. The sticker choice
        // lands both in the static field and in the "sticker" prefs.
        SaveAndShare saveAndShare = makeCard();
        SharedPreferences key = app.getSharedPreferences("Key", 0);
        assertEquals("Sorry, Sam", key.getString("title", null));
        assertEquals("I forgot your day", key.getString("content", null));
        assertEquals(2, DisplayPreview.stickervalue);
        assertEquals(2, app.getSharedPreferences("sticker", 0).getInt("keyvalue", 0));

        // Extra 1 is the value DisplayPreview passes to saveAndShare. The sampled points expect
        // frame2 to show 4 pixels in from the top-right corner, sticker2 to sit 40 pixels in from
        // the bottom-left, and the title to cross row 30.
        Bitmap card = BitmapFactory.decodeFile(saveAndShare.getIntent().getStringExtra("photopath"));
        assertEquals(1, saveAndShare.getIntent().getIntExtra("extra", 0));
        assertTrue("frame", near(colourOf(R.drawable.frame2), card.getPixel(card.getWidth() - 4, 4)));
        assertTrue("sticker", near(colourOf(R.drawable.sticker2), card.getPixel(40, card.getHeight() - 40)));
        assertTrue("title text", drawnOn(card, 30, colourOf(R.drawable.frame2)));

        // Save goes through the MediaStore. The stream is registered on row 1, the URI this test's
        // first insert is expected to get, so the saved JPEG can be decoded straight from memory.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        saveAndShare.findViewById(R.id.save).performClick();
        Bitmap jpeg = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertNotNull(jpeg);
        assertTrue(near(colourOf(R.drawable.frame2), jpeg.getPixel(jpeg.getWidth() - 4, 4)));
        // The watermark stays visible while the save dialog is up, and Cancel hides it again.
        View watermark = saveAndShare.findViewById(R.id.WaterMark);
        assertEquals(View.VISIBLE, watermark.getVisibility());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.CancelButton).performClick();
        assertEquals(View.INVISIBLE, watermark.getVisibility());

        // Share sends the card as EXTRA_STREAM under the app's ".provider" authority; reading that
        // URI back through the content resolver must decode to an image with frame2's colour.
        saveAndShare.findViewById(R.id.share).performClick();
        Intent send = Screens.chosen(saveAndShare);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            Bitmap png = BitmapFactory.decodeStream(in);
            assertTrue(near(colourOf(R.drawable.frame2), png.getPixel(png.getWidth() - 4, 4)));
        }

        // Back on a made card (extra 1) restarts SelectCategory with CLEAR_TOP and resets the
        // sticker to 0. The pref is read after Screens.idle() with a default of -1, so a missing
        // key fails instead of passing as 0.
        saveAndShare.onBackPressed();
        Intent back = shadowOf(saveAndShare).getNextStartedActivity();
        assertEquals(SelectCategory.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals(0, DisplayPreview.stickervalue);
        Screens.idle();
        assertEquals(0, app.getSharedPreferences("sticker", 0).getInt("keyvalue", -1));
    }

    @Test
    public void savingOnAndroid9KeepsEveryEarlierCard() throws Exception {
        // On Android 9 saving writes straight into the public Pictures/My Pics folder. Files
        // Image-0 to Image-9998 each hold one byte; after the save each must still be one byte
        // long, and the card must appear under the first free name, Image-9999.jpg.
        SaveAndShare saveAndShare = makeCard();
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/My Pics/");
        pics.mkdirs();
        // Every name but Image-9999.jpg is taken by an earlier card.
        for (int i = 0; i < 9999; i++) {
            try (FileOutputStream earlier = new FileOutputStream(new File(pics, "Image-" + i + ".jpg"))) {
                earlier.write(i % 256);
            }
        }
        // SDK_INT is set to P through reflection and restored in finally, so a failing click
        // cannot leave later tests on the wrong level.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            saveAndShare.findViewById(R.id.save).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        for (int i = 0; i < 9999; i++) {
            assertEquals("Image-" + i + ".jpg", 1, new File(pics, "Image-" + i + ".jpg").length());
        }
        Bitmap jpeg = BitmapFactory.decodeFile(new File(pics, "Image-9999.jpg").getPath());
        assertTrue(near(colourOf(R.drawable.frame2), jpeg.getPixel(jpeg.getWidth() - 4, 4)));
    }

    @Test
    public void saveCancelOffersTheRatingAtThreeAndCreateAgainStartsOver() {
        // A counter of 2 is stored before a fresh SaveAndShare is built, which makes this save the
        // third. Cancel on the save dialog then shows the rating dialog, and "awesome" moves the
        // count to 4 and starts a VIEW intent.
        SaveAndShare saveAndShare = makeCard();
        app.getSharedPreferences("My Pref", 0).edit().putInt("key", 2).commit();
        saveAndShare = Robolectric.buildActivity(SaveAndShare.class, saveAndShare.getIntent()).setup().get();
        saveAndShare.findViewById(R.id.SaveImg).performClick();
        assertEquals(3, app.getSharedPreferences("My Pref", 0).getInt("key", 0));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.CancelButton).performClick();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.bawesome).performClick();
        assertEquals(4, app.getSharedPreferences("My Pref", 0).getInt("key", 0));
        assertEquals(Intent.ACTION_VIEW, shadowOf(saveAndShare).getNextStartedActivity().getAction());

        // App sharing sends plain text and About opens FragmentAbout. Create again restarts
        // SelectCategory, resets the sticker pref to 0 and finishes this screen.
        saveAndShare.findViewById(R.id.shareApp).performClick();
        assertEquals("text/plain", Screens.chosen(saveAndShare).getType());
        saveAndShare.findViewById(R.id.aboutus).performClick();
        assertEquals(FragmentAbout.class.getName(), shadowOf(saveAndShare).getNextStartedActivity().getComponent().getClassName());
        saveAndShare.findViewById(R.id.CreateImg).performClick();
        assertEquals(SelectCategory.class.getName(), shadowOf(saveAndShare).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, app.getSharedPreferences("sticker", 0).getInt("keyvalue", -1));
        assertTrue(saveAndShare.isFinishing());
    }

    @Test
    public void editedCardCarriesItsMessageAndLeadsHome() throws Exception {
        // Linear1 opens ForHer. Its create1 hands the first card to ImageEdit, and ImageEdit's
        // Done must pass extra 2 to SaveAndShare.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.Linear1).performClick();
        ForHer forHer = Screens.next(home, ForHer.class);
        forHer.findViewById(R.id.create1).performClick();
        ImageEdit edit = Screens.next(forHer, ImageEdit.class);
        ((EditText) edit.findViewById(R.id.message)).setText("Love you");
        edit.findViewById(R.id.done).performClick();
        SaveAndShare saveAndShare = Screens.next(edit, SaveAndShare.class);
        assertEquals(2, saveAndShare.getIntent().getIntExtra("extra", 0));

        Bitmap card = BitmapFactory.decodeFile(saveAndShare.getIntent().getStringExtra("photopath"));
        // The edited card keeps her1's colour at its top-left, and the message is looked for on
        // the card's middle row.
        int cardColour = colourOf(R.drawable.her1);
        assertTrue("card", near(cardColour, card.getPixel(4, 4)));
        assertTrue("message", drawnOn(card, card.getHeight() / 2, cardColour));

        // OK on the save dialog goes on to share, so a SEND chooser must follow.
        saveAndShare.findViewById(R.id.save).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.OkButton).performClick();
        assertEquals(Intent.ACTION_SEND, Screens.chosen(saveAndShare).getAction());
        // With extra 2 both Create again and Back lead to MainActivity; Back is checked on a
        // freshly built screen made from the same intent.
        saveAndShare.findViewById(R.id.createAgain).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(saveAndShare).getNextStartedActivity().getComponent().getClassName());
        saveAndShare = Robolectric.buildActivity(SaveAndShare.class, saveAndShare.getIntent()).setup().get();
        saveAndShare.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(saveAndShare).getNextStartedActivity().getComponent().getClassName());
    }
}
