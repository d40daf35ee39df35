/*
 * Shows a gallery of card images, five per page across 25 pages, and lets the user hand one to a
 * "Set as" chooser, save it to the shared Pictures collection, share it, or open it in the
 * ImageEdit screen. onCreate binds the views and gives each of the five slots its Set-as,
 * Download, Share and Create handler. Each handler records its slot in check_setas and, on Android
 * 9 and earlier, can first ask for storage permission, after which onRequestPermissionsResult
 * reruns the same action for that slot. Saving and sharing first show the slot's watermark, then
 * render its layout to a bitmap, and each one advances a persisted rating stage; at stage 3, Back
 * opens a rating dialog instead of leaving. Page changes go through showPage() and enable(), which
 * turn back on the Download buttons that a save has greyed out.
 */
package com.alnorel.happybirthdayqoutes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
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
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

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

public class ForHer extends Activity {
    private static final String TAG = "ForHer";
    android.widget.TextView Textone;
    android.widget.TextView WaterMark, WaterMark2, WaterMark3, WaterMark4, WaterMark5;
    ImageView Subscribe, image_stopads;
    LinearLayout Setasone, Shareone, Downloadone, create1, linearads3, linearads4;
    LinearLayout Setastwo, Sharetwo, Downloadtwo, create2;
    LinearLayout Setasthree, Sharethree, Downloadthree, create3;
    LinearLayout Setasfour, Sharefour, Downloadfour, create4;
    LinearLayout Setasfive, Sharefive, Downloadfive, create5;
    LinearLayout LL1, LL2, LL3, LL4, LL5;
    RelativeLayout linear1, linear2, linear3, linear4, linear5;
    ImageView Image, Imagetwo, Imagethree, Imagefour, Imagefive, back;
    /**
     * count is the page index that showPage() reads, kept in 0..24 by the four navigation
     * handlers. rate is the rating stage stored under "key" in the "My Pref" file: saves and
     * shares move it from 0 up to 3, and 4 ends the prompts. downshareNo counts saves and shares
     * since the last rating prompt. ads is read from the same file.
     */
    int count = 0, rate = 0, ads, downshareNo = 0;
    Button Nextone, Previousone;
    /**
     * Both are read in onCreate and default to true when the preference key is absent.
     */
    Boolean check, check1;
    /**
     * All three are requested together when a Set-as, Download or Share tap finds
     * WRITE_EXTERNAL_STORAGE missing on Android 9 or earlier. The order matters because
     * onRequestPermissionsResult looks only at the first result.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,};
    String appname;
    WallpaperManager wallpaperManager;
    Bitmap bitmap;
    /**
     * Each name opens its own preferences file: pref is "My Pref" (rate and ads),
     * sharedPreferences is "MyPref" (deny), sharedPreferencesStopAd is "payment" and sp1 is "pro".
     * "My Pref" and "MyPref" are different names, so they hold separate data.
     */
    SharedPreferences pref, sharedPreferences, sharedPreferencesStopAd, sp1;
    boolean deny = false;
    View view=null;
    ScrollView Scroll;
    /**
     * check_setas is the slot, 1 to 5, chosen by the last Set-as, Download or Share tap. setas(),
     * download() and share() read it, including when they run later from the permission callback,
     * so it has to be set before any permission request. stopAdsFlag is set to 1 by the stop-ads
     * image.
     */
    int check_setas, stopAdsFlag = 0;
    ByteArrayOutputStream baos;
    byte[] pictureBytes;
    Intent editIntent;
    /**
     * Opened by download_Q() or download_others(), then written and closed by download(). It is
     * null when opening fails.
     */
    OutputStream fileOutputStream = null;
    /**
     * Only download_others() assigns this, so it stays null on devices that take the MediaStore
     * path.
     */
    Intent mediaScanIntent;
    static final String ITEM_SKU = "stop.ads";
    static final String ITEM_SKU2 = "unlock.pro";
    Activity activity;
    FrameLayout frameLayout2;
    FrameLayout frameLayout;
    /**
     * Absolute path of the file reserved by getPictureFile() for the last Set-as.
     */
    String pictureFilePath;
    /**
     * Content URI that setas() writes the JPEG to and then grants to the app chosen by the user.
     */
    Uri photoURI;


