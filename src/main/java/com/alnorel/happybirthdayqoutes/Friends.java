/*
 * Shows greeting-card images five at a time across eighteen wrapping pages, and for any slot lets
 * the user pass the card to another app through a Set as chooser, save it to the shared Pictures
 * folder, share it, or open it in ImageEdit. Each slot button first stores its slot number 1 to 5
 * in check_setas. On Android P and older it then asks for storage permission. After that it calls
 * setas, download or share, which all read check_setas and draw the chosen view into a bitmap with
 * viewToBitmap. download relies on download_Q or download_others to open fileOutputStream before
 * it compresses into it. Downloads and shares also advance a rating stage stored under "key" in
 * the My Pref preferences and a per-session counter, downshareNo, which together decide when
 * ratingApp shows its prompt.
 */
package com.alnorel.happybirthdayqoutes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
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
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
 * Holds both the view references and the state that its button handlers share; the shown work all
 * runs inside listener and lifecycle callbacks.
 */
public class Friends extends Activity {
    /**
     * count is the page index, kept in 0 to 17 by the wrapping in the navigation listeners. rate
     * is the rating stage: 0 to 3 while rate_sharedpref counts up, 4 after the star row, awesome
     * or reason button. It is persisted so it survives restarts.
     */
    int count=0, rate = 0;
    SharedPreferences pref;
    Button Previousone, Nextone;
    ScrollView Scroll;
    TextView Textone;
    String appname;
    LinearLayout linearads3, linearads4;
    /**
     * Image to Imagefive are the pictures of slots 1 to 5; setas and the create methods read them
     * directly.
     */
    ImageView Image, Imagetwo, Imagethree, Imagefour, Imagefive, back, Subscribe;
    WallpaperManager wallpaperManager;
    LinearLayout LL1, LL2, LL3, LL4, LL5,Downloadone,Downloadtwo,Downloadthree,Downloadfour
            , Downloadfive, Sharefive, Shareone, Sharetwo, Sharethree, Sharefour, Setasfive, Setasfour,
            Setasthree, Setastwo, Setasone;

    static final String ITEM_SKU = "stop.ads";
    static final String ITEM_SKU2 = "unlock.pro";
    /**
     * Absolute path of the last file reserved by getPictureFile; it is recorded here, while setas
     * works from photoURI.
     */
    String pictureFilePath;
    /**
     * linear1 to linear5 are the layouts for slots 1 to 5 that download and share draw into
     * bitmaps.
     */
    RelativeLayout linear1, linear2, linear3, linear4, linear5;
    Activity activity;
    static SharedPreferences sharedPreferencesStopAd;
    Boolean check;
    SharedPreferences sharedPreferences;
    /**
     * Downloads and shares counted since the rating prompt last appeared. It lives only in memory,
     * so a new instance of this activity starts again from 0, and it is reset to 0 only when the
     * prompt is shown.
     */
    int downshareNo = 0;
    boolean deny = false;
    View view = null;
    int ads = 0;
    int stopAdsClicked = 0;
    FrameLayout frameLayout;
    FrameLayout frameLayout2;
    CountDownTimer countDownTimer;
    /**
     * One watermark per slot, in the same order as the images and layouts.
     */
    TextView WaterMark, WaterMark2, WaterMark3,WaterMark4, WaterMark5 ;
    private static final String TAG = "Friends";
    Uri photoURI;
    byte[] imageBytes;
    ByteArrayOutputStream baos;
    Bitmap bitmap;
    Intent editIntent;
    /**
     * Slot 1 to 5 that the next setas, download or share works on. It is set by the tapped button
     * before any permission request, so the same slot is still in place when
     * onRequestPermissionsResult resumes the action.
     */
    int check_setas;
    Boolean check1;
    /**
     * Stream opened by download_Q or download_others and consumed and closed by download; it is
     * null when opening failed.
     */
    OutputStream fileOutputStream = null;
    /**
     * Scan request for a file saved through download_others; download broadcasts it only when it
     * is not null.
     */
    Intent mediaScanIntent;
    SharedPreferences sp1;

    ImageView image_stopads;

