/*
 * Shows pages of greeting-card images, four cards at a time, and lets the user hand a card to the
 * system's set-as chooser, save it to the gallery, share it, or open it in ImageEdit. The count
 * field picks the page and showPage() maps it to drawables, while every row button first stores
 * its row number, 1 to 5, in check_setas so that setas(), download() and share() know which view
 * to draw. On Android 9 and below a missing storage permission defers the action to
 * onRequestPermissionsResult(), which resumes it by request code: 1 share, 2 download, 3 set as.
 * Saving and sharing show the row's watermark before the row is drawn into a bitmap, advance the
 * saved rate stage and the in-memory downshareNo count, and hide the watermarks again when the
 * share chooser returns or the save dialog is cancelled. Those two values decide when ratingApp()
 * asks for a rating, which back presses also trigger once rate reaches 3.
 */
package com.alnorel.happybirthdayqoutes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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

/**
 * Fields ending in one to five, and the linearN, WaterMarkN and createN views, line up by number,
 * so one row number from check_setas picks one of each.
 */
public class Boss extends Activity {
    ImageView Subscribe;
    LinearLayout Setasone, Setastwo, Setasthree, Setasfour, Setasfive, Shareone, Sharetwo, Sharethree, Sharefour, Sharefive, Downloadone, Downloadtwo, Downloadthree, Downloadfour, Downloadfive;
    SharedPreferences pref;
    /**
     * rate is the rating-prompt stage kept under "key" in the "My Pref" file: rate_sharedpref()
     * moves it 0, 1, 2, 3, the rating dialog sets it to 4 or back to 0, and at 3 ratingApp() is
     * shown. ads is only read from "ads" in the same file.
     */
    int rate = 0, ads = 0;
    int stopAdsClicked = 0;
    ImageView image_stopads,back;
    LinearLayout LL1, LL2, LL3, LL4, LL5;
    private static final String TAG = "Boss";
    boolean deny;
    ScrollView Scroll;
    ImageView Image,Imagetwo,Imagethree,Imagefour,Imagefive;
    SharedPreferences sharedPreferences;
    /**
     * Static, so this handle to the "payment" file outlives an activity instance; onCreate and
     * onStart both assign it before reading "check".
     */
    static SharedPreferences sharedPreferencesStopAd;
    android.widget.TextView WaterMark, WaterMark2, WaterMark3, WaterMark4, WaterMark5;
    RelativeLayout linear1, linear2, linear3, linear4, linear5;
    /**
     * Page index, kept in 0..3 by the previous and next handlers. showPage() maps each value to four
     * drawables.
     */
    int count = 0;
    android.widget.TextView Textone;
    Boolean check,check1;
    Button Previousone, Nextone;
    SharedPreferences proPreferences;
    LinearLayout create1,create2,create3,create4,create5;
    Intent editIntent;
    byte[] pictureBytes;
    ByteArrayOutputStream baos;
    Bitmap bitmap;
    /**
     * Requested as a whole for every storage check; results come back in this order, so
     * grantResults[0] in onRequestPermissionsResult is the read permission, not the write one.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET};
    String pictureFilePath;
    /**
     * Row number 1 to 5 of the last tapped set-as, download or share button. It stays set while a
     * permission request is pending, so the resumed action works on the same row.
     */
    int check_setas;
    /**
     * Content URI of the temporary JPEG written by setas(); if the file can't be created, setas()
     * returns before this is reassigned.
     */
    Uri photoURI;
    Activity activity;
    String appname;
    /**
     * Wires every control once. pref is assigned here, and onStart() and onResume() read it
     * afterwards, so this must stay the first lifecycle step that touches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shayari);
        activity = this;
        proPreferences = getSharedPreferences("pro", 0);
        check1 = proPreferences.getBoolean("lock", true);
        activity = this;
        findViewById(R.id.ShareApp).setOnClickListener(view -> {
            shareApp();
        });
        Previousone = findViewById(R.id.previous1);
        Nextone = findViewById(R.id.next1);
        Scroll = findViewById(R.id.scroll);
        Textone = findViewById(R.id.text1);
        Textone.setText("Boss");


        image_stopads = findViewById(R.id.stop_ads);
        image_stopads.setVisibility(View.GONE);
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);

        check = sharedPreferencesStopAd.getBoolean("check", true);
        // "MyPref" here and "My Pref" below are two separate preference files: "deny" comes from
        // the first, the rating stage from the second.
        sharedPreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        deny = sharedPreferences.getBoolean("deny", false);
        Subscribe = findViewById(R.id.subscribeus);
        Subscribe.setOnClickListener(view -> {
            startActivity(new Intent(Boss.this, FragmentAbout.class));
        });
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Restores the saved stage; the current field value, 0 on a new instance, is the default
        // when the key is missing.
        rate = pref.getInt("key", rate);
        ads = pref.getInt("ads", ads);
        appname = getResources().getString(R.string.app_name);
        back = findViewById(R.id.back);
        // Routed through onBackPressed() so the on-screen arrow gets the same rating check as the
        // system back key.
        back.setOnClickListener(view -> {
            onBackPressed();
        });
        // Steps one page back with wrap-around: from page 0, count becomes -1 and is reset to 3,
        // the last page. enable() follows showPage() because the new cards have not been saved
        // yet, so every download button must be usable again.
        Previousone.setOnClickListener(view -> {
            Scroll.fullScroll(ScrollView.FOCUS_UP);
            count--;
            if (count < 0) {
                count = 3;
            }
            showPage();
            enable();
            Scroll.fullScroll(ScrollView.FOCUS_UP);

        });
        // Steps one page forward; from page 3, count becomes 4 and wraps to 0.
        Nextone.setOnClickListener(view -> {
            Scroll.fullScroll(ScrollView.FOCUS_UP);
            count++;
            if (count > 3) {
                count = 0;
            }
            showPage();
            enable();
            Scroll.fullScroll(ScrollView.FOCUS_UP);
        });

        // The image-side arrows repeat the two button handlers above; all four must change
        // together if the page range changes.
        findViewById(R.id.backImg).setOnClickListener(view -> {
            Scroll.fullScroll(ScrollView.FOCUS_UP);
            count--;
            if (count < 0) {
                count = 3;
            }
            showPage();
            enable();
            Scroll.fullScroll(ScrollView.FOCUS_UP);
        });
        findViewById(R.id.nextImg).setOnClickListener(view -> {
            Scroll.fullScroll(ScrollView.FOCUS_UP);
            count++;
            if (count > 3) {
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
        // All watermarks start hidden; only download() and share() reveal the one for the chosen
        // row, just before that row is drawn into a bitmap.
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
        create1= findViewById(R.id.create1);
        create2= findViewById(R.id.create2);
        create3= findViewById(R.id.create3);
        create4= findViewById(R.id.create4);
        create5= findViewById(R.id.create5);
        Scroll.fullScroll(ScrollView.FOCUS_UP);

        // Same drawables as page 0 in showPage(), so the first screen matches count = 0. Row five
        // and its buttons are hidden, leaving four cards per page.
        Image.setImageResource(R.drawable.boss1);
        Imagetwo.setImageResource(R.drawable.boss2);
        Imagethree.setImageResource(R.drawable.boss3);
        Imagefour.setImageResource(R.drawable.boss4);
        LL5.setVisibility(View.GONE);
        Imagefive.setVisibility(View.GONE);
        Setasfive.setVisibility(View.GONE);
        Sharefive.setVisibility(View.GONE);
        Downloadfive.setVisibility(View.GONE);
        // set as
        Setasone.setOnClickListener(view -> {
            check_setas = 1;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3);
                }  else {
                    setas();
                }
            } else {
                setas();
            }
        });
        Setastwo.setOnClickListener(view -> {
            check_setas = 2;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3);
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
                int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3);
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
                int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3);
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
                int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3);
                } else {
                    setas();
                }
            } else {
                setas();
            }
        });
// download
        Downloadone.setOnClickListener(view -> {
            check_setas = 1;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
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
                int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
            } else {
                download();
            }
        });
        // Anonymous-class form of the same handler; Boss.this is needed because plain this would
        // be the listener object.
        Downloadthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(Boss.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Boss.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });
        Downloadfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(Boss.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Boss.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });
        Downloadfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(Boss.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Boss.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

//        share
        Shareone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(Boss.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Boss.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });

        Sharetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(Boss.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Boss.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });

        Sharethree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(Boss.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Boss.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });

        Sharefour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(Boss.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Boss.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });


        Sharefive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(Boss.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Boss.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });


        // open the image in the editor
        create1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create1();
            }
        });

        create2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create2();
            }
        });
        create3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create3();
            }
        });
        create4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create4();
            }
        });
        create5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create5();
            }
        });

        // Only records the tap in stopAdsClicked.
        image_stopads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stopAdsClicked = 1;
                } catch (IllegalStateException e) {

                }
            }
        });
    }

    /**
     * Re-enables all five download buttons and restores their normal background, undoing the grey,
     * disabled state download() puts on a row it has saved. Called after each page change and when
     * a save fails.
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
     * Maps count 0 to 3 to four drawables per page, e.g. count 2 shows boss9 to boss12; any other
     * value leaves the images as they are. LL5 is hidden on every page, so the fifth row never
     * appears.
     */
    public void showPage() {
        if (count == 0) {
            Image.setImageResource(R.drawable.boss1);
            Imagetwo.setImageResource(R.drawable.boss2);
            Imagethree.setImageResource(R.drawable.boss3);
            Imagefour.setImageResource(R.drawable.boss4);
            LL5.setVisibility(View.GONE);
        } else if (count == 1) {

            Image.setImageResource(R.drawable.boss5);
            Imagetwo.setImageResource(R.drawable.boss6);
            Imagethree.setImageResource(R.drawable.boss7);
            Imagefour.setImageResource(R.drawable.boss8);
            LL5.setVisibility(View.GONE);
        } else if (count == 2) {

            Image.setImageResource(R.drawable.boss9);
            Imagetwo.setImageResource(R.drawable.boss10);
            Imagethree.setImageResource(R.drawable.boss11);
            Imagefour.setImageResource(R.drawable.boss12);
            LL5.setVisibility(View.GONE);
        }else if (count == 3) {

            Image.setImageResource(R.drawable.boss13);
            Imagetwo.setImageResource(R.drawable.boss14);
            Imagethree.setImageResource(R.drawable.boss15);
            Imagefour.setImageResource(R.drawable.boss8);
            LL5.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the non-cancelable rating dialog. The star row and the first button store 4 and open
     * the app's store page, the second button stores 4 only, and the later button stores 0, which
     * restarts the counting done by rate_sharedpref(). A view missing from the layout throws
     * inside the try and is only printed.
     */
    public void ratingApp() {
        try {
            final Dialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            Button btn_Awesome = dialog.findViewById(R.id.bawesome);
            Button btn_reason = dialog.findViewById(R.id.breason);
            Button btn_later = dialog.findViewById(R.id.blater);

            LinearLayout StarLinear = dialog.findViewById(R.id.StarLinear);
            StarLinear.setOnClickListener(view -> {
                dialog.dismiss();
                // Stage 4 matches no branch of rate_sharedpref(), so the stage stops advancing and
                // onBackPressed() no longer shows this dialog.
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.SorryCardsGreetings");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);

            });

            btn_Awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.SorryCardsGreetings");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });

            btn_reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                }
            });

            btn_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back to stage 0: three more saves or shares bring rate to 3 again.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the "payment" flag into MainActivity.check on every start. pref was assigned in
     * onCreate(), which always runs first for a new instance.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        MainActivity.check = sharedPreferencesStopAd.getBoolean("check", true);
        rate = pref.getInt("key", rate);
    }