    /**
     * Binds every view, restores the stored flags and the rating stage, shows page 0 and installs
     * all click handlers. Stored values are read before any handler can run, so rate is valid on
     * the first tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shayari);
        activity=this;
        sp1 = getSharedPreferences("pro", Context.MODE_PRIVATE);
        // The "lock" flag from the "pro" file defaults to true when it was never written.
        check1 = sp1.getBoolean("lock", true);

        Previousone = findViewById(R.id.previous1);
        Nextone = findViewById(R.id.next1);
        Scroll = findViewById(R.id.scroll);
        Textone = findViewById(R.id.text1);
        Textone.setText("For Her");
        image_stopads = findViewById(R.id.stop_ads);
        // The stop-ads image starts hidden. Its click handler, set at the end of onCreate, still
        // sets stopAdsFlag if the view is ever shown.
        image_stopads.setVisibility(View.GONE);


        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // The "payment" file's "check" flag and the "MyPref" file's "deny" flag default to true
        // and false when absent.
        check = sharedPreferencesStopAd.getBoolean("check", true);
        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        deny = sharedPreferences.getBoolean("deny", false);

        Subscribe = findViewById(R.id.subscribeus);
        Subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ForHer.this,FragmentAbout.class);startActivity(intent);
            }
        });

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // The current field value is the default, and rate starts at 0, so a first launch with no
        // stored key yields stage 0. For example, a stored 2 means one more save or share reaches
        // stage 3.
        rate = pref.getInt("key", rate);
        ads = pref.getInt("ads", ads);
        // appname holds the app_name string resource.
        appname=getResources().getString(R.string.app_name);

        back= findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.ShareApp).setOnClickListener(view -> {
            shareApp();
        });

        // Previous wraps from page 0 to page 24, the last page showPage() handles. The buttons and the
        // arrow images run the same code, so a change to the page count must be made in all four
        // handlers.
        Previousone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                // From page 0 this gives -1, which wraps to 24, so Previous on the first page
                // jumps to the last.
                count--;
                if (count < 0)
                    count = 24;
                // showPage() swaps the five images for the new count. enable() then turns back on
                // any Download button that was greyed out on the page being left.
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }

        });
        Nextone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                // From page 24 this gives 25, which wraps to 0.
                count++;
                if (count > 24)
                    count = 0;
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }

        });
        // The back arrow image repeats the Previous button's steps exactly.
        findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count--;
                if (count < 0)
                    count = 24;
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }

        });

        // The next arrow image repeats the Next button's steps exactly.
        findViewById(R.id.nextImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count++;
                if (count > 24)
                    count = 0;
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

        // linear1 to linear5 are the layouts that download() and share() render to a bitmap.
        // Set-as renders the bare ImageView instead.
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

        // All watermarks start hidden. download() and share() show only the selected slot's
        // watermark, and the download dialog's Cancel or the return from the share chooser hides
        // all five again.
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

        // Slot number N ties together ImageN, linearN, WaterMarkN and its Set-as, Share, Download
        // and Create buttons. The handlers below pass N through check_setas.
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

        // The first page shown is page 0, which matches the case for count 0 in showPage().
        Scroll.fullScroll(ScrollView.FOCUS_UP);
        Image.setImageResource(R.drawable.her1);
        Imagetwo.setImageResource(R.drawable.her2);
        Imagethree.setImageResource(R.drawable.her3);
        Imagefour.setImageResource(R.drawable.her4);
        Imagefive.setImageResource(R.drawable.her5);

        Setasone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot is stored before the permission branch, so a grant that arrives later
                // still acts on this slot. Request code 3 makes the permission callback call
                // setas().
                check_setas = 1;
                // Up to Android 9 (API 28), writing to shared storage needs WRITE_EXTERNAL_STORAGE
                // at runtime. Later versions go straight to the action.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else setas();
            }
        });
        Setastwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else setas();
            }
        });
        Setasthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else setas();
            }
        });
        Setasfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else setas();
            }
        });
        Setasfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else setas();
            }
        });

        // Request code 2 makes the permission callback call download() for the slot stored here.
        Downloadone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else download();
            }
        });
        Downloadtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else download();
            }
        });
        Downloadthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else download();
            }
        });
        Downloadfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else download();
            }
        });
        Downloadfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else download();
            }
        });

        // Request code 1 makes the permission callback call share() for the slot stored here.
        Shareone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else share();
            }
        });
        Sharetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else share();
            }
        });
        Sharethree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else share();
            }
        });
        Sharefour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else share();
            }
        });
        Sharefive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHer.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHer.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else share();
            }
        });

        // The Create buttons send the image currently shown in the slot, without the watermark, to
        // the editor screen.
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

        // A click only sets stopAdsFlag to 1. The IllegalStateException catch surrounds that
        // assignment alone.
        image_stopads.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{

                    stopAdsFlag=1;
                }
                catch (IllegalStateException ignored){}

            }
        });

    }

    /**
     * Turns all five Download buttons back on and restores their normal background. download()
     * greys out a button after use, so a card can be saved once per page visit until the page
     * changes.
     */
    public void enable(){
        Downloadone.setEnabled(true);Downloadtwo.setEnabled(true);Downloadthree.setEnabled(true);Downloadfour.setEnabled(true);Downloadfive.setEnabled(true);
        Downloadone.setBackgroundResource(R.drawable.icon_button);Downloadtwo.setBackgroundResource(R.drawable.icon_button);Downloadthree.setBackgroundResource(R.drawable.icon_button);Downloadfour.setBackgroundResource(R.drawable.icon_button);Downloadfive.setBackgroundResource(R.drawable.icon_button);
    }
    /**
     * Maps count to five drawables. Pages 0 and 1 use her1 to her10 in order. Pages 2 to 9 take
     * four consecutive images starting at 11 + 4 × (count − 2) and put her(41 + count) in the
     * fifth slot; page 2 gives her11 to her14 plus her43. Pages 10 to 23 take five consecutive
     * images starting at 51 + 5 × (count − 10); page 15 gives her76 to her80. There is no final
     * else, so a count outside 0..24 leaves the images unchanged.
     */
    public void showPage(){
        if (count == 0) {
            Image.setImageResource(R.drawable.her1);
            Imagetwo.setImageResource(R.drawable.her2);
            Imagethree.setImageResource(R.drawable.her3);
            Imagefour.setImageResource(R.drawable.her4);
            Imagefive.setImageResource(R.drawable.her5);

        }
        else if (count == 1) {
            Image.setImageResource(R.drawable.her6);
            Imagetwo.setImageResource(R.drawable.her7);
            Imagethree.setImageResource(R.drawable.her8);
            Imagefour.setImageResource(R.drawable.her9);
            Imagefive.setImageResource(R.drawable.her10);

        }

        else if (count == 2) {
            Image.setImageResource(R.drawable.her11);
            Imagetwo.setImageResource(R.drawable.her12);
            Imagethree.setImageResource(R.drawable.her13);
            Imagefour.setImageResource(R.drawable.her14);
            // The fifth slot of pages 2 to 9 follows its own run, her43 to her50, not the run used
            // by the first four slots.
            Imagefive.setImageResource(R.drawable.her43);

        }
        else if (count == 3) {
            Image.setImageResource(R.drawable.her15);
            Imagetwo.setImageResource(R.drawable.her16);
            Imagethree.setImageResource(R.drawable.her17);
            Imagefour.setImageResource(R.drawable.her18);
            Imagefive.setImageResource(R.drawable.her44);

        }
        else if (count == 4) {
            Image.setImageResource(R.drawable.her19);
            Imagetwo.setImageResource(R.drawable.her20);
            Imagethree.setImageResource(R.drawable.her21);
            Imagefour.setImageResource(R.drawable.her22);
            Imagefive.setImageResource(R.drawable.her45);

        }
        else if (count == 5) {
            Image.setImageResource(R.drawable.her23);
            Imagetwo.setImageResource(R.drawable.her24);
            Imagethree.setImageResource(R.drawable.her25);
            Imagefour.setImageResource(R.drawable.her26);
            Imagefive.setImageResource(R.drawable.her46);

        }
        else if (count == 6) {
            Image.setImageResource(R.drawable.her27);
            Imagetwo.setImageResource(R.drawable.her28);
            Imagethree.setImageResource(R.drawable.her29);
            Imagefour.setImageResource(R.drawable.her30);
            Imagefive.setImageResource(R.drawable.her47);

        }
        else if (count == 7) {
            Image.setImageResource(R.drawable.her31);
            Imagetwo.setImageResource(R.drawable.her32);
            Imagethree.setImageResource(R.drawable.her33);
            Imagefour.setImageResource(R.drawable.her34);
            Imagefive.setImageResource(R.drawable.her48);

        }
        else if (count == 8) {
            Image.setImageResource(R.drawable.her35);
            Imagetwo.setImageResource(R.drawable.her36);
            Imagethree.setImageResource(R.drawable.her37);
            Imagefour.setImageResource(R.drawable.her38);
            Imagefive.setImageResource(R.drawable.her49);

        }
        else if (count == 9) {
            Image.setImageResource(R.drawable.her39);
            Imagetwo.setImageResource(R.drawable.her40);
            Imagethree.setImageResource(R.drawable.her41);
            Imagefour.setImageResource(R.drawable.her42);
            Imagefive.setImageResource(R.drawable.her50);

        }
        else if (count == 10) {
            // From page 10 onward all five slots are consecutive. This page starts at her51, right
            // after her50, which ended the fifth-slot run of pages 2 to 9.
            Image.setImageResource(R.drawable.her51);
            Imagetwo.setImageResource(R.drawable.her52);
            Imagethree.setImageResource(R.drawable.her53);
            Imagefour.setImageResource(R.drawable.her54);
            Imagefive.setImageResource(R.drawable.her55);

        }
        else if (count == 11) {
            Image.setImageResource(R.drawable.her56);
            Imagetwo.setImageResource(R.drawable.her57);
            Imagethree.setImageResource(R.drawable.her58);
            Imagefour.setImageResource(R.drawable.her59);
            Imagefive.setImageResource(R.drawable.her60);

        }
        else if (count == 12) {
            Image.setImageResource(R.drawable.her61);
            Imagetwo.setImageResource(R.drawable.her62);
            Imagethree.setImageResource(R.drawable.her63);
            Imagefour.setImageResource(R.drawable.her64);
            Imagefive.setImageResource(R.drawable.her65);

        }
        else if (count == 13) {
            Image.setImageResource(R.drawable.her66);
            Imagetwo.setImageResource(R.drawable.her67);
            Imagethree.setImageResource(R.drawable.her68);
            Imagefour.setImageResource(R.drawable.her69);
            Imagefive.setImageResource(R.drawable.her70);

        }

        else if (count == 14) {
            Image.setImageResource(R.drawable.her71);
            Imagetwo.setImageResource(R.drawable.her72);
            Imagethree.setImageResource(R.drawable.her73);
            Imagefour.setImageResource(R.drawable.her74);
            Imagefive.setImageResource(R.drawable.her75);

        }
        else if (count == 15) {
            Image.setImageResource(R.drawable.her76);
            Imagetwo.setImageResource(R.drawable.her77);
            Imagethree.setImageResource(R.drawable.her78);
            Imagefour.setImageResource(R.drawable.her79);
            Imagefive.setImageResource(R.drawable.her80);

        }
        else if (count == 16) {
            Image.setImageResource(R.drawable.her81);
            Imagetwo.setImageResource(R.drawable.her82);
            Imagethree.setImageResource(R.drawable.her83);
            Imagefour.setImageResource(R.drawable.her84);
            Imagefive.setImageResource(R.drawable.her85);

        }
        else if (count == 17) {
            Image.setImageResource(R.drawable.her86);
            Imagetwo.setImageResource(R.drawable.her87);
            Imagethree.setImageResource(R.drawable.her88);
            Imagefour.setImageResource(R.drawable.her89);
            Imagefive.setImageResource(R.drawable.her90);

        }
        else if (count == 18) {
            Image.setImageResource(R.drawable.her91);
            Imagetwo.setImageResource(R.drawable.her92);
            Imagethree.setImageResource(R.drawable.her93);
            Imagefour.setImageResource(R.drawable.her94);
            Imagefive.setImageResource(R.drawable.her95);

        }
        else if (count == 19) {
            Image.setImageResource(R.drawable.her96);
            Imagetwo.setImageResource(R.drawable.her97);
            Imagethree.setImageResource(R.drawable.her98);
            Imagefour.setImageResource(R.drawable.her99);
            Imagefive.setImageResource(R.drawable.her100);

        }
        else if (count == 20) {
            Image.setImageResource(R.drawable.her101);
            Imagetwo.setImageResource(R.drawable.her102);
            Imagethree.setImageResource(R.drawable.her103);
            Imagefour.setImageResource(R.drawable.her104);
            Imagefive.setImageResource(R.drawable.her105);

        }
        else if (count == 21) {
            Image.setImageResource(R.drawable.her106);
            Imagetwo.setImageResource(R.drawable.her107);
            Imagethree.setImageResource(R.drawable.her108);
            Imagefour.setImageResource(R.drawable.her109);
            Imagefive.setImageResource(R.drawable.her110);

        }
        else if (count == 22) {
            Image.setImageResource(R.drawable.her111);
            Imagetwo.setImageResource(R.drawable.her112);
            Imagethree.setImageResource(R.drawable.her113);
            Imagefour.setImageResource(R.drawable.her114);
            Imagefive.setImageResource(R.drawable.her115);

        }
        else if (count == 23) {
            Image.setImageResource(R.drawable.her116);
            Imagetwo.setImageResource(R.drawable.her117);
            Imagethree.setImageResource(R.drawable.her118);
            Imagefour.setImageResource(R.drawable.her119);
            Imagefive.setImageResource(R.drawable.her120);

        }
        else if (count == 24) {
            // The last page has only three new images (her121 to her123) and fills slots four and
            // five with her14 and her55, which also appear on pages 2 and 10.
            Image.setImageResource(R.drawable.her121);
            Imagetwo.setImageResource(R.drawable.her122);
            Imagethree.setImageResource(R.drawable.her123);
            Imagefour.setImageResource(R.drawable.her14);
            Imagefive.setImageResource(R.drawable.her55);

        }

    }


