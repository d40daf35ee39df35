/*
 * Shows belated-birthday card images in pages of five and lets the user act on any of the five
 * cards on screen. It can hand a card to other apps through a "Set as" chooser, save it to the
 * shared Pictures folder, share it as an image, or send its picture to the editor screen. Card
 * buttons first record the slot in check_setas; on Android 9 and below they may detour through a
 * permission request whose result resumes the same action. Downloads and shares advance a
 * persisted rating counter and a per-screen action count, and together these decide when the
 * rating dialog opens. Watermarks are made visible before a card is captured and hidden again when
 * the save dialog is cancelled or the share chooser returns.
 */
package com.alnorel.happybirthdayqoutes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class BelatedBirthday extends Activity {

    /**
     * Opened from the "payment" preferences in both onCreate and onStart; its "check" flag, which
     * defaults to true, is copied into check each time.
     */
    static SharedPreferences sharedPreferencesStopAd;
    private static final String TAG = BelatedBirthday.class.getSimpleName();
    SharedPreferences sharedPrefs;
    SharedPreferences sharedPreferences;
    Boolean check1;
    /**
     * count is the page index, kept in 0..8 by the navigation handlers. rate is the rating counter
     * stored under "key" in the "My Pref" preferences: rate_sharedpref moves it 0 → 1 → 2 → 3, and
     * the rating dialog sets it to 4 or back to 0.
     */
    int count = 0, rate = 0;
    android.widget.TextView Textone;
    ScrollView Scroll;
    ImageView image_stopads, back;
    boolean deny = false;
    /**
     * ads mirrors the "ads" entry of "My Pref". downshareNo counts downloads and shares since the
     * screen was created or since the rating dialog last opened, and it is never persisted.
     */
    int ads = 0, downshareNo = 0;
    SharedPreferences pref;
    ImageView Image, Imagetwo, Imagethree, Imagefour, Imagefive;
    /**
     * Every card button requests this whole set on Android 9 and below. The request code sent with
     * it (1 share, 2 download, 3 set as) tells onRequestPermissionsResult which action to resume.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };
    Button Previousone, Nextone;
    String pictureFilePath, appname;
    android.widget.TextView WaterMark, WaterMark2, WaterMark3, WaterMark4, WaterMark5;
    /**
     * createN opens the editor for card N, and SetasN, ShareN and DownloadN act on card N; the
     * number always matches the slot written to check_setas.
     */
    LinearLayout create1, create2, create3, create4, create5, Setasone, Setastwo, Setasthree, Setasfour, Setasfive, Shareone, Sharetwo, Sharethree, Sharefour, Sharefive, Downloadone, Downloadtwo, Downloadthree, Downloadfour, Downloadfive, LL1, LL2, LL3, LL4, LL5;
    Bitmap bitmap;
    /**
     * Card slot 1 to 5 that the last pressed button refers to. It is set before any permission
     * request, so the action resumed from onRequestPermissionsResult and the callbacks of the
     * download dialog still know which card to use.
     */
    int check_setas;
    /**
     * Captured by download and share after the matching watermark is made visible. setas and the
     * create methods use the bare ImageViews instead.
     */
    RelativeLayout linear1, linear2, linear3, linear4, linear5;
    /**
     * Content URI of the JPEG written by setas, built from the file that getPictureFile returns.
     */
    Uri photoURI;
    Activity activity;
    Intent editIntent;
    byte[] imageBytes;
    ByteArrayOutputStream baos;
    /**
     * Target of a download. download_Q or download_others opens it, then download writes, flushes
     * and closes it. It is null when opening failed.
     */
    OutputStream fileOutputStream = null;
    /**
     * Only download_others sets this, so on Android 10 and later it stays null and download sends
     * no scan broadcast.
     */
    Intent mediaScanIntent;
    int stopAdsClicked = 0;
    Boolean check;
    ImageView Subscribe;

    /**
     * Binds the views, loads the stored flags and counters, and wires every button. The first page
     * (count 0) is shown by setting bday1 to bday5 directly rather than through showPage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shayari);

        activity = this;

        sharedPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        // "lock" flag from the "pro" preferences, defaulting to true.
        check1 = sharedPrefs.getBoolean("lock", true);

        Previousone = findViewById(R.id.previous1);
        Nextone = findViewById(R.id.next1);
        Scroll = findViewById(R.id.scroll);
        Textone = findViewById(R.id.text1);
        back = findViewById(R.id.back);
        Textone.setText("Belated Birthday");

        image_stopads = findViewById(R.id.stop_ads);
        // Hidden from the start; its click handler at the end of onCreate only sets
        // stopAdsClicked.
        image_stopads.setVisibility(View.GONE);
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        sharedPreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // "MyPref" without a space is a different preferences file from "My Pref", which holds the
        // rating counter.
        deny = sharedPreferences.getBoolean("deny", false);

        Subscribe = findViewById(R.id.subscribeus);
        Subscribe.setOnClickListener(view -> {
            startActivity(new Intent(BelatedBirthday.this, FragmentAbout.class));
        });

        findViewById(R.id.ShareApp).setOnClickListener(view -> shareApp());

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // The current field value (0 on a fresh start) is the default, so a missing entry leaves
        // the counter at 0.
        rate = pref.getInt("key", rate);
        ads = pref.getInt("ads", ads);
        appname = getResources().getString(R.string.app_name);

        back.setOnClickListener(view -> onBackPressed());

        // Previous steps back one page and wraps from 0 to 8. For example, count 0 becomes -1,
        // then 8, and showPage shows bday41 to bday45.
        Previousone.setOnClickListener(view -> {

            Scroll.fullScroll(ScrollView.FOCUS_UP);
            count--;
            if (count < 0) {
                count = 8;
            }
            showPage();
            // A download greys its own button. enable() restores all five because the new page
            // shows different cards.
            enable();
            // Scrolling to the top again after the images change leaves the view at the top of the
            // new page.
            Scroll.fullScroll(ScrollView.FOCUS_UP);
        });

        // Next steps forward one page and wraps from 8 back to 0. For example, count 8 becomes 9,
        // then 0, and bday1 to bday5 come back.
        Nextone.setOnClickListener(view -> {

            Scroll.fullScroll(ScrollView.FOCUS_UP);
            count++;
            if (count > 8) {
                count = 0;
            }
            showPage();
            enable();
            Scroll.fullScroll(ScrollView.FOCUS_UP);
        });

        // The image arrows repeat the Previous and Next logic exactly, including the wrap at both
        // ends.
        findViewById(R.id.backImg).setOnClickListener(view -> {
            Scroll.fullScroll(ScrollView.FOCUS_UP);
            count--;
            if (count < 0) {
                count = 8;
            }
            showPage();
            enable();
            Scroll.fullScroll(ScrollView.FOCUS_UP);
        });

        findViewById(R.id.nextImg).setOnClickListener(view -> {
            Scroll.fullScroll(ScrollView.FOCUS_UP);
            count++;
            if (count > 8) {
                count = 0;
            }
            showPage();
            enable();
            Scroll.fullScroll(ScrollView.FOCUS_UP);
        });

        LL1 = findViewById(R.id.ll1);
        LL2 = findViewById(R.id.ll2);
        LL3 = findViewById(R.id.ll3);
        LL4 = findViewById(R.id.ll4);
        LL5 = findViewById(R.id.ll5);

        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        linear3 = findViewById(R.id.linear3);
        linear4 = findViewById(R.id.linear4);
        linear5 = findViewById(R.id.linear5);

        WaterMark = findViewById(R.id.WaterMark);
        WaterMark2 = findViewById(R.id.WaterMark2);
        WaterMark3 = findViewById(R.id.WaterMark3);
        WaterMark4 = findViewById(R.id.WaterMark4);
        WaterMark5 = findViewById(R.id.WaterMark5);

        WaterMark.setVisibility(View.INVISIBLE);
        WaterMark2.setVisibility(View.INVISIBLE);
        WaterMark3.setVisibility(View.INVISIBLE);
        WaterMark4.setVisibility(View.INVISIBLE);
        WaterMark5.setVisibility(View.INVISIBLE);

        Image = findViewById(R.id.image1);
        Imagetwo = findViewById(R.id.image2);
        Imagethree = findViewById(R.id.image3);
        Imagefour = findViewById(R.id.image4);
        Imagefive = findViewById(R.id.image5);

        Setasone = findViewById(R.id.setas1);
        Setastwo = findViewById(R.id.setas2);
        Setasthree = findViewById(R.id.setas3);
        Setasfour = findViewById(R.id.setas4);
        Setasfive = findViewById(R.id.setas5);

        Shareone = findViewById(R.id.share1);
        Sharetwo = findViewById(R.id.share2);
        Sharethree = findViewById(R.id.share3);
        Sharefour = findViewById(R.id.share4);
        Sharefive = findViewById(R.id.share5);

        Downloadone = findViewById(R.id.download1);
        Downloadtwo = findViewById(R.id.download2);
        Downloadthree = findViewById(R.id.download3);
        Downloadfour = findViewById(R.id.download4);
        Downloadfive = findViewById(R.id.download5);

        create1 = findViewById(R.id.create1);
        create2 = findViewById(R.id.create2);
        create3 = findViewById(R.id.create3);
        create4 = findViewById(R.id.create4);
        create5 = findViewById(R.id.create5);

        Scroll.fullScroll(ScrollView.FOCUS_UP);

        // Page 0 images, the same set that showPage uses for count 0.
        Image.setImageResource(R.drawable.bday1);
        Imagetwo.setImageResource(R.drawable.bday2);
        Imagethree.setImageResource(R.drawable.bday3);
        Imagefour.setImageResource(R.drawable.bday4);
        Imagefive.setImageResource(R.drawable.bday5);

        // Each Set as button records its slot. On Android 9 and below, if writing to storage is
        // not yet granted, it asks for permissions with request code 3 and lets
        // onRequestPermissionsResult call setas. Otherwise, and on every later version, it calls
        // setas at once.
        Setasone.setOnClickListener(view -> {
            check_setas = 1;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 3);
                } else {
                    setas();
                }
            } else {
                setas();
            }
        });
        Setastwo.setOnClickListener(view -> {
            check_setas = 2;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 3);
                } else {
                    setas();
                }
            } else {
                setas();
            }
        });
        Setasthree.setOnClickListener(view -> {
            check_setas = 3;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 3);
                } else {
                    setas();
                }
            } else {
                setas();
            }
        });
        Setasfour.setOnClickListener(view -> {
            check_setas = 4;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 3);
                } else {
                    setas();
                }
            } else {
                setas();
            }
        });
        Setasfive.setOnClickListener(view -> {
            check_setas = 5;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 3);
                } else {
                    setas();
                }
            } else {
                setas();
            }
        });

        // Download buttons follow the same pattern as Set as, with request code 2 resuming
        // download.
        Downloadone.setOnClickListener(view -> {
            check_setas = 1;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
            } else {
                download();
            }
        });
        Downloadtwo.setOnClickListener(view -> {
            check_setas = 2;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
            } else {
                download();
            }
        });
        Downloadthree.setOnClickListener(view -> {
            check_setas = 3;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
            } else {
                download();
            }

        });
        Downloadfour.setOnClickListener(view -> {
            check_setas = 4;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
            } else {
                download();
            }

        });
        Downloadfive.setOnClickListener(view -> {
            check_setas = 5;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
            } else {
                download();
            }

        });

        // Share buttons use request code 1. Once permission is granted, onRequestPermissionsResult
        // calls share for the slot recorded here.
        Shareone.setOnClickListener(view -> {
            check_setas = 1;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 1);
                } else {
                    share();
                }
            } else {
                share();
            }
        });
        Sharetwo.setOnClickListener(view -> {
            check_setas = 2;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 1);
                } else {
                    share();
                }
            } else {
                share();
            }
        });
        Sharethree.setOnClickListener(view -> {
            check_setas = 3;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 1);
                } else {
                    share();
                }
            } else {
                share();
            }

        });
        Sharefour.setOnClickListener(view -> {
            check_setas = 4;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 1);
                } else {
                    share();
                }
            } else {
                share();
            }

        });
        Sharefive.setOnClickListener(view -> {
            check_setas = 5;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(BelatedBirthday.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BelatedBirthday.this, PERMISSIONS_STORAGE, 1);
                } else {
                    share();
                }
            } else {
                share();
            }

        });

        // Each create button sends its ImageView's current picture to the editor. No permission
        // check is made because nothing is written to storage.
        create1.setOnClickListener(view -> create1());
        create2.setOnClickListener(view -> create2());
        create3.setOnClickListener(view -> create3());
        create4.setOnClickListener(view -> create4());
        create5.setOnClickListener(view -> create5());

        image_stopads.setOnClickListener(view -> stopAdsClicked = 1);
    }

    /**
     * Turns all five download buttons back on with the normal background, undoing the greyed state
     * that download leaves on the card it saved.
     */
    public void enable() {
        Downloadone.setEnabled(true);
        Downloadtwo.setEnabled(true);
        Downloadthree.setEnabled(true);
        Downloadfour.setEnabled(true);
        Downloadfive.setEnabled(true);

        Downloadone.setBackgroundResource(R.drawable.icon_button);
        Downloadtwo.setBackgroundResource(R.drawable.icon_button);
        Downloadthree.setBackgroundResource(R.drawable.icon_button);
        Downloadfour.setBackgroundResource(R.drawable.icon_button);
        Downloadfive.setBackgroundResource(R.drawable.icon_button);
    }

    /**
     * Page p shows drawables bday(5p+1) to bday(5p+5); for example, count 3 gives bday16 to
     * bday20. A count outside 0..8 leaves the images unchanged.
     */
    public void showPage() {

        if (count == 0) {
            Image.setImageResource(R.drawable.bday1);
            Imagetwo.setImageResource(R.drawable.bday2);
            Imagethree.setImageResource(R.drawable.bday3);
            Imagefour.setImageResource(R.drawable.bday4);
            Imagefive.setImageResource(R.drawable.bday5);
        } else if (count == 1) {
            Image.setImageResource(R.drawable.bday6);
            Imagetwo.setImageResource(R.drawable.bday7);
            Imagethree.setImageResource(R.drawable.bday8);
            Imagefour.setImageResource(R.drawable.bday9);
            Imagefive.setImageResource(R.drawable.bday10);
        } else if (count == 2) {
            Image.setImageResource(R.drawable.bday11);
            Imagetwo.setImageResource(R.drawable.bday12);
            Imagethree.setImageResource(R.drawable.bday13);
            Imagefour.setImageResource(R.drawable.bday14);
            Imagefive.setImageResource(R.drawable.bday15);
        } else if (count == 3) {
            Image.setImageResource(R.drawable.bday16);
            Imagetwo.setImageResource(R.drawable.bday17);
            Imagethree.setImageResource(R.drawable.bday18);
            Imagefour.setImageResource(R.drawable.bday19);
            Imagefive.setImageResource(R.drawable.bday20);
        } else if (count == 4) {
            Image.setImageResource(R.drawable.bday21);
            Imagetwo.setImageResource(R.drawable.bday22);
            Imagethree.setImageResource(R.drawable.bday23);
            Imagefour.setImageResource(R.drawable.bday24);
            Imagefive.setImageResource(R.drawable.bday25);
        } else if (count == 5) {
            Image.setImageResource(R.drawable.bday26);
            Imagetwo.setImageResource(R.drawable.bday27);
            Imagethree.setImageResource(R.drawable.bday28);
            Imagefour.setImageResource(R.drawable.bday29);
            Imagefive.setImageResource(R.drawable.bday30);
        } else if (count == 6) {
            Image.setImageResource(R.drawable.bday31);
            Imagetwo.setImageResource(R.drawable.bday32);
            Imagethree.setImageResource(R.drawable.bday33);
            Imagefour.setImageResource(R.drawable.bday34);
            Imagefive.setImageResource(R.drawable.bday35);
        } else if (count == 7) {
            Image.setImageResource(R.drawable.bday36);
            Imagetwo.setImageResource(R.drawable.bday37);
            Imagethree.setImageResource(R.drawable.bday38);
            Imagefour.setImageResource(R.drawable.bday39);
            Imagefive.setImageResource(R.drawable.bday40);
        } else if (count == 8) {
            Image.setImageResource(R.drawable.bday41);
            Imagetwo.setImageResource(R.drawable.bday42);
            Imagethree.setImageResource(R.drawable.bday43);
            Imagefour.setImageResource(R.drawable.bday44);
            Imagefive.setImageResource(R.drawable.bday45);
        }
    }

    /**
     * Shows the non-cancelable rating dialog. The star row and the first button store 4 and open
     * the app's store page; the reason button only stores 4; later stores 0, which restarts the
     * count in rate_sharedpref. Once 4 is stored, rate_sharedpref no longer advances the counter
     * and the rate == 3 checks stop firing. Any exception while building the dialog is printed and
     * swallowed.
     */
    public void ratingApp() {
        try {
            AlertDialog ratingDialog = new AlertDialog.Builder(this).create();
            ratingDialog.show();
            ratingDialog.setContentView(R.layout.rateus);
            ratingDialog.setCancelable(false);
            Button awesome = ratingDialog.findViewById(R.id.bawesome);
            Button reason = ratingDialog.findViewById(R.id.breason);
            Button later = ratingDialog.findViewById(R.id.blater);
            LinearLayout StarLinear = ratingDialog.findViewById(R.id.StarLinear);

            // pref is reopened and the new value is written with apply(), so the choice survives a
            // restart of the app.
            StarLinear.setOnClickListener(v -> {
                ratingDialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = pref.edit();
                editor1.putInt("key", rate);
                editor1.apply();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            });

            awesome.setOnClickListener(v -> {
                ratingDialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = pref.edit();
                editor1.putInt("key", rate);
                editor1.apply();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            });

            // Stores 4 without opening anything, which, like the two buttons above, ends the
            // rating prompts.
            reason.setOnClickListener(v -> {
                ratingDialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = pref.edit();
                editor1.putInt("key", rate);
                editor1.apply();
            });

            // Resetting to 0 means three more downloads or shares are needed before the counter
            // reaches 3 again.
            later.setOnClickListener(v -> {
                rate = 0;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = pref.edit();
                editor1.putInt("key", rate);
                editor1.apply();
                ratingDialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the counter and "ads" from pref before super.onResume(), picking up any value stored
     * while this screen was in the background.
     */
    @Override
    protected void onResume() {
        rate = pref.getInt("key", rate);
        ads = pref.getInt("ads", ads);

        super.onResume();
    }

    /**
     * Runs before onResume and rereads the payment flag and the counter. pref was opened in
     * onCreate, which always runs before onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        rate = pref.getInt("key", rate);
    }

    /**
     * Writes the chosen card's bare ImageView as a JPEG to a fresh app-private file. It then
     * offers the file to other apps with ACTION_ATTACH_DATA through a "Set as:" chooser and grants
     * them read access to the content URI.
     */
    private void setas() {
        File photoFile = null;
        try {
            // On IOException the user sees a toast and nothing else happens.
            photoFile = getPictureFile();
        } catch (IOException ex) {
            Toast.makeText(BelatedBirthday.this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        if (photoFile != null) {
            // The authority here is a fixed string, whereas share builds its authority from the
            // package name.
            photoURI = FileProvider.getUriForFile(BelatedBirthday.this, "com.sendgroupsms.SorryCardsGreetings.provider", photoFile);
        }

        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

        intent.setType("image/jpeg");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        Bitmap bmpimage = null;
        // A check_setas outside 1..5 leaves bmpimage null. The stream is then opened and closed
        // with nothing written.
        switch (check_setas) {
            case 1:
                bmpimage = viewToBitmap(Image, Image.getWidth(), Image.getHeight());
                break;
            case 2:
                bmpimage = viewToBitmap(Imagetwo, Imagetwo.getWidth(), Imagetwo.getHeight());
                break;
            case 3:
                bmpimage = viewToBitmap(Imagethree, Imagethree.getWidth(), Imagethree.getHeight());
                break;
            case 4:
                bmpimage = viewToBitmap(Imagefour, Imagefour.getWidth(), Imagefour.getHeight());
                break;
            case 5:
                bmpimage = viewToBitmap(Imagefive, Imagefive.getWidth(), Imagefive.getHeight());
                break;
        }

        // A failure while writing is logged and reported, and then no chooser opens.
        try {
            OutputStream fOut = getContentResolver().openOutputStream(photoURI);
            if (bmpimage != null) {
                bmpimage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            }
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        intent.setDataAndType(photoURI, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra("mimeType", "image/jpeg");

        startActivity(Intent.createChooser(intent, "Set as:"));
    }

    /**
     * The order of steps matters. The watermark is made visible before the capture so it is part
     * of the saved image. rate_sharedpref advances the counter. download_Q or download_others
     * opens fileOutputStream before the bitmap is written into it. After writing, a dialog offers
     * to share the same card, and the watermark stays visible until that dialog is cancelled or
     * the share returns.
     */
    private void download() {
        if (check_setas == 1) {
            WaterMark.setVisibility(View.VISIBLE);
        } else if (check_setas == 2) {
            WaterMark2.setVisibility(View.VISIBLE);
        } else if (check_setas == 3) {
            WaterMark3.setVisibility(View.VISIBLE);
        } else if (check_setas == 4) {
            WaterMark4.setVisibility(View.VISIBLE);
        } else if (check_setas == 5) {
            WaterMark5.setVisibility(View.VISIBLE);
        }

        //for rating dialog------------------------------
        rate_sharedpref();

        // Android 10 and later save through MediaStore. Earlier versions write a file directly
        // into the public Pictures folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            download_Q();
        } else {
            download_others();
        }

        try {
            Bitmap bitmap = null;
            // The saved card's button is greyed and disabled, so the same card can't be saved
            // again until a page change calls enable().
            switch (check_setas) {
                case 1:
                    bitmap = viewToBitmap(linear1, linear1.getWidth(), linear1.getHeight());
                    Downloadone.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadone.setEnabled(false);
                    break;
                case 2:
                    bitmap = viewToBitmap(linear2, linear2.getWidth(), linear2.getHeight());
                    Downloadtwo.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadtwo.setEnabled(false);
                    break;
                case 3:
                    bitmap = viewToBitmap(linear3, linear3.getWidth(), linear3.getHeight());
                    Downloadthree.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadthree.setEnabled(false);
                    break;
                case 4:
                    bitmap = viewToBitmap(linear4, linear4.getWidth(), linear4.getHeight());
                    Downloadfour.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadfour.setEnabled(false);
                    break;
                case 5:
                    bitmap = viewToBitmap(linear5, linear5.getWidth(), linear5.getHeight());
                    Downloadfive.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadfive.setEnabled(false);
                    break;
            }

            if (bitmap != null) {
                // If opening failed, fileOutputStream is null, and the write or the flush below
                // throws into the catch.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            }

            // The listeners are attached before the stream is flushed and closed. They run only
            // when the user taps, by which time the file is complete.
            AlertDialog downloadDialog = new AlertDialog.Builder(this).create();

            downloadDialog.show();
            downloadDialog.setContentView(R.layout.download);
            downloadDialog.setCancelable(false);
            Button okButton = downloadDialog.findViewById(R.id.OkButton);
            Button cancelButton = downloadDialog.findViewById(R.id.CancelButton);

            // OK shares the card. share captures linearN again with the watermark still visible,
            // and its result arrives in onActivityResult with code 2.
            okButton.setOnClickListener(v -> {
                share();
                downloadDialog.dismiss();
            });
            cancelButton.setOnClickListener(v -> {
                // Cancel hides all five watermarks, returning every card on the page to its
                // on-screen look.
                WaterMark.setVisibility(View.INVISIBLE);
                WaterMark2.setVisibility(View.INVISIBLE);
                WaterMark3.setVisibility(View.INVISIBLE);
                WaterMark4.setVisibility(View.INVISIBLE);
                WaterMark5.setVisibility(View.INVISIBLE);
                downloadDialog.dismiss();

                // The rating dialog appears only when the saved counter has reached 3 and at least
                // three downloads or shares have happened on this screen. download_Q,
                // download_others and share each add one to downshareNo, so a download followed by
                // its "OK" share counts as two.
                if (rate == 3 && downshareNo >= 3) {
                    downshareNo = 0;
                    ratingApp();
                }
            });

            fileOutputStream.flush();
            fileOutputStream.close();
            // Only the pre-Android 10 path prepares the scan intent.
            if (mediaScanIntent != null) {
                sendBroadcast(mediaScanIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved: the download buttons come back on, the stream is closed and the
            // user is told.
            enable();
            // The close is wrapped separately because fileOutputStream may be null or already
            // closed at this point.
            try {
                fileOutputStream.close();
            } catch (Exception ignored) {
            }
            Toast.makeText(this, "The card can't be saved, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inserts a new JPEG entry under Pictures/My Pics/ in the shared image collection and opens an
     * output stream on it for download to fill. The call counts as one action toward downshareNo.
     */
    public void download_Q() {
        downshareNo++;
        String relativeLocation = Environment.DIRECTORY_PICTURES + "/My Pics/";

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, "title");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

        Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        try {
            // A failure leaves fileOutputStream null. download then fails at the write, turns the
            // buttons back on and shows a toast.
            fileOutputStream = getContentResolver().openOutputStream(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
    }

    /**
     * Pre-Android 10 counterpart of download_Q. It creates Pictures/My Pics/ in public storage,
     * picks an unused random file name, opens a FileOutputStream on that file and prepares the
     * media scan intent. It also counts as one action toward downshareNo.
     */
    public void download_others() {
        downshareNo++;
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/My Pics/").toString();
        File myDir = new File(root);
        // The return value is not checked. If the folder can't be made, opening the stream fails
        // and fileOutputStream becomes null.
        myDir.mkdirs();
        Random generator = new Random();
        // File names run from Image-0.jpg to Image-9999.jpg. If a name is already taken, another
        // number is drawn, so an earlier picture with the same number is kept. For example,
        // nextInt returning 4271 gives Image-4271.jpg.
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        while (file.exists()) {
            file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
        }
        try {

            // A missing folder or denied access raises FileNotFoundException, which leaves the
            // stream null for download to run into.
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
        // Asks the media scanner to index the file so it shows up in gallery apps. download()
        // sends it once the image is written.
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
    }

    /**
     * Captures the chosen card with its watermark as a PNG into one reused app-private file, then
     * opens a "Share with" chooser for it. startActivityForResult with code 2 lets
     * onActivityResult hide the watermark again and possibly show the rating dialog.
     */
    public void share() {
        // Counted before anything else, so a share whose file write goes wrong still counts toward
        // the rating dialog.
        downshareNo++;
        if (check_setas == 1) {
            WaterMark.setVisibility(View.VISIBLE);
        } else if (check_setas == 2) {
            WaterMark2.setVisibility(View.VISIBLE);
        } else if (check_setas == 3) {
            WaterMark3.setVisibility(View.VISIBLE);
        } else if (check_setas == 4) {
            WaterMark4.setVisibility(View.VISIBLE);
        } else if (check_setas == 5) {
            WaterMark5.setVisibility(View.VISIBLE);
        }

        //for rating dialog------------------------------
        rate_sharedpref();

        Bitmap bitmap = null;
        switch (check_setas) {
            case 1:
                bitmap = viewToBitmap(linear1, linear1.getWidth(), linear1.getHeight());
                break;
            case 2:
                bitmap = viewToBitmap(linear2, linear2.getWidth(), linear2.getHeight());
                break;
            case 3:
                bitmap = viewToBitmap(linear3, linear3.getWidth(), linear3.getHeight());
                break;
            case 4:
                bitmap = viewToBitmap(linear4, linear4.getWidth(), linear4.getHeight());
                break;
            case 5:
                bitmap = viewToBitmap(linear5, linear5.getWidth(), linear5.getHeight());
                break;
        }

        // The same Image_123.png in the app's DCIM/my_images folder is overwritten on every share,
        // so only the last shared card stays on disk.
        File sharePath = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images");
        sharePath.mkdirs();
        File imageFile = new File(sharePath, "Image_123.png");
        // Write errors are only logged. The chooser still opens with whatever the file holds.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("A", "B" + e);
            e.printStackTrace();
        }
        // getUriForFile needs a FileProvider registered under the package name plus ".provider".
        Uri photoURI = FileProvider.getUriForFile(BelatedBirthday.this, getApplicationContext().getPackageName() + ".provider", imageFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // setFlags replaces any earlier flags, so it comes before addFlags adds the read grant.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        intent.setType("image/png");
        startActivityForResult(Intent.createChooser(intent, "Share with"), 2);

    }

    /**
     * Draws the view, as it looks right now and including any visible children, into a new
     * ARGB_8888 bitmap of the given size. Callers pass the view's laid-out width and height, so
     * the whole view is captured at screen resolution.
     */
    private static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Reserves a unique name in the app-private Pictures folder with createTempFile, then deletes
     * the empty file so that only the path is kept; setas then writes the file again through its
     * content URI. The name is "image", a 14-digit yyyyMMddHHmmss timestamp and "_", followed by
     * the random digits createTempFile adds and ".jpg".
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "image" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File file = File.createTempFile(imageFileName, ".jpg", storageDir);
        if (file.exists()) {
            file.delete();
        }
        // The path is stored in pictureFilePath as well as returned.
        pictureFilePath = file.getAbsolutePath();
        return file;
    }

    /**
     * Sends a plain-text invitation with a subject and the store link through a "Share link!"
     * chooser. If the chooser can't be started, the exception is printed and ignored.
     */
    public void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        String shareSub = "Sorry Cards Messages & Greetings";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);

        String shareBody = "Hey! Install this App for Amazing Sorry Cards. https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        try {
            startActivity(Intent.createChooser(sharingIntent, "Share link!"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only grantResults[0] is checked; it belongs to READ_EXTERNAL_STORAGE, the first entry of
     * PERMISSIONS_STORAGE. On a grant, the request code resumes share (1), download (2) or setas
     * (3) for the slot in check_setas. On a denial where the platform will no longer show a
     * rationale, as after the user chose not to be asked again, allow_permission points to the
     * app's settings. A denial that still allows a rationale does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                share();
            }
            if (requestCode == 2) {
                download();
            }
            if (requestCode == 3) {
                setas();
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            allow_permission();
        }
    }

    /**
     * Non-cancelable dialog whose only button opens this app's details page in the system
     * settings, where the permissions can be granted by hand.
     */
    public void allow_permission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(Html.fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n" +
                "    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"));
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Allow Permission",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    protected void onDestroy() {
        // Resource id 0 clears each ImageView before super.onDestroy(), so the views let go of
        // their drawables.
        Image.setImageResource(0);
        Imagetwo.setImageResource(0);
        Imagethree.setImageResource(0);
        Imagefour.setImageResource(0);
        Imagefive.setImageResource(0);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Code 2 comes from the share chooser started by share(). Whatever the result code, all
        // watermarks are hidden. If the counter is at 3 and at least three downloads or shares
        // have happened, downshareNo restarts and the rating dialog opens.
        if (requestCode == 2) {
            WaterMark.setVisibility(View.INVISIBLE);
            WaterMark2.setVisibility(View.INVISIBLE);
            WaterMark3.setVisibility(View.INVISIBLE);
            WaterMark4.setVisibility(View.INVISIBLE);
            WaterMark5.setVisibility(View.INVISIBLE);

            if (rate == 3 && downshareNo >= 3) {
                downshareNo = 0;
                ratingApp();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With the counter at 3, Back shows the rating dialog and stays on this screen. Otherwise it
     * starts MainActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (rate == 3) {
            ratingApp();
        } else {
            startActivity(new Intent(BelatedBirthday.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Casts Image's drawable to BitmapDrawable, compresses its bitmap to JPEG at quality 90 and
     * passes the bytes to ImageEdit as the "picture" extra. The watermark is not part of it.
     * create2 to create5 do the same for the other four slots.
     */
    public void create1() {
        // The result is held in the shared bitmap, baos and imageBytes fields, so each create call
        // replaces whatever the last one left there.
        bitmap = ((BitmapDrawable) Image.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        imageBytes = baos.toByteArray();

        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }

    /**
     * Same steps as create1, applied to Imagetwo.
     */
    public void create2() {
        bitmap = ((BitmapDrawable) Imagetwo.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        imageBytes = baos.toByteArray();

        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }

    /**
     * Same steps as create1, applied to Imagethree.
     */
    public void create3() {
        bitmap = ((BitmapDrawable) Imagethree.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        imageBytes = baos.toByteArray();

        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }

    /**
     * Same steps as create1, applied to Imagefour.
     */
    public void create4() {
        bitmap = ((BitmapDrawable) Imagefour.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        imageBytes = baos.toByteArray();

        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }

    /**
     * Same steps as create1, applied to Imagefive.
     */
    public void create5() {
        bitmap = ((BitmapDrawable) Imagefive.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        imageBytes = baos.toByteArray();

        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }

    /**
     * Advances the rating counter by one step for each download or share and saves it, moving it 0
     * → 1 → 2 → 3. At 3 or 4 it stays unchanged. For example, on a fresh install three downloads
     * bring it to 3; after that, Back, a cancelled save dialog or a returning share can open the
     * rating dialog.
     */
    public void rate_sharedpref() {
        if (rate == 0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = pref.edit();
            // apply() writes in the background, but the field already holds the new value, so
            // later checks on this screen see it at once.
            editor1.putInt("key", rate);
            editor1.apply();
        } else if (rate == 1) {
            rate = 2;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = pref.edit();
            editor1.putInt("key", rate);
            editor1.apply();
        } else if (rate == 2) {
            rate = 3;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = pref.edit();
            editor1.putInt("key", rate);
            editor1.apply();
        }
    }
}