    /**
     * Requested together on Android P and older. Only the first entry's result is inspected in
     * onRequestPermissionsResult, so the order of this array matters.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };
    /**
     * Wires every control, loads the stored flags and the rating stage, and shows page 0; nothing
     * is saved or shared until a button is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shayari);
        // Kept in a field because allow_permission and the rationale check use it as their
        // context.
        activity = this;
        // The "lock" flag from the "pro" preferences defaults to true when it was never stored.
        sp1 = getSharedPreferences("pro", 0);

        check1 = sp1.getBoolean("lock", true);

        Previousone = findViewById(R.id.previous1);
        Nextone = findViewById(R.id.next1);
        Scroll = findViewById(R.id.scroll);
        Textone = findViewById(R.id.text1);
        Textone.setText("Friends");

        image_stopads = findViewById(R.id.stop_ads);
        image_stopads.setVisibility(View.GONE);

        // Payment flag read from the "payment" preferences, defaulting to true; onStart reads the
        // same key again into MainActivity.check.
        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        // "deny" comes from the preferences file named MyPref, which is a different file from "My
        // Pref" where the rating stage lives.
        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        deny = sharedPreferences.getBoolean("deny", false);

        // Shares a text link to the app rather than a card; see shareApp.
        findViewById(R.id.ShareApp).setOnClickListener(v -> shareApp());

        Subscribe= findViewById(R.id.subscribeus);
        Subscribe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Friends.this, FragmentAbout.class);
                startActivity(intent);
            }
        });
        // Initial rate and ads come from the "My Pref" file. The fallback is the field's current
        // value, which is 0 on a fresh instance, so a first launch starts at stage 0.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", rate);
        ads = pref.getInt("ads", ads);

        appname = getResources().getString(R.string.app_name);

        back = findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Previous steps one page back. Scrolling to the top both before and after showPage keeps
        // the list at its start once the five new images are set. enable turns every download
        // button back on because the new page holds different cards.
        Previousone.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count=count-1;
                if(count<0){
                    // Wraps from the first page to the last: count 0 minus 1 gives -1, which
                    // becomes 17.
                    count=17;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        Nextone.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count=count+1;
                // Wraps from the last page to the first: 17 plus 1 gives 18, which becomes 0, so
                // count always stays within the 18 cases of showPage.
                if(count>17){
                    count=0;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // The image arrows behave exactly like the Previous and Next buttons above, so a change to
        // paging must be made in all four listeners.
        findViewById(R.id.backImg).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count=count-1;
                if(count<0){
                    count=17;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        findViewById(R.id.nextImg).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count=count+1;
                if(count>17){
                    count=0;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        LL1 = findViewById(R.id.ll1);
        LL2 = findViewById(R.id.ll2);
        LL3 = findViewById(R.id.ll3);
        LL4 = findViewById(R.id.ll4);
        LL5 = findViewById(R.id.ll5);

        linear1= findViewById(R.id.linear1);
        linear2= findViewById(R.id.linear2);
        linear3= findViewById(R.id.linear3);
        linear4= findViewById(R.id.linear4);
        linear5= findViewById(R.id.linear5);

        WaterMark = findViewById(R.id.WaterMark);
        WaterMark2 = findViewById(R.id.WaterMark2);
        WaterMark3 = findViewById(R.id.WaterMark3);
        WaterMark4 = findViewById(R.id.WaterMark4);
        WaterMark5 = findViewById(R.id.WaterMark5);
        // Watermarks start hidden and are made visible only while a card is being saved or shared,
        // so they appear in the captured image but not during normal browsing.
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
        Sharetwo= findViewById(R.id.share2);
        Sharethree = findViewById(R.id.share3);
        Sharefour = findViewById(R.id.share4);
        Sharefive = findViewById(R.id.share5);

        Downloadone = findViewById(R.id.download1);
        Downloadtwo = findViewById(R.id.download2);
        Downloadthree = findViewById(R.id.download3);
        Downloadfour = findViewById(R.id.download4);
        Downloadfive = findViewById(R.id.download5);

        // create1 to create5 are declared further down, beside the methods of the same names.
        create1= findViewById(R.id.create1);
        create2= findViewById(R.id.create2);
        create3= findViewById(R.id.create3);
        create4= findViewById(R.id.create4);
        create5= findViewById(R.id.create5);

        Scroll.fullScroll(ScrollView.FOCUS_UP);

        // The starting images match page 0 of showPage, since count begins at 0.
        Image.setImageResource(R.drawable.friend1);
        Imagetwo.setImageResource(R.drawable.friend2);
        Imagethree.setImageResource(R.drawable.friend3);
        Imagefour.setImageResource(R.drawable.friend4);
        Imagefive.setImageResource(R.drawable.friend5);

        // Set as for slot 1. On Android P and older, WRITE_EXTERNAL_STORAGE must be granted first.
        // If it is not, the request is made with code 3 and onRequestPermissionsResult calls setas
        // once it is granted. Above P, setas runs at once.
        Setasone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });
        // Same flow as slot 1, with slot 2; the Set as listeners differ only in the number stored
        // in check_setas.
        Setastwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });

        Setasthree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });
        Setasfour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });
        Setasfive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });

        // Download for slot 1 uses permission request code 2, which onRequestPermissionsResult
        // maps to download; the other download listeners differ only in their slot number.
        Downloadone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

        Downloadtwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

        Downloadthree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

        Downloadfour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

        Downloadfive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

        // Share for slot 1 uses permission request code 1, which onRequestPermissionsResult maps
        // to share; the other share listeners differ only in their slot number.
        Shareone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });
        Sharetwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });

        Sharethree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });

        Sharefour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });
        Sharefive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Friends.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Friends.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });
        // Each create button opens ImageEdit with the image shown in the same slot at that moment,
        // so it follows page changes.
        create1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {create1();

            }
        });
        create2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {create2();

            }
        });
        create3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {create3();

            }
        });
        create4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {create4();

            }
        });
        create5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {create5();

            }
        });

        // The stop-ads image is hidden above, and tapping it only records stopAdsClicked as 1.
        image_stopads.setOnClickListener(v -> {
                    try {
                        stopAdsClicked = 1;
                    } catch (IllegalStateException e) {

                    }
        });
    }

    /**
     * Restores every download button to enabled with the normal background. download greys out the
     * button it used so the same card is not saved twice in a row. This runs on each page change
     * and when a save fails.
     */
    public void enable(){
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
     * Maps count to five drawables, one per slot. Pages 0 and 1 use friend1 to friend10 in order.
     * Pages 2 to 7 take four consecutive images from friend11 to friend34, plus one of friend35 to
     * friend40 in the fifth slot. Pages 8 to 16 run from friend41 to friend85. For example, count
     * 3 gives friend15, friend16, friend17, friend18 and friend36. A count outside 0 to 17 leaves
     * the images unchanged.
     */
    public void showPage(){
        if (count==0){
            Image.setImageResource(R.drawable.friend1);
            Imagetwo.setImageResource(R.drawable.friend2);
            Imagethree.setImageResource(R.drawable.friend3);
            Imagefour.setImageResource(R.drawable.friend4);
            Imagefive.setImageResource(R.drawable.friend5);
        }
        else if (count==1){
            Image.setImageResource(R.drawable.friend6);
            Imagetwo.setImageResource(R.drawable.friend7);
            Imagethree.setImageResource(R.drawable.friend8);
            Imagefour.setImageResource(R.drawable.friend9);
            Imagefive.setImageResource(R.drawable.friend10);
        }
        else if (count==2){
            Image.setImageResource(R.drawable.friend11);
            Imagetwo.setImageResource(R.drawable.friend12);
            Imagethree.setImageResource(R.drawable.friend13);
            Imagefour.setImageResource(R.drawable.friend14);
            Imagefive.setImageResource(R.drawable.friend35);
        }
        else if (count==3){
            Image.setImageResource(R.drawable.friend15);
            Imagetwo.setImageResource(R.drawable.friend16);
            Imagethree.setImageResource(R.drawable.friend17);
            Imagefour.setImageResource(R.drawable.friend18);
            Imagefive.setImageResource(R.drawable.friend36);
        }
        else if (count==4){
            Image.setImageResource(R.drawable.friend19);
            Imagetwo.setImageResource(R.drawable.friend20);
            Imagethree.setImageResource(R.drawable.friend21);
            Imagefour.setImageResource(R.drawable.friend22);
            Imagefive.setImageResource(R.drawable.friend37);
        }
        else if (count==5){
            Image.setImageResource(R.drawable.friend23);
            Imagetwo.setImageResource(R.drawable.friend24);
            Imagethree.setImageResource(R.drawable.friend25);
            Imagefour.setImageResource(R.drawable.friend26);
            Imagefive.setImageResource(R.drawable.friend38);
        }
        else if (count==6){
            Image.setImageResource(R.drawable.friend27);
            Imagetwo.setImageResource(R.drawable.friend28);
            Imagethree.setImageResource(R.drawable.friend29);
            Imagefour.setImageResource(R.drawable.friend30);
            Imagefive.setImageResource(R.drawable.friend39);
        }
        else if (count==7){
            Image.setImageResource(R.drawable.friend31);
            Imagetwo.setImageResource(R.drawable.friend32);
            Imagethree.setImageResource(R.drawable.friend33);
            Imagefour.setImageResource(R.drawable.friend34);
            Imagefive.setImageResource(R.drawable.friend40);
        }
        else if (count==8){
            Image.setImageResource(R.drawable.friend41);
            Imagetwo.setImageResource(R.drawable.friend42);
            Imagethree.setImageResource(R.drawable.friend43);
            Imagefour.setImageResource(R.drawable.friend44);
            Imagefive.setImageResource(R.drawable.friend45);
        }

        else if (count==9){
            Image.setImageResource(R.drawable.friend46);
            Imagetwo.setImageResource(R.drawable.friend47);
            Imagethree.setImageResource(R.drawable.friend48);
            Imagefour.setImageResource(R.drawable.friend49);
            Imagefive.setImageResource(R.drawable.friend50);
        }
        else if (count==10){
            Image.setImageResource(R.drawable.friend51);
            Imagetwo.setImageResource(R.drawable.friend52);
            Imagethree.setImageResource(R.drawable.friend53);
            Imagefour.setImageResource(R.drawable.friend54);
            Imagefive.setImageResource(R.drawable.friend55);
        }
        else if (count==11){
            Image.setImageResource(R.drawable.friend56);
            Imagetwo.setImageResource(R.drawable.friend57);
            Imagethree.setImageResource(R.drawable.friend58);
            Imagefour.setImageResource(R.drawable.friend59);
            Imagefive.setImageResource(R.drawable.friend60);
        }
        else if (count==12){
            Image.setImageResource(R.drawable.friend61);
            Imagetwo.setImageResource(R.drawable.friend62);
            Imagethree.setImageResource(R.drawable.friend63);
            Imagefour.setImageResource(R.drawable.friend64);
            Imagefive.setImageResource(R.drawable.friend65);
        }
        else if (count==13){
            Image.setImageResource(R.drawable.friend66);
            Imagetwo.setImageResource(R.drawable.friend67);
            Imagethree.setImageResource(R.drawable.friend68);
            Imagefour.setImageResource(R.drawable.friend69);
            Imagefive.setImageResource(R.drawable.friend70);
        }
        else if (count==14){
            Image.setImageResource(R.drawable.friend71);
            Imagetwo.setImageResource(R.drawable.friend72);
            Imagethree.setImageResource(R.drawable.friend73);
            Imagefour.setImageResource(R.drawable.friend74);
            Imagefive.setImageResource(R.drawable.friend75);
        }
        else if (count==15){
            Image.setImageResource(R.drawable.friend76);
            Imagetwo.setImageResource(R.drawable.friend77);
            Imagethree.setImageResource(R.drawable.friend78);
            Imagefour.setImageResource(R.drawable.friend79);
            Imagefive.setImageResource(R.drawable.friend80);
        }
        else if (count==16){
            Image.setImageResource(R.drawable.friend81);
            Imagetwo.setImageResource(R.drawable.friend82);
            Imagethree.setImageResource(R.drawable.friend83);
            Imagefour.setImageResource(R.drawable.friend84);
            Imagefive.setImageResource(R.drawable.friend85);
        }
        else if (count==17){
            Image.setImageResource(R.drawable.friend86);
            Imagetwo.setImageResource(R.drawable.friend87);
            Imagethree.setImageResource(R.drawable.friend88);
            // The last page reuses friend14 and friend40, which also appear on pages 2 and 7.
            Imagefour.setImageResource(R.drawable.friend14);
            Imagefive.setImageResource(R.drawable.friend40);
        }
    }
    /**
     * Custom rating dialog. The star row, awesome and reason buttons set rate to 4, which neither
     * rate_sharedpref nor onBackPressed acts on, so the prompt never returns. The later button
     * resets rate to 0, and three more downloads or shares bring the prompt back.
     */
    public void ratingApp() {
        // The try covers only building and showing the dialog; the click listeners run later,
        // outside it, so their exceptions are not caught here.
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before its layout is set, and the buttons are looked up only
            // after setContentView, so they are found in the rateus layout.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            final Button awesome = dialog.findViewById(R.id.bawesome);
            final Button reason = dialog.findViewById(R.id.breason);
            final Button later = dialog.findViewById(R.id.blater);
            final LinearLayout StarLinear = dialog.findViewById(R.id.StarLinear);

            // The star row and the awesome button behave the same: dismiss, store stage 4, then
            // open the store page with ACTION_VIEW.
            StarLinear.setOnClickListener(view -> {
                dialog.dismiss();
                rate = 4;
                SharedPreferences.Editor editor1 = getSharedPreferences("My Pref", MODE_PRIVATE).edit();
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                editor1.putInt("key", rate);
                editor1.apply();

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.greetingcards");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent1);

            });
            awesome.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    rate = 4;
                    SharedPreferences.Editor editor1 = getSharedPreferences("My Pref", MODE_PRIVATE).edit();
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    editor1.putInt("key", rate);
                    editor1.apply();

                   Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.greetingcards");
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent1);
                }

            });

            // The reason button stores stage 4 without opening any page.
            reason.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    rate = 4;
                    SharedPreferences.Editor editor1 = getSharedPreferences("My Pref", MODE_PRIVATE).edit();
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    editor1.putInt("key", rate);
                    editor1.apply();
                }
            });

            // Later is the only answer that keeps the prompt in play, since stage 0 lets
            // rate_sharedpref count up again.
            later.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    rate = 0;
                    SharedPreferences.Editor editor1 = getSharedPreferences("My Pref", MODE_PRIVATE).edit();
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    editor1.putInt("key", rate);
                    editor1.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the stored stage and ads count each time the activity returns to the foreground, so
     * the fields match what was last written to "My Pref".
     */
    @Override
    protected void onResume() {
        rate = pref.getInt("key", rate);
        ads = pref.getInt("ads", ads);
        super.onResume();
    }

    /**
     * While a rating is pending (rate 3), back opens the rating dialog instead of leaving.
     * Otherwise MainActivity is started and this activity is finished.
     */
    @Override
    public void onBackPressed() {
        if (rate == 3) {
            ratingApp();
        }else{
            startActivity(new Intent(Friends.this, MainActivity.class));
            finish();
        }

    }

    /**
     * Copies the payment flag into MainActivity.check and re-reads the rating stage each time the
     * activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        MainActivity.check = sharedPreferencesStopAd.getBoolean("check", true);
        rate = pref.getInt("key", rate);
    }

    /**
     * Writes the selected slot's image to a new file in the app's own Pictures directory and
     * offers it to other apps with ACTION_ATTACH_DATA. It draws the ImageView itself rather than
     * the linear1 to linear5 layouts that download and share capture, so no watermark is shown
     * first. It does not touch the rating counters.
     */
    private void setas() {
        File photoFile;
        try {
            // A failure to reserve the file ends here with a toast, before any bitmap is drawn.
            photoFile = getPictureFile();
        } catch (IOException exp) {
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        if (photoFile != null) {
            // The content URI comes from FileProvider with the fixed authority string. The file
            // was only reserved by getPictureFile, and opening the URI for writing below creates
            // it.
            photoURI = FileProvider.getUriForFile(Friends.this, "com.sendgroupsms.SorryCardsGreetings.provider", photoFile);
        }
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setType("image/jpeg");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Bitmap bitmap = null;
        // check_setas picks the ImageView, and the view's current width and height set the bitmap
        // size, so the card must already be laid out.
        switch (check_setas) {
            case 1:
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
                bitmap = viewToBitmap(Imagefive, Imagefive.getWidth(), Imagefive.getHeight());
                break;
        }
        try {
            // Quality 100 is the highest JPEG setting. Any failure here, including a null stream
            // or bitmap, shows the toast and returns before the chooser opens.
            OutputStream out = getContentResolver().openOutputStream(photoURI);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // The read grant lets the app picked in the chooser open the file through the content URI.
        intent.setDataAndType(photoURI, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("mimeType", "image/jpeg");
        startActivity(Intent.createChooser(intent, "Set as:"));
    }

    /**
     * Saves the selected card, with its watermark, to the shared Pictures/My Pics folder. The
     * order matters: the watermark is shown before capture, the output stream is opened before the
     * bitmap is compressed into it, and the stream is closed before the media scan is requested.
     */
    private void download() {
        // Counts this save toward the rating stage even if the save later fails.
        rate_sharedpref();

        // Add WaterMark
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

        // Android Q and later save through MediaStore
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // download_Q and download_others each add 1 to downshareNo and leave the open stream
            // in fileOutputStream.
            download_Q();
        } else {
            download_others();
        }

        Bitmap viewBitmap = null;
        try {
            // The button of the saved slot stays greyed and disabled until enable runs again, on a
            // page change or a failed save.
            switch (check_setas) {
                case 1:
                    viewBitmap = viewToBitmap(linear1, linear1.getWidth(), linear1.getHeight());
                    Downloadone.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadone.setEnabled(false);
                    break;
                case 2:
                    viewBitmap = viewToBitmap(linear2, linear2.getWidth(), linear2.getHeight());
                    Downloadtwo.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadtwo.setEnabled(false);
                    break;
                case 3:
                    viewBitmap = viewToBitmap(linear3, linear3.getWidth(), linear3.getHeight());
                    Downloadthree.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadthree.setEnabled(false);
                    break;
                case 4:
                    viewBitmap = viewToBitmap(linear4, linear4.getWidth(), linear4.getHeight());
                    Downloadfour.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadfour.setEnabled(false);
                    break;
                case 5:
                    viewBitmap = viewToBitmap(linear5, linear5.getWidth(), linear5.getHeight());
                    Downloadfive.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadfive.setEnabled(false);
                    break;
            }
            // If check_setas is outside 1 to 5, viewBitmap stays null. The resulting NullPointerException
            // is caught below and nothing is written.
            viewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // Show Dialog
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // The dialog does not block, so the stream below is flushed and closed right after it
            // appears, before the user answers.
            dialog.show();
            dialog.setContentView(R.layout.download);
            dialog.setCancelable(false);
            final Button OkButton = dialog.findViewById(R.id.OkButton);
            final Button CancelButton = dialog.findViewById(R.id.CancelButton);
            // OK shares the same card through share, which counts again toward downshareNo and
            // rate_sharedpref, so one download followed by OK adds 2 to downshareNo.
            OkButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    share();
                    dialog.dismiss();
                }
            });
            // Cancel hides every watermark; on the share path, onActivityResult does the same once
            // the chooser returns.
            CancelButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    WaterMark.setVisibility(View.INVISIBLE);
                    WaterMark2.setVisibility(View.INVISIBLE);
                    WaterMark3.setVisibility(View.INVISIBLE);
                    WaterMark4.setVisibility(View.INVISIBLE);
                    WaterMark5.setVisibility(View.INVISIBLE);
                    dialog.dismiss();
                    /***** Rating Dialog ********/
                    if (rate == 3) {
                        if (downshareNo >= 3) {
                            downshareNo = 0;
                            ratingApp();
                        }
                    }

                }
            });
            // On success the stream is flushed and closed here; on failure the catch block closes
            // it instead.
            fileOutputStream.flush();
            fileOutputStream.close();
            // On Android Q and later download_others never runs, so mediaScanIntent stays null and
            // nothing is broadcast; the MediaStore insert has already registered the image.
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
     * Opens the output for download on Android Q and later through MediaStore, which writes into
     * shared storage without a storage permission.
     */
    public void download_Q() {
        downshareNo = downshareNo + 1;
        ContentResolver resolver = getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, "title");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // Besides the folder, only the title and MIME type are set on the new entry.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/My Pics/");

        // If the insert returns null, opening the stream fails and fileOutputStream becomes null.
        // download then ends in its catch block with a toast.
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            fileOutputStream = resolver.openOutputStream(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
    }

    /**
     * Opens the output for download on Android P and older in the public Pictures/My Pics
     * directory, creating the folder when needed. It also prepares the scan request that download
     * sends after writing.
     */
    public void download_others() {
        downshareNo = downshareNo + 1;
        OutputStream fos;
        String savedName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/My Pics/").toString();
        File myDir = new File(savedName);
        myDir.mkdirs();
        // The number is random in 0 to 9999, e.g. "Image-4821.jpg". A name clash draws another
        // number, so the earlier file is kept.
        String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";
        File file = new File(myDir, fileName);
        // Each retry draws a fresh number, and the loop keeps drawing until a name is free.
        while (file.exists()) {
            file = new File(myDir, "Image-" + new Random().nextInt(10000) + ".jpg");
        }
        try {
            fos = new FileOutputStream(file);
            fileOutputStream = fos;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
        // The Media Scanner Intent, which download() broadcasts once the image is written
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
    }

    /**
     * Writes the selected card, watermark included, to a fixed PNG file and opens a share chooser.
     * It counts itself in downshareNo and rate_sharedpref directly. The watermark is hidden again
     * only in onActivityResult.
     */
    public void share() {
        downshareNo = downshareNo + 1;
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

        // Sharing advances the rating counter as a download does.
        rate_sharedpref();
        Bitmap viewBitmap = null;
        switch (check_setas) {
            case 1:
                viewBitmap = viewToBitmap(linear1, linear1.getWidth(), linear1.getHeight());
                break;
            case 2:
                viewBitmap = viewToBitmap(linear2, linear2.getWidth(), linear2.getHeight());
                break;
            case 3:
                viewBitmap = viewToBitmap(linear3, linear3.getWidth(), linear3.getHeight());
                break;
            case 4:
                viewBitmap = viewToBitmap(linear4, linear4.getWidth(), linear4.getHeight());
                break;
            case 5:
                viewBitmap = viewToBitmap(linear5, linear5.getWidth(), linear5.getHeight());
                break;
        }
        // This is the app-specific DCIM/my_images folder, which needs no storage permission. The
        // file name is fixed, so each share overwrites the previous image.
        File dcimDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File file = new File(dcimDir, "my_images");
        file.mkdirs();
        file = new File(file, "Image_123" + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            viewBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // PNG is a lossless format, the compression factor (100) is ignored
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The authority is the package name plus ".provider": a package a.b gives a.b.provider. It
        // must match a provider declared for this app, or getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/png");
        // Request code 2 returns through onActivityResult, which hides the watermarks and may show
        // the rating prompt. It is separate from permission request code 2, which arrives through
        // a different callback.
        startActivityForResult(Intent.createChooser(shareIntent, "Share with"), 2);
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the given size, at 4 bytes per pixel, so a
     * 1080 by 1350 view needs 5,832,000 bytes. Width and height must be positive, or createBitmap
     * throws IllegalArgumentException; a view that has not been laid out yet reports 0.
     */
    private static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Reserves a unique file name in the app's own Pictures directory. The prefix is "image", a
     * 14-digit timestamp and "_", and createTempFile adds a random part and ".jpg".
     */
    private File getPictureFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String pictureFile = "image" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // The empty file is deleted at once, so only its unique path is kept; setas creates the
        // file again when it writes through the content URI.
        File tempFile = File.createTempFile(pictureFile, ".jpg", storageDir);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        pictureFilePath = tempFile.getAbsolutePath();
        return tempFile;
    }
    /**
     * Advances the rating stage by one per download or share, from 0 to 1 to 2 to 3, writing each
     * step to "My Pref". At 3 or 4 nothing changes, so the stage stops at 3 until the prompt is
     * answered. Three actions from a fresh start reach 3, and with downshareNo also at 3, the next
     * onActivityResult or download Cancel shows the prompt.
     */
    public void rate_sharedpref(){
        if(rate==0){
            rate=1;
            SharedPreferences.Editor editor2 = getSharedPreferences("My Pref", MODE_PRIVATE).edit();
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            editor2.putInt("key", rate);
            editor2.apply();
        }
        else if(rate==1){
            rate=2;
            SharedPreferences.Editor editor2 = getSharedPreferences("My Pref", MODE_PRIVATE).edit();
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            editor2.putInt("key", rate);
            editor2.apply();
        }
        else if(rate==2){
            rate=3;
            SharedPreferences.Editor editor2 = getSharedPreferences("My Pref", MODE_PRIVATE).edit();
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            editor2.putInt("key", rate);
            editor2.apply();
        }

    }
    /**
     * Opens a fixed web page with ACTION_VIEW.
     */
    public void externalLink(){
        final String url = "https://sms-tools.example/bulk-sms/pc-to-mobile.html";
        try{
            this.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }catch(ActivityNotFoundException exception) {
            this.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }
    }
    /**
     * Shares a plain-text invitation with a store link through a chooser; any exception from
     * starting it is ignored.
     */
    public void shareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sorry Cards Messages & Greetings");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Install this App for Amazing Sorry Cards. https://play.google.com/store/apps/details?id=com.example.greetingcards");
        // Nothing is reported to the user if no app can take the text.
        try {
            startActivity(Intent.createChooser(sendIntent, "Share link!"));
        } catch (Exception ex) {
        }
    }

    /**
     * Routes a granted permission back to the action that requested it, using the codes set in the
     * button listeners: 1 for share, 2 for download, 3 for setas. check_setas still holds the slot
     * from the tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result counts, which belongs to READ_EXTERNAL_STORAGE as the first entry
        // of PERMISSIONS_STORAGE.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(requestCode == 1){
                share();
            }
            if(requestCode == 2){
                download();
            }

            if(requestCode == 3){
                setas();
            }
        } else {
            // The rationale flag is false after the user has chosen not to be asked again, and the
            // settings dialog is offered then. When it is true nothing more happens, and the user
            // can tap the button again.
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!showRationale) {
                allow_permission();
            }
        }
    }
    /**
     * Explains why storage access is needed and sends the user to this app's system settings page.
     * The dialog cannot be cancelled and has only the positive button.
     */
    public  void allow_permission() {
        String message = "You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n" +
                "    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The message is HTML: the bold tags and line breaks are rendered, and the whole text is
        // wrapped in black.
        builder.setMessage(Html.fromHtml("<font color='#000000'>" + message + "</font>"));
        builder.setCancelable(false);
        builder.setPositiveButton("Allow Permission", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Drops the five drawables before the activity is destroyed, so the views no longer hold the
     * card bitmaps.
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
     * Handles the return from the share chooser that share starts with request code 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            WaterMark.setVisibility(View.INVISIBLE);
            WaterMark2.setVisibility(View.INVISIBLE);
            WaterMark3.setVisibility(View.INVISIBLE);
            WaterMark4.setVisibility(View.INVISIBLE);
            WaterMark5.setVisibility(View.INVISIBLE);
            // Same prompt rule as the download Cancel path: stage 3 and at least three actions
            // since the last prompt.
            if (rate == 3) {
                if (downshareNo >= 3) {
                    downshareNo = 0;
                    ratingApp();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * The five create buttons, assigned in onCreate.
     */
    LinearLayout create1,create2,create3,create4,create5;

    /**
     * Passes slot 1's image to ImageEdit as JPEG bytes at quality 90 in the "picture" extra. It
     * reads the drawable shown at that moment, so the card comes from the current page. The cast
     * needs the ImageView to hold a BitmapDrawable, as images set from bitmap resources do.
     */
    public void create1(){
        bitmap = ((BitmapDrawable) Image.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,90, baos);
        imageBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }
    /**
     * Same as create1 for slot 2, reading Imagetwo.
     */
    public void create2(){
        bitmap = ((BitmapDrawable) Imagetwo.getDrawable()).getBitmap();
        baos  = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        imageBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }
    /**
     * Same as create1 for slot 3, reading Imagethree.
     */
    public void create3(){
        bitmap = ((BitmapDrawable) Imagethree.getDrawable()).getBitmap();
        baos  = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,90, baos);
        imageBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }
    /**
     * Same as create1 for slot 4, reading Imagefour.
     */
    public void create4(){
        bitmap = ((BitmapDrawable) Imagefour.getDrawable()).getBitmap();
        baos  = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,90, baos);
        imageBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }
    /**
     * Same as create1 for slot 5, reading Imagefive.
     */
    public void create5(){
        bitmap = ((BitmapDrawable) Imagefive.getDrawable()).getBitmap();
        baos  = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,90, baos);
        imageBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }
}