    /**
     * Shows the rating dialog from onBackPressed(), or from the download Cancel button and the
     * share return once stage 3 and three actions are reached. Every button writes rate to "My
     * Pref" before or while closing, so the choice survives a restart. Any exception while
     * building the dialog is printed and nothing is shown.
     */
    public void ratingApp() {
        try {
            final AlertDialog d = new AlertDialog.Builder(ForHer.this).create();
            // show() runs the dialog's own setup, which installs AlertDialog's default content.
            // Setting the custom layout afterwards keeps it from being replaced.
            d.show();
            d.setContentView(R.layout.rateus);
            // The dialog cannot be cancelled, so it closes only through one of its buttons or the
            // star row, each of which sets rate.
            d.setCancelable(false);
            Button awesome = d.findViewById(R.id.bawesome);
            Button reason = d.findViewById(R.id.breason);
            Button later = d.findViewById(R.id.blater);
            LinearLayout linearLayout = d.findViewById(R.id.StarLinear);
            // The star row acts the same as the "awesome" button: it stores stage 4 and opens the
            // store page.
            linearLayout.setOnClickListener(view -> {
                d.dismiss();
                // Stage 4 ends the prompts for good: rate_sharedpref() only advances 0, 1 and 2,
                // and onBackPressed() only reacts to 3.
                this.rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", this.rate);
                editor.apply();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.greetingcards");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            });

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.greetingcards");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);

                }
            });
            // Stores stage 4 like "awesome", but opens no page.
            reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Later" resets the stage to 0, so three more saves or shares (0→1→2→3) bring
                    // the prompt back on the next Back.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    d.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads rate and ads from "My Pref" so values stored by other screens while this one was
     * paused are used. The current values serve as defaults.
     */
    @Override
    protected void onResume() {
        rate = pref.getInt("key", rate);
        ads = pref.getInt("ads", ads);
        super.onResume();
    }

    /**
     * Back does not call super. When rate is 3, the rating dialog opens and the activity stays.
     * Otherwise MainActivity is started and this activity is finished.
     */
    @Override
    public void onBackPressed() {
        // For example, with rate 3 Back shows the dialog; if the user picks "Later", rate becomes
        // 0 and the next Back goes to MainActivity.
        if (rate == 3) {

            ratingApp();

        } else {

            startActivity(new Intent(this, MainActivity.class));
            finish();

        }

    }
    /**
     * On each start, copies the "payment" file's "check" flag into MainActivity's static field
     * (default true) and reloads the rating stage.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        MainActivity.check = sharedPreferencesStopAd.getBoolean("check", true);

        // pref is assigned in onCreate, which always runs before onStart, so it is set here.
        rate = pref.getInt("key", rate);
    }

    /**
     * Writes the selected slot's image as a JPEG into a new app-specific file exposed through a
     * FileProvider URI, then opens an ACTION_ATTACH_DATA chooser for it. If the file can't be
     * reserved or written, a toast is shown and no chooser opens. This action does not change the
     * rating stage or downshareNo.
     */
    private void setas() {
        File photoFile = null;
        try {
            // getPictureFile() reserves a unique file name under the app's external Pictures
            // directory and records its path.
            photoFile = getPictureFile();
        } catch (IOException ex) {
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        // The content URI is built with a fixed provider authority. FileProvider accepts only
        // files under the paths configured for that authority.
        if (photoFile != null)
            photoURI = FileProvider.getUriForFile(this,
                    "com.sendgroupsms.SorryCardsGreetings.provider", photoFile);

        Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
        setAs.setType("image/jpeg");
        setAs.addCategory(Intent.CATEGORY_DEFAULT);
        Bitmap bitmap = null;

        // Set-as renders the bare ImageView, not the surrounding linearN layout, and shows no
        // watermark first.
        switch (check_setas) {
            case 1:
                // viewToBitmap uses the view's current size. A view that has not been laid out has
                // width 0, which Bitmap.createBitmap rejects.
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
            // Quality 100 is the JPEG maximum. If the stream cannot be opened or written, the
            // user is told and no chooser opens.
            OutputStream stream = getContentResolver().openOutputStream(photoURI);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        setAs.setDataAndType(photoURI, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        setAs.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        setAs.putExtra("mimeType", "image/jpeg");
        startActivity(Intent.createChooser(setAs, "Set as:"));
    }

    /**
     * Saves the selected card. The order matters: the watermark is shown first, the rating stage
     * is advanced and the output stream opened, and only then is the layout rendered and encoded
     * into that stream. It then offers to share the saved card, and any failure re-enables the
     * Download buttons and shows a toast.
     */
    private void download() {

        // The watermark must be visible before linearN is rendered below, or the saved image would
        // lack it.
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

        // Each save advances the stage by one step, up to 3. The download_ methods also add one to
        // downshareNo.
        rate_sharedpref();
        // On Android 10 (API 29) and later the image goes into MediaStore under Pictures/My Pics.
        // Earlier versions write a file in the public Pictures/My Pics directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            download_Q();
        else
            download_others();
        Bitmap bitmap = null;
        try {
            // The used Download button is greyed out and disabled until enable() runs on the next
            // page change or after a failure.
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
            // Quality 100 is the JPEG maximum. The stream is the one opened by download_Q() or
            // download_others() just above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            // The dialog opens while the watermark is still visible, so if OK is pressed, share()
            // renders the same watermarked card.
            final AlertDialog d = new AlertDialog.Builder(ForHer.this).create();
            d.show();
            d.setContentView(R.layout.download);
            d.setCancelable(false);
            Button Ok = d.findViewById(R.id.OkButton);
            Button Cancel = d.findViewById(R.id.CancelButton);

            // OK shares the card. share() adds another count, so one download followed by OK adds
            // two to downshareNo. The watermark is hidden later, when the share chooser returns to
            // onActivityResult.
            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                    d.dismiss();
                }
            });
            Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaterMark.setVisibility(View.INVISIBLE);
                    WaterMark2.setVisibility(View.INVISIBLE);
                    WaterMark3.setVisibility(View.INVISIBLE);
                    WaterMark4.setVisibility(View.INVISIBLE);
                    WaterMark5.setVisibility(View.INVISIBLE);
                    d.dismiss();
                    // The prompt here needs the counter to be at least 3, since a download
                    // followed by OK counts twice. It is reset inside this check and in
                    // onActivityResult.
                    if (rate == 3 && downshareNo >= 3) {
                        downshareNo = 0;
                        ratingApp();
                    }
                }
            });

