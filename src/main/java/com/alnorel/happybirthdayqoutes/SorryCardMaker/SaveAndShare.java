/*
 * Shows a finished card image, decoded from the file path in the "photopath" extra, and lets the
 * user save it to the gallery or share it. Saving and sharing both make the watermark visible,
 * render the "relative" layout into a bitmap with viewToBitmap, and step the rate counter that is
 * kept under "key" in the "My Pref" prefs. When the counter reaches 3, the rating dialog is
 * offered after the save dialog is cancelled or the share chooser returns. Before Savemethod
 * writes, download_Q or download_others must open fileOutputStream, and the Android version
 * decides which one runs. Create-again and back both clear the stored sticker choice and then go
 * to the screen chosen by the "extra" value.
 */
package com.alnorel.happybirthdayqoutes.SorryCardMaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alnorel.happybirthdayqoutes.FragmentAbout;
import com.alnorel.happybirthdayqoutes.MainActivity;
import com.alnorel.happybirthdayqoutes.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class SaveAndShare extends Activity {

    /**
     * Written under "keyanim" by createAgainMethod. This is the only place it changes, and it
     * changes from 0 to 1.
     */
    int anim = 0;
    ImageView imageView;
    Button buttonShare, buttonSave, buttonCreateAgain, stopAd;
    Bitmap bitmap;
    ImageButton imageButtonAboutUs;
    /**
     * Mirrors "key" in "My Pref". The values 0 to 2 count saves and shares, 3 means the rating
     * dialog is due, and 4 means it has been answered. "Later" in the dialog resets it to 0.
     */
    int rate = 0;
    SharedPreferences pref;
    RelativeLayout relative;
    /**
     * Shared between the download_* methods, which open it, and Savemethod, which writes, flushes
     * and closes it. It is null when opening failed.
     */
    OutputStream fileOutputStream = null;
    /**
     * Set only by download_others. On Android Q and later it stays null, so Savemethod sends no
     * scan broadcast there.
     */
    Intent mediaScanIntent;
    SharedPreferences sharedPreferences;
    SharedPreferences prefs;
    int ads;
    SharedPreferences stick;
    TextView WaterMark;
    /**
     * The value 1 returns to SelectCategory and 2 returns to MainActivity. Any other value leaves
     * this screen open.
     */
    int extra;
    Boolean check;
    SharedPreferences sharedPreferencesStopAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_and_share);
        // getExtras() must not be null, so every caller has to attach extras. A missing "extra"
        // reads as 0, and then neither returnToStart() nor back navigates anywhere.
        extra = getIntent().getExtras().getInt("extra");

        WaterMark = findViewById(R.id.WaterMark);
        WaterMark.setVisibility(View.INVISIBLE);

        relative = findViewById(R.id.relative);
        stopAd = findViewById(R.id.billing);
        stopAd.setVisibility(View.GONE);
        imageButtonAboutUs = findViewById(R.id.aboutus);
        imageView = findViewById(R.id.image);
        buttonShare = findViewById(R.id.share);
        buttonSave = findViewById(R.id.save);
        buttonCreateAgain = findViewById(R.id.createAgain);
        // pref and prefs open the same "My Pref" file. The counter comes from "key", and "ads"
        // falls back to the field's current value, which is 0 on a fresh instance.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        ads = prefs.getInt("ads", ads);

        // The sticker choice is restored from the "sticker" prefs. When nothing is stored, the
        // value already held in the static field is kept.
        stick = getSharedPreferences("sticker", MODE_PRIVATE);
        DisplayPreview.stickervalue = stick.getInt(
                "keyvalue", DisplayPreview.stickervalue);

        imageButtonAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startNewActivity = new Intent(SaveAndShare.this, FragmentAbout.class);
                startActivity(startNewActivity);
            }
        });
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoom);
        imageView.setAnimation(anim);
        // Reads the "check" flag from the "payment" prefs, which defaults to true, and onResume
        // reads it again.
        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        check = sharedPreferencesStopAd.getBoolean("check", true);


        final String ImagePhotoPath = getIntent().getStringExtra("photopath");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile returns null when the path is missing or the file can't be decoded. The
        // preview is then empty, but saving still works because it captures the layout and not
        // this bitmap.
        bitmap = BitmapFactory.decodeFile(ImagePhotoPath);
        imageView.setImageBitmap(bitmap);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCard();
            }
        });

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Savemethod();

            }
        });

        // The SaveImg view is a second way to start the same save as buttonSave. CreateImg below
        // does the same for create-again.
        findViewById(R.id.SaveImg).setOnClickListener(v -> Savemethod());

        buttonCreateAgain.setOnClickListener(v -> createAgainMethod());

        findViewById(R.id.CreateImg).setOnClickListener(v -> createAgainMethod());

        // Shares a plain-text invitation through a chooser. Unlike shareCard, it attaches no image
        // and does not touch the rate counter.
        findViewById(R.id.shareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                share.putExtra(Intent.EXTRA_SUBJECT, "Sorry Cards Messages & Greetings");
                share.putExtra(
                        Intent.EXTRA_TEXT,
                        "Hey! Install this App for Amazing Sorry Cards Messages & Greetings Images \n\n https://play.google.com/store/apps/details?id=com.example.cardapp");
                startActivity(Intent.createChooser(share, "Share link!"));
            }
        });

    }

    /**
     * The animation flag goes through pref, which is the "My Pref" editor. The "MyPref" handle
     * that was just opened is not used for the write.
     */
    private void createAgainMethod() {
        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        anim = 1;
        editor.putInt("keyanim", anim);
        editor.apply();

        stick = getSharedPreferences("sticker", MODE_PRIVATE);
        SharedPreferences.Editor editor_stick = stick.edit();
        // The sticker choice is cleared both in the static field and in the "sticker" prefs.
        // commit() writes synchronously, so the value is stored before returnToStart() opens the
        // next screen.
        DisplayPreview.stickervalue = 0;
        editor_stick.putInt(
                "keyvalue", DisplayPreview.stickervalue);
        editor_stick.commit();

        returnToStart();
    }

    /**
     * The watermark is shown before the capture, so it appears in the saved image. After a
     * successful save it stays visible until the dialog's Cancel button hides it, or until a share
     * started from OK returns.
     */
    private void Savemethod() {
        WaterMark.setVisibility(View.VISIBLE);

        // Count saves/shares; at 3 the rating dialog is offered
        if (rate == 0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.apply();
        } else if (rate == 1) {
            rate = 2;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.apply();
        } else if (rate == 2) {
            rate = 3;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.apply();
        }

        // Opens fileOutputStream for the saved image
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q and later store the image through MediaStore, and older versions write a
            // file directly.
            download_Q();
        } else {
            download_others();
        }

        try {

            // Captures the layout at its current size, so it must already be laid out. A zero
            // width or height makes createBitmap throw, and so does a null stream in compress: the
            // catch below then hides the watermark and says that the card was not saved.
            bitmap = viewToBitmap(relative, relative.getWidth(), relative.getHeight());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            // The dialog is shown before the stream is flushed and closed. show() does not block,
            // so the write finishes within this same call.
            SavePopup();
            fileOutputStream.flush();
            fileOutputStream.close();
            // Only the pre-Q path sets this intent, and there it asks for the new file to be
            // indexed.
            if (mediaScanIntent != null) {
                sendBroadcast(mediaScanIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WaterMark.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "The card can't be saved, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the captured card as a PNG and offers it through a share chooser. The file is always
     * named Image_123.png, so each share overwrites the one before it. If writing fails, the error
     * is only logged and the chooser still opens with whatever file is on disk.
     */
    public void shareCard() {

        WaterMark.setVisibility(View.VISIBLE);

        if (rate == 0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.apply();
        } else if (rate == 1) {
            rate = 2;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.apply();
        } else if (rate == 2) {
            rate = 3;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.apply();
        }

        // The file goes in the app's own external DCIM/my_images folder. mkdirs() does nothing
        // when the folder already exists.
        File imagePath = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images");
        imagePath.mkdirs();
        bitmap = viewToBitmap(relative, relative.getWidth(), relative.getHeight());
        File newFile = new File(imagePath, "Image_123" + ".png");
        try {
            FileOutputStream out = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The authority is the package name plus ".provider". The content Uri lets the receiving
        // app read a file inside the app's private storage.
        Uri contentUri =
                FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", newFile);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without the read grant, the receiving app couldn't open the content Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType("image/png");

        // Request code 4 is the code onActivityResult checks to hide the watermark and, when the
        // counter is 3, to show the rating dialog.
        startActivityForResult(Intent.createChooser(shareIntent, "Share with"), 4);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the preview bitmap from the view when the screen is destroyed.
        imageView.setImageBitmap(null);

    }

    /**
     * Shows a rating dialog that can't be cancelled, so the user has to pick an option. The star
     * row and "Awesome" both set the counter to 4 and open the store page, and "Reason" sets it to
     * 4 without leaving the app. "Later" sets it to 0, so three more saves or shares bring it back
     * to 3.
     */
    public void ratingApp() {
        final AlertDialog ratingDialog = new AlertDialog.Builder(SaveAndShare.this).create();
        ratingDialog.show();
        // The custom layout is set after show(). The button lookups below depend on this layout
        // already being in place.
        ratingDialog.setContentView(R.layout.rateus);
        ratingDialog.setCancelable(false);
        Button bAwesome = ratingDialog.findViewById(R.id.bawesome);
        Button bReason = ratingDialog.findViewById(R.id.breason);
        Button bLater = ratingDialog.findViewById(R.id.blater);

        LinearLayout linearLayout = ratingDialog.findViewById(R.id.StarLinear);

        linearLayout.setOnClickListener(v -> {
            ratingDialog.dismiss();
            rate = 4;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", rate);
            editor.apply();

            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.cardapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        });

        bAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.cardapp");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        });

        bReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();

            }
        });

        bLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate = 0;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                ratingDialog.dismiss();
            }
        });

    }

    /**
     * Here is a trace for a share that starts at counter 2. shareCard raises it to 3, the chooser
     * returns with request 4, and the dialog opens. The watermark is hidden whatever the result
     * code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The rating dialog opens here only for request 4 (the share chooser) with the counter at
        // exactly 3.
        if (requestCode == 4) {
            if (rate == 3) {
                ratingApp();
            }
        }

        if (requestCode == 4) {
            WaterMark.setVisibility(View.INVISIBLE);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads the counter and flags on every resume, so a value written elsewhere while this
     * screen was paused is picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        ads = prefs.getInt("ads", ads);
        rate = pref.getInt("key", 0);
        check = sharedPreferencesStopAd.getBoolean("check", true);

    }


    /**
     * Confirms a save. OK goes straight on to shareCard, which can raise the counter again. For
     * example, save at 1 gives 2, and sharing with OK gives 3, so the rating dialog follows when
     * the chooser returns. Cancel hides the watermark and offers the rating only at 3.
     */
    public void SavePopup() {
        final AlertDialog savedDialog = new AlertDialog.Builder(SaveAndShare.this).create();
        savedDialog.show();
        savedDialog.setContentView(R.layout.download);
        savedDialog.setCancelable(false);
        Button bOk = savedDialog.findViewById(R.id.OkButton);
        Button bCancel = savedDialog.findViewById(R.id.CancelButton);

        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedDialog.dismiss();
                WaterMark.setVisibility(View.INVISIBLE);
                if (rate == 3) {
                    ratingApp();
                }
            }
        });
        bOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCard();
                savedDialog.dismiss();
            }
        });

        // Makes the window transparent so that only the drawn layout shows, with no dialog frame
        // around it.
        savedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Clears the activities above the target screen from the stack, marks the trip with the "EXIT"
     * extra, and finishes this screen.
     */
    public void returnToStart() {
        if (extra == 1) {
            Intent in = new Intent(SaveAndShare.this, SelectCategory.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.putExtra("EXIT", true);
            startActivity(in);
            finish();
        } else if (extra == 2) {
            Intent in = new Intent(SaveAndShare.this, MainActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.putExtra("EXIT", true);
            startActivity(in);
            finish();

        }
    }


    /**
     * Inserts a MediaStore image row under Pictures/My Pics/ with the title "title", then opens a
     * stream to that row. MediaStore indexes the row itself, so mediaScanIntent is not set here.
     */
    public void download_Q() {

        String title = "title";
        String mimeType = "image/jpeg";
        String path = Environment.DIRECTORY_PICTURES + "/" + "My Pics/";
        Uri fileUri;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
        fileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            fileOutputStream = getContentResolver().openOutputStream(fileUri);
        } catch (Exception e) {
            // Also a null fileUri when the insert fails. The stream of an earlier save is dropped.
            e.printStackTrace();
            fileOutputStream = null;
        }
    }

    /**
     * Writes straight into the shared Pictures/My Pics folder, creating it when needed. This path
     * is used only below Android Q.
     */
    public void download_others() {

        String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + "My Pics/").toString();
        File file = new File(imagesDir);
        file.mkdirs();
        // The name is random, from Image-0.jpg to Image-9999.jpg. If it matches an older file,
        // another number is drawn, so that no earlier card is replaced.
        String filename = "Image-" + new Random().nextInt(10000) + ".jpg";
        File image = new File(file, filename);

        // The loop redraws the number until it finds a free name.
        while (image.exists()) {
            image = new File(file, "Image-" + new Random().nextInt(10000) + ".jpg");
        }

        try {
            fileOutputStream = new FileOutputStream(image);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileOutputStream = null;
        }

        // Asks the media scanner to index the file, once Savemethod has written it, so that it
        // appears in galleries.
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri FileUri = Uri.fromFile(image);
        mediaScanIntent.setData(FileUri);
    }


    /**
     * Draws the view onto a new ARGB_8888 bitmap of the given size. Anything outside width by
     * height is cut off, and the view is drawn as it currently looks.
     */
    private static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Clears the sticker choice the same way createAgainMethod does, but with apply() and without
     * writing "keyanim". It then navigates as returnToStart does, and super is not called, so back
     * does nothing more when extra is neither 1 nor 2.
     */
    @Override
    public void onBackPressed() {
        stick = getSharedPreferences("sticker", MODE_PRIVATE);
        SharedPreferences.Editor editor_stick = stick.edit();
        DisplayPreview.stickervalue = 0;
        editor_stick.putInt(
                "keyvalue", DisplayPreview.stickervalue);
        editor_stick.apply();

        if (extra == 1) {
            Intent in = new Intent(SaveAndShare.this, SelectCategory.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.putExtra("EXIT", true);
            startActivity(in);
            finish();
        } else if (extra == 2) {
            Intent in = new Intent(SaveAndShare.this, MainActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.putExtra("EXIT", true);
            startActivity(in);
            finish();
        }
    }
}