    /**
     * Reloads both values each time the screen returns, so stages saved while it was paused are
     * used; the current field values are the defaults.
     */
    @Override
    protected void onResume() {
        rate = pref.getInt("key", rate);
        ads = pref.getInt("ads", ads);
        super.onResume();
    }

    // for set as button
    private void setas() {
        File pictureFile = null;

        try {
            pictureFile = getPictureFile();
        } catch (IOException e) {
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pictureFile != null) {
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws IllegalArgumentException.
            photoURI = FileProvider.getUriForFile(this, "com.sendgroupsms.SorryCardsGreetings.provider", pictureFile);
        }

        Bitmap bitmap = null;
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setType("image/jpeg");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        switch (check_setas) {
            case 1:
                // Draws the ImageView itself at its laid-out size, whereas download() and share()
                // draw the surrounding linearN layout.
                bitmap = viewToBitmap(Image, Image.getWidth(), Image.getHeight());
                break;
            case 2:
                bitmap = viewToBitmap(Imagetwo, Imagetwo.getWidth(), Imagetwo.getHeight());
                break;
            case 3:
                bitmap = viewToBitmap(Imagethree, Imagethree.getWidth(), Imagethree.getHeight());
                break;
            case 4:
                bitmap = viewToBitmap(Imagefour, Imagefour.getWidth(), Imagefour.getHeight());
                break;
            case 5:
                bitmap = viewToBitmap(Imagefive,Imagefive.getWidth(),Imagefive.getHeight());
                break;
        }
        // Writes at quality 100 through the content resolver. Any exception here, including a null
        // bitmap when check_setas is outside 1 to 5, ends in the toast.
        try {
            OutputStream outputStream = getContentResolver().openOutputStream(photoURI);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.setDataAndType(photoURI, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra("mimeType", "image/jpeg");
        startActivity(Intent.createChooser(intent, "Set as:"));
    }

    /**
     * Stream opened by download_Q() or download_others() and written and closed by download(); it
     * is null when opening failed.
     */
    OutputStream fileOutputStream = null;
    /**
     * Set only by download_others(), so on Android 10 and later it stays null and no scan
     * broadcast is sent.
     */
    Intent mediaScanIntent;

    // for download button
    private void download() {
        switch (check_setas) {
            case 1:
                WaterMark.setVisibility(View.VISIBLE);
                break;
            case 2:
                WaterMark2.setVisibility(View.VISIBLE);
                break;
            case 3:
                WaterMark3.setVisibility(View.VISIBLE);
                break;
            case 4:
                WaterMark4.setVisibility(View.VISIBLE);
                break;
            case 5:
                WaterMark5.setVisibility(View.VISIBLE);
                break;
        }

        // Counts this save toward the rating prompt even if the write below fails.
        rate_sharedpref();

        // API 29 and later save through MediaStore; older versions write a file in the public
        // Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            download_Q();
        } else {
            download_others();
        }

        Bitmap bitmap = null;
        try {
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
                    bitmap = viewToBitmap(linear5,linear5.getWidth(),linear5.getHeight());
                    Downloadfive.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadfive.setEnabled(false);
                    break;
            }

            // JPEG at quality 100 into the stream opened above; a null stream from a failed open
            // throws here and lands in the catch.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // Asks whether to share the saved card; it is not cancelable, so one of the two
            // buttons must close it while the watermark stays visible.
            final Dialog dialog_download = new AlertDialog.Builder(this).create();
            dialog_download.show();
            dialog_download.setContentView(R.layout.download);
            dialog_download.setCancelable(false);
            Button okButton = dialog_download.findViewById(R.id.OkButton);
            Button cancelButton = dialog_download.findViewById(R.id.CancelButton);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // share() uses the same check_setas row and counts again, so saving and then
                    // sharing adds 2 to downshareNo.
                    share();
                    dialog_download.dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaterMark.setVisibility(View.INVISIBLE);
                    WaterMark2.setVisibility(View.INVISIBLE);
                    WaterMark3.setVisibility(View.INVISIBLE);
                    WaterMark4.setVisibility(View.INVISIBLE);
                    WaterMark5.setVisibility(View.INVISIBLE);
                    dialog_download.dismiss();

                    // The rating dialog appears only when the counter has reached 3 and at least
                    // three saves or shares have happened since the last reset.
                    if (rate == 3 && downshareNo >= 3) {
                        downshareNo = 0;
                        ratingApp();
                    }
                }
            });
            // Flush and close run right after the dialog is shown, before any button can be
            // tapped, since the listeners only run later on the UI thread.
            fileOutputStream.flush();
            fileOutputStream.close();
            // Only the pre-Q path sets a scan intent; it is broadcast after close so the scanner
            // sees the finished file.
            if (mediaScanIntent != null) {
                sendBroadcast(mediaScanIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved: the download buttons come back on, the stream is closed and the
            // user is told.
            enable();
            try {
                fileOutputStream.close();
            } catch (Exception ignored) {
            }
            Toast.makeText(this, "The card can't be saved, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a MediaStore image entry under Pictures/My Pics and opens it for writing into
     * fileOutputStream. If insert() or openOutputStream() fails, the exception is printed and the
     * field is set to null, which download() then handles as a failed save. downshareNo goes up
     * even then.
     */
    public void download_Q() {
        downshareNo++;

        // Relative to the shared storage root, giving the same Pictures/My Pics folder the pre-Q
        // path creates.
        String relativeLocation = Environment.DIRECTORY_PICTURES + "/My Pics/";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, "title");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

        Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            fileOutputStream = getContentResolver().openOutputStream(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
    }

    /**
     * Pre-Q save target: makes sure Pictures/My Pics exists, picks an unused random file name and
     * opens a FileOutputStream on it. A FileNotFoundException leaves fileOutputStream null; the
     * scan intent is built either way.
     */
    public void download_others() {
        downshareNo++;

        String filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/My Pics/").toString();
        File folder = new File(filepath);
        // mkdirs() returns false when the folder already exists, so its result is not a failure
        // signal here.
        folder.mkdirs();

        // Random suffix 0..9999, e.g. Image-4821.jpg. A name that already exists is drawn again,
        // so a repeated number never replaces the older picture.
        String filename = "Image-" + new Random().nextInt(10000) + ".jpg";
        File file = new File(folder, filename);

        while (file.exists()) {
            file = new File(folder, "Image-" + new Random().nextInt(10000) + ".jpg");
        }

        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileOutputStream = null;
        }

        // Asks the media scanner to index the file so that galleries list it, once download() has
        // written it.
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
    }

    // for share button
    public void share() {
        downshareNo++;

        switch (check_setas) {
            case 1:
                WaterMark.setVisibility(View.VISIBLE);
                break;
            case 2:
                WaterMark2.setVisibility(View.VISIBLE);
                break;
            case 3:
                WaterMark3.setVisibility(View.VISIBLE);
                break;
            case 4:
                WaterMark4.setVisibility(View.VISIBLE);
                break;
            case 5:
                WaterMark5.setVisibility(View.VISIBLE);
                break;
        }

        // Advances the rating stage on every share, including one started from the save dialog.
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
                bitmap = viewToBitmap(linear5,linear5.getWidth(),linear5.getHeight());
                break;
        }
        // Lies under the app's own external files directory, which is removed with the app.
        File imagePath = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images");
        imagePath.mkdirs();
        // Fixed name, so every share overwrites the previous Image_123.png and only the latest
        // shared card is kept there.
        String filename = "Image_" + 123 + ".png";
        File file = new File(imagePath, filename);
        FileOutputStream fileOutputStream = null;
        // Write errors are only printed; the chooser below is still launched with the URI of this
        // path.
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The authority is the package name plus ".provider"; the file must lie in a path that
        // provider exposes, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/png");
        startActivityForResult(Intent.createChooser(intent, "Share with"), 2);
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the given size, 4 bytes per pixel: a 1080 by
     * 1350 view takes 5,832,000 bytes. The view draws its current state, so a watermark made
     * visible just before is included. createBitmap throws IllegalArgumentException when width or
     * height is 0, as for a view not yet laid out.
     */
    private static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Creates an empty, uniquely named JPEG in app-specific Pictures storage: the prefix is image,
     * a 14-digit yyyyMMddHHmmss stamp and an underscore, and createTempFile adds a random part.
     * The file is deleted straight away, so only its path, also kept in pictureFilePath, is
     * returned for setas() to write to.
     */
    private File getPictureFile() throws IOException {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "image" + timestamp + "_";
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (!dir.exists()) {
            dir.mkdirs();
        }
        File pictureFile = File.createTempFile(imageFileName, ".jpg", dir);
        if (pictureFile.exists()) {
            pictureFile.delete();
        }
        pictureFilePath = pictureFile.getAbsolutePath();
        return pictureFile;
    }

    /**
     * Moves rate one stage toward 3 and saves it, e.g. a fresh install at 0 reaches 3 after three
     * saves or shares. Stages 3 and 4 match no branch and are left unchanged, so the prompt stage
     * at 3 and the opt-out at 4 persist.
     */
    public void rate_sharedpref() {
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
    }

    /**
     * Opens a fixed web page in a viewer app through ACTION_VIEW.
     */
    public void externalLink() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/bulk-messaging/pc-to-mobile.html"));
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/bulk-messaging/pc-to-mobile.html"));
            startActivity(browserIntent);

        }
    }

    /**
     * Shares a plain-text invitation with a store link through a chooser; if the chooser can't
     * start, the exception is dropped and nothing is shown.
     */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sorry Cards Messages & Greetings");

        intent.putExtra(Intent.EXTRA_TEXT, "Hey! Install this App for Amazing Sorry Cards. https://play.google.com/store/apps/details?id=com.example.SorryCardsGreetings");

        try {
            startActivity(Intent.createChooser(intent, "Share link!"));
        } catch (Exception e) {
        }
    }

    /**
     * Resumes the action that asked for permission, using the codes set by the row handlers: 1
     * share, 2 download, 3 set as. Only the first result, for READ_EXTERNAL_STORAGE, is tested; an
     * empty result array, as after an interrupted request, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((grantResults.length > 0)
                && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            // The checks are separate ifs, but the three codes are distinct, so at most one action
            // runs.
            if (requestCode == 1) {
                share();
            } if (requestCode == 2) {
                download();
            } if (requestCode == 3) {
                setas();
            }
        } else {
            // When the system would not show a rationale for the write permission, the settings
            // dialog is offered instead; otherwise a denial does nothing and the user can tap
            // again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                allow_permission();
            }
        }
    }

    /**
     * Non-cancelable dialog whose only button opens this app's details page in system settings,
     * where storage permissions can be granted by hand.
     */
    public void allow_permission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(Html.fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n" +
                "    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"));
        builder.setCancelable(false);
        builder.setPositiveButton("Allow Permission", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Clears the five ImageViews before the activity is torn down; resource id 0 sets no image.
     */
    @Override
    protected void onDestroy() {
        Image.setImageResource(0);
        Imagetwo.setImageResource(0);
        Imagethree.setImageResource(0);
        Imagefour.setImageResource(0);
        Imagefive.setImageResource(0);
        super.onDestroy();
    }

    /**
     * Saves and shares since the last rating prompt. It is not persisted, so it starts at 0 with
     * each new activity instance while rate survives restarts; the prompt needs both rate == 3 and
     * at least three of these.
     */
    int downshareNo = 0;

    /**
     * Request code 2 here is the share chooser from share(), a separate numbering from permission
     * request code 2. Returning from it hides every watermark and, e.g. with rate 3 and
     * downshareNo 3, resets the count to 0 and shows the rating dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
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
     * At stage 3 the rating dialog is shown and the user stays on this screen; any other stage
     * starts MainActivity and finishes this one.
     */
    @Override
    public void onBackPressed() {
        if (rate == 3) {
            ratingApp();
        } else {
            startActivity(new Intent(Boss.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Takes the bitmap of the image now shown in row one, encodes it as JPEG at quality 90 and
     * passes the bytes to ImageEdit as the "picture" extra. The cast needs a BitmapDrawable, as
     * bitmap image resources give; other drawable types throw ClassCastException. Neither the
     * watermark nor the row layout is included.
     */
    public void create1() {
            bitmap = ((BitmapDrawable) Image.getDrawable()).getBitmap();
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            pictureBytes = baos.toByteArray();
            editIntent = new Intent(getApplicationContext(), ImageEdit.class);
            editIntent.putExtra("picture", pictureBytes);
            startActivity(editIntent);
    }
    /**
     * Same as create1() for the second row's image.
     */
    public void create2() {
            bitmap = ((BitmapDrawable) Imagetwo.getDrawable()).getBitmap();
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            pictureBytes = baos.toByteArray();
            editIntent = new Intent(getApplicationContext(), ImageEdit.class);
            editIntent.putExtra("picture", pictureBytes);
            startActivity(editIntent);
    }
    /**
     * Same as create1() for the third row's image.
     */
    public void create3() {
            bitmap = ((BitmapDrawable) Imagethree.getDrawable()).getBitmap();
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            pictureBytes = baos.toByteArray();
            editIntent = new Intent(getApplicationContext(), ImageEdit.class);
            editIntent.putExtra("picture", pictureBytes);
            startActivity(editIntent);
    }
    /**
     * Same as create1() for the fourth row's image.
     */
    public void create4() {
            bitmap = ((BitmapDrawable) Imagefour.getDrawable()).getBitmap();
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            pictureBytes = baos.toByteArray();
            editIntent = new Intent(getApplicationContext(), ImageEdit.class);
            editIntent.putExtra("picture", pictureBytes);
            startActivity(editIntent);
    }
    /**
     * Same as create1() for the fifth row's image, which showPage() keeps hidden.
     */
    public void create5() {
            bitmap = ((BitmapDrawable) Imagefive.getDrawable()).getBitmap();
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            pictureBytes = baos.toByteArray();
            editIntent = new Intent(getApplicationContext(), ImageEdit.class);
            editIntent.putExtra("picture", pictureBytes);
            startActivity(editIntent);
    }
}