            // The stream is flushed and closed right after the dialog appears, without waiting for
            // the user's answer. Neither button uses the stream.
            fileOutputStream.flush();
            fileOutputStream.close();
            // On the legacy path this broadcast asks the media scanner to index the new file so
            // galleries list it. On Android 10 and later the field is never set here, so nothing
            // is sent.
            if (mediaScanIntent != null) {
                sendBroadcast(mediaScanIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved: the download buttons come back on, the stream is closed and the
            // user is told.
            enable();
            try {
                // Closing is tried again so an open stream is released. The inner catch swallows
                // the exception when the stream is null or already closed.
                fileOutputStream.close();
            } catch (Exception ignored) {
            }
            Toast.makeText(this, "The card can't be saved, please try again", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Inserts a JPEG row into the external images collection with relative path Pictures/My Pics/
     * and opens an output stream to it. If opening fails, the stream is left null and download()
     * handles that in its catch.
     */
    public void download_Q() {
        // The counter is raised here and in download_others() rather than in download(), so it
        // goes up before anything is written.
        downshareNo = downshareNo + 1;
        String relativeLocation = Environment.DIRECTORY_PICTURES + "/My Pics/";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, "title");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
        Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            fileOutputStream = getContentResolver().openOutputStream(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
    }

    /**
     * Writes into the public Pictures/My Pics directory, creating it if needed. mkdirs() returning
     * false because the directory already exists is not treated as an error.
     */
    public void download_others() {
        downshareNo = downshareNo + 1;
        String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/My Pics/").toString();
        File file = new File(PATH);
        file.mkdirs();
        // nextInt(10000) gives 0–9999, for example "Image-4821.jpg". A repeated number is drawn
        // again, so the older file with that name is kept.
        String uniqueImageName = "Image-" + new Random().nextInt(10000) + ".jpg";
        File outputFile = new File(file, uniqueImageName);
        // The loop stops only when a free name is found. With 10,000 possible names, a crowded
        // directory makes collisions more frequent.
        while (outputFile.exists()) {
            outputFile = new File(file, "Image-" + new Random().nextInt(10000) + ".jpg");
        }
        try {
            fileOutputStream = new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(outputFile);
        mediaScanIntent.setData(contentUri);
    }

    /**
     * Renders the selected slot's layout with its watermark into a PNG, stores it in the app's
     * external DCIM/my_images directory and opens a share chooser for it. Each call adds one to
     * downshareNo and advances the rating stage. The chooser is started for a result, so its
     * return reaches onActivityResult with code 2.
     */
    public void share() {
        downshareNo = downshareNo + 1;
        // The watermark is shown before rendering, for the same reason as in download().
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

        // The file name is fixed, so every share overwrites Image_123.png. PNG is lossless, so the
        // quality value 100 below doesn't change the output.
        File path = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images");
        path.mkdirs();
        File file = new File(path, "Image_123" + ".png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This URI uses the package name plus ".provider" as the authority, unlike the fixed
        // authority in setas().
        Uri uri = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider", file);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setType("image/png");
        // Request code 2 is what onActivityResult checks to hide the watermarks and maybe show the
        // rating dialog.
        startActivityForResult(Intent.createChooser(sendIntent, "Share with"), 2);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size, 4 bytes per pixel; a 720 × 960
     * view takes 720 × 960 × 4 = 2,764,800 bytes. The view's own draw() is called directly, so it
     * needs no window pass but must have a nonzero size.
     */
    private static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Builds a name prefix from the time down to the second, for example "image" followed by a
     * 14-digit stamp and "_". File.createTempFile then adds its own unique part before ".jpg". The
     * created file is deleted right away, so only the unique path is kept; setas() writes to it
     * later through the content URI.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "image" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists())
            storageDir.mkdirs();
        File photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        if (photoFile.exists()) photoFile.delete();
        pictureFilePath = photoFile.getAbsolutePath();
        return photoFile;
    }

    /**
     * Advances the stored rating stage one step per call: 0→1, 1→2, 2→3. Stages 3 and 4 stay as
     * they are, so once the prompt stage is reached, further saves and shares leave it there. Each
     * change is written to "My Pref" with apply(), which saves in the background.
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
     * Opens a fixed web page with ACTION_VIEW. The catch makes the same call again.
     */
    public void externalLink(){

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.messaging-tools.example/pc-to-mobile.html")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.messaging-tools.example/pc-to-mobile.html")));
        }
    }

    /**
     * Shares a plain-text invitation with a store link through a chooser. Any exception from
     * starting the chooser is swallowed, so a failure shows nothing.
     */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sorry Cards Messages & Greetings");
        intent.putExtra(Intent.EXTRA_TEXT, "Hey! Install this App for Amazing Sorry Cards. https://play.google.com/store/apps/details?id=com.example.greetingcards");
        try {
            startActivity(Intent.createChooser(intent, "Share link!"));
        } catch (Exception e) {
        }
    }

    /**
     * Reruns the action that asked for permission, choosing it by request code: 1 share, 2
     * download, 3 set-as. The slot comes from check_setas, which the tap handler stored before the
     * request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE given the order of
        // PERMISSIONS_STORAGE. An empty result array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) share();
            if (requestCode == 2) download();
            if (requestCode == 3) setas();
        } else {

            // When the system reports that no rationale should be shown after a denial, the user
            // is sent toward the settings dialog instead of being asked again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                allow_permission();
            }
        }
    }

    /**
     * Explains why the permissions are needed and offers a single button that opens this app's
     * system settings page. The dialog cannot be cancelled and has no other button, so that button
     * is the only way to close it.
     */
    public void allow_permission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(Html.fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n" +
                "    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"));
        builder.setCancelable(false);
        builder.setPositiveButton("Allow Permission", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));


            }
        });


        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Resource id 0 clears each ImageView, so the five views no longer hold their drawables when
     * the activity is destroyed.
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
     * Code 2 here is the share chooser started by share(). Permission requests use the same number
     * but report to onRequestPermissionsResult, not here. Every return hides all watermarks, and
     * once stage 3 and three counted actions are reached, the counter resets and the rating dialog
     * opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 2){
            WaterMark.setVisibility(View.INVISIBLE);WaterMark2.setVisibility(View.INVISIBLE);WaterMark3.setVisibility(View.INVISIBLE);WaterMark4.setVisibility(View.INVISIBLE);WaterMark5.setVisibility(View.INVISIBLE);
            if (rate == 3 && downshareNo >= 3) {
                downshareNo = 0;
                ratingApp();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Encodes the first slot's current image as a JPEG at quality 90 and passes the bytes to
     * ImageEdit under the "picture" extra. The cast works only when the ImageView holds a
     * BitmapDrawable, as it does after setImageResource with a bitmap resource. The whole encoded
     * image travels inside the Intent.
     */
    public void create1() {
        // bitmap, baos, pictureBytes and editIntent are fields that each Create call overwrites.
        bitmap = ((BitmapDrawable) Image.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        pictureBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", pictureBytes);
        startActivity(editIntent);
    }
    /**
     * Same as create1() for the second slot's image.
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
     * Same as create1() for the third slot's image.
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
     * Same as create1() for the fourth slot's image.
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
     * Same as create1() for the fifth slot's image.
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
