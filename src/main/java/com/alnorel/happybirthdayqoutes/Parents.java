/*
 * Presents one category of greeting-card images as six pages of four. Previous and Next move a
 * wrapping page index from 0 to 5, and showPage() swaps the four drawables to match. Each card
 * slot has set-as, download, share and create buttons. The first three store the slot number in
 * check_setas; on API 28 and lower they first request storage permission with request code 3, 2 or
 * 1, which onRequestPermissionsResult replays against that stored slot. Download and share show
 * the slot's watermark, render the slot's layout into a bitmap and step the persisted rating
 * stage; after the download dialog is cancelled or the share chooser returns, the watermarks are
 * hidden and the rating dialog may appear.
 */
package com.alnorel.happybirthdayqoutes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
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

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * All state lives in instance fields shared by the listeners, dialogs and permission callback, so
 * which card an action targets depends on check_setas still holding the last tapped slot when the
 * deferred code runs.
 */
public class Parents extends Activity {

    /**
     * Per-slot views are numbered 1 to 5 in the same order as check_setas, so the fields ending in
     * one or 1 belong to slot 1 and so on; onCreate hides slot five's image and buttons.
     */
    LinearLayout LL1,LL2,LL3,LL4,LL5;
    LinearLayout Setasone,Setastwo,Setasthree,Setasfour,Setasfive;
    LinearLayout Shareone,Sharetwo,Sharethree,Sharefour,Sharefive;
    LinearLayout Downloadone,Downloadtwo,Downloadthree,Downloadfour,Downloadfive;
    LinearLayout create1,create2,create3,create4,create5;
    /**
     * Counts downloads and shares since the last rating prompt. The prompt fires only when this has
     * reached 3, and it is reset to 0 when the prompt is shown.
     */
    int downshareNo =0;
    /**
     * Current page, kept within 0..5 by the wrap in the arrow listeners and read by showPage();
     * this class does not persist it, so it starts at 0 on each creation.
     */
    int count = 0;
    /**
     * The three permissions are requested together and the results array follows this order, so
     * grantResults[0] in onRequestPermissionsResult is the read permission's answer.
     */
    private static String[] PERMISSIONS_STORAGE =
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.INTERNET};
    /**
     * The "My Pref" store holds the rating stage under "key" and an "ads" value; it is a separate
     * file from "MyPref", where deny is read.
     */
    SharedPreferences pref;
    /**
     * Rating stage. rate_sharedpref() moves it through 0, 1, 2, 3; the rating dialog sets 4 after
     * a rating or a reason and 0 after Later. rate_sharedpref() never changes stage 4, so the
     * prompt does not return after a rating, while Later restarts the count.
     */
    int rate = 0;
    Button Previousone,Nextone;
    RelativeLayout linear1, linear2, linear3, linear4,linear5;
    TextView WaterMark,WaterMark2,WaterMark3,WaterMark4,WaterMark5,Textone;
    ImageView Image,Imagetwo,Imagethree,Imagefour,Imagefive;
    boolean deny = false;
    ScrollView Scroll;
    View view = null;
    int ads = 0;
    ImageView Subscribe,back;
    CountDownTimer countDownTimer;
    Intent editIntent;
    FrameLayout frameLayout2;
    FrameLayout frameLayout;
    LinearLayout linearads3, linearads4;
    Bitmap bitmap;
    ByteArrayOutputStream baos;
    byte[] imageBytes;
    private static final String TAG = "Parents";
    WallpaperManager wallpaperManager;
    /**
     * Purchase flags read with a default of true, so an install that never stored them reads true.
     */
    Boolean check,check1;
    ImageView image_stopads;
    int stopAdsClicked=0;
    SharedPreferences sharedPreferences;
    static final String ITEM_SKU = "stop.ads";
    static final String ITEM_SKU2 = "unlock.pro";
    static SharedPreferences sharedPreferencesStopAd;
    SharedPreferences proPreferences;
    Activity activity;
    /**
     * Slot (1 to 5) of the most recently tapped set-as, download or share button. It is set before
     * any permission request, so setas(), download() and share() pick the same card when the grant
     * callback runs them later; any other value selects no card.
     */
    int check_setas;
    /**
     * Content URI of the temporary set-as file. share() declares its own local URI with the same
     * name and does not touch this field.
     */
    Uri photoURI;
    String appname;
    String pictureFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain every id looked up below; findViewById returns null for a
        // missing id, and the later setter and listener calls would then throw.
        setContentView(R.layout.shayari);
        proPreferences = getSharedPreferences("pro", MODE_PRIVATE);
        check1 = proPreferences.getBoolean("lock", true);
        activity = Parents.this;
        Previousone = findViewById(R.id.previous1);
        Nextone = findViewById(R.id.next1);
        Scroll = findViewById(R.id.scroll);
        Textone = findViewById(R.id.text1);
        Textone.setText("Parents");
        image_stopads = findViewById(R.id.stop_ads);
        image_stopads.setVisibility(View.GONE);
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        Subscribe = findViewById(R.id.subscribeus);
        Subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Parents.this, FragmentAbout.class);
                startActivity(intent);
            }
        });

        // Shares a plain-text invitation through shareApp(); it does not depend on any card slot.
        findViewById(R.id.ShareApp).setOnClickListener(v ->{
            shareApp();
        });
        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        deny = sharedPreferences.getBoolean("deny", false);

        //...........Defining Shared Pref for Rating.............................................
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // The stored stage wins; the field's current value, 0 at creation, is only the fallback
        // when "key" is absent.
        rate=pref.getInt("key",rate);
        ads=pref.getInt("ads", ads);
        appname = getResources().getString(R.string.app_name);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Previous wraps below 0 to the last page: from page 0, count becomes -1 and is reset to
        // 5, so showPage() shows parent21 to parent24. enable() then re-enables download buttons
        // greyed on the page just left, because the buttons belong to slots, not to cards.
        Previousone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count--;
                if (count < 0) {
                    count = 5;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // Next wraps past the last page to the first: from page 5, count becomes 6 and is reset to
        // 0, so parent1 to parent4 are shown again.
        Nextone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count++;
                if (count > 5) {
                    count = 0;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // The arrow image repeats the Previous button's steps exactly, so any change to paging has
        // to be made in both listeners.
        findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count--;
                if (count < 0) {
                    count = 5;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // Same steps as the Next button; keep the two in step.
        findViewById(R.id.nextImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count++;
                if (count > 5) {
                    count = 0;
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
        // Watermarks start hidden. download() and share() make one visible just before rendering,
        // so it appears only in the exported image, and the dialog or chooser handlers hide them
        // again.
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

        // Initial state matches showPage() for count 0. Slot five stays hidden on every page.
        Scroll.fullScroll(ScrollView.FOCUS_UP);
        Image.setImageResource(R.drawable.parent1);
        Imagetwo.setImageResource(R.drawable.parent2);
        Imagethree.setImageResource(R.drawable.parent3);
        Imagefour.setImageResource(R.drawable.parent4);
        LL5.setVisibility(View.GONE);
        Imagefive.setVisibility(View.GONE);
        Setasfive.setVisibility(View.GONE);
        Sharefive.setVisibility(View.GONE);
        Downloadfive.setVisibility(View.GONE);

        //Code for SetAs Begins Here...............................

        Setasone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set-as needs the write permission only on API 28 and lower; on newer versions
                // setas() runs at once. Request code 3 makes onRequestPermissionsResult call
                // setas() after a grant, using the slot stored here.
                check_setas=1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if(ContextCompat.checkSelfPermission(Parents.this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE,3);
                    } else {
                        setas();
                    }
                }else setas();

            }
        });

        Setastwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas=2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if(ContextCompat.checkSelfPermission(Parents.this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE,3);
                    } else {
                        setas();
                    }
                }else setas();
            }
        });

        Setasthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas=3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Parents.this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                }else setas();
            }
        });
        Setasfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas=4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Parents.this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                }else setas();
            }
        });
        Setasfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Parents.this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else setas();
            }
        });

        //Code for SetAs Ends Here.......................
        // Code for Download Begins Here.......................................

        Downloadone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download uses request code 2, so a later grant resumes with download() for this
                // slot. The slot is stored first because the permission answer arrives
                // asynchronously.
                check_setas = 1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if(ContextCompat.checkSelfPermission(Parents.this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE,2);
                    } else {
                        download();
                    }
                }else download();

            }
        });

        Downloadtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if(ContextCompat.checkSelfPermission(Parents.this,WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE,2);
                    } else {
                        download();
                    }
                }else download();
            }
        });
        Downloadthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if(ContextCompat.checkSelfPermission(Parents.this,WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE,2);
                    } else {
                        download();
                    }
                }else download();

            }
        });
        Downloadfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                    if(ContextCompat.checkSelfPermission(Parents.this,WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE,2);
                    } else {
                        download();
                    }
                }else download();

            }
        });
        Downloadfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if(ContextCompat.checkSelfPermission(Parents.this,WRITE_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED)
                    {
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE,2);
                    }
                    else{
                        download();
                    }
                }
                else
                {
                    download();
                }

            }
        });

        // Code for Download Ends Here........................

        // Code For Share Begins Here.......................

        Shareone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share uses request code 1 and otherwise follows the same permission gate as
                // set-as and download.
                check_setas = 1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(Parents.this,WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE,1);
                    } else {
                        share();
                    }
                }else  share();
            }
        });

        Sharetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if(ContextCompat.checkSelfPermission(Parents.this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE, 1);
                    }else  {
                        share();
                    }
                }else share();
            }
        });
        Sharethree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                    if(ContextCompat.checkSelfPermission(Parents.this,WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                }
                else share();

            }
        });
        Sharefour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                    if(ContextCompat.checkSelfPermission(Parents.this,WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                }else share();

            }
        });

        Sharefive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if(ContextCompat.checkSelfPermission(Parents.this,WRITE_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED)
                    {
                        ActivityCompat.requestPermissions(Parents.this, PERMISSIONS_STORAGE, 1);
                    }
                    else{
                        share();
                    }
                }
                else
                {
                    share();
                }

            }
        });
        // Create opens the editor directly, with no permission check and no watermark; it passes
        // bytes in the intent and writes no file.
        create1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create1();
            }
        });
        create2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create2();
            }
        });
        create3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create3();
            }
        });
        create4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create4();
            }
        });
        create5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                create5();
            }
        });
        image_stopads.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                try {
                    stopAdsClicked=1;
                }
                catch (IllegalStateException e)
                {
                }
            }});

    }


    //....................Methods for Changing Image for respective clicks...................................
    public void enable(){
        // Clears the greyed, disabled state that download() puts on a slot after a save, for all
        // five slots at once. It is called after every page change and when a save fails.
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
     * Page n shows drawables parent(4n+1) to parent(4n+4); for example, count 2 gives parent9 to
     * parent12. Slot five's image is never set here, and a count outside 0..5 leaves the images
     * unchanged.
     */
    public void showPage() {
        if (count == 0) {
            Image.setImageResource(R.drawable.parent1);
            Imagetwo.setImageResource(R.drawable.parent2);
            Imagethree.setImageResource(R.drawable.parent3);
            Imagefour.setImageResource(R.drawable.parent4);
            LL5.setVisibility(View.GONE);
        } else if (count == 1) {
            Image.setImageResource(R.drawable.parent5);
            Imagetwo.setImageResource(R.drawable.parent6);
            Imagethree.setImageResource(R.drawable.parent7);
            Imagefour.setImageResource(R.drawable.parent8);
            LL5.setVisibility(View.GONE);
        } else if (count == 2) {
            Image.setImageResource(R.drawable.parent9);
            Imagetwo.setImageResource(R.drawable.parent10);
            Imagethree.setImageResource(R.drawable.parent11);
            Imagefour.setImageResource(R.drawable.parent12);
            LL5.setVisibility(View.GONE);
        }else if (count == 3) {
            Image.setImageResource(R.drawable.parent13);
            Imagetwo.setImageResource(R.drawable.parent14);
            Imagethree.setImageResource(R.drawable.parent15);
            Imagefour.setImageResource(R.drawable.parent16);
            LL5.setVisibility(View.GONE);
        }else if (count == 4) {
            Image.setImageResource(R.drawable.parent17);
            Imagetwo.setImageResource(R.drawable.parent18);
            Imagethree.setImageResource(R.drawable.parent19);
            Imagefour.setImageResource(R.drawable.parent20);
            LL5.setVisibility(View.GONE);
        }else if (count == 5) {
            Image.setImageResource(R.drawable.parent21);
            Imagetwo.setImageResource(R.drawable.parent22);
            Imagethree.setImageResource(R.drawable.parent23);
            Imagefour.setImageResource(R.drawable.parent24);
            LL5.setVisibility(View.GONE);
        }
    }

    //Methods for Making Image for respective clicks End Here..................................

    //Methods for Rating Begins Here............................................................
    //............................................Menu Bar for Rating.......................................................
    public void ratingApp() {
        // Non-cancelable dialog with four exits. The star row and the first button store stage 4
        // and open the app's store page, the reason button stores 4 without leaving, and Later
        // stores 0. Each writes with apply(), so the stage survives restarts. Any exception while
        // building the dialog is only printed.
        try {
            final AlertDialog dialog1 = new AlertDialog.Builder(Parents.this).create();
            dialog1.show();
            // The custom layout is set after show() because show() creates the dialog and installs
            // the standard alert layout, which would replace a layout set earlier; the button
            // lookups below depend on this order.
            dialog1.setContentView(R.layout.rateus);
            dialog1.setCancelable(false);
            Button awesome, reason, later;
            awesome = dialog1.findViewById(R.id.bawesome);
            reason = dialog1.findViewById(R.id.breason);
            later = dialog1.findViewById(R.id.blater);

            (dialog1.findViewById(R.id.StarLinear)).setOnClickListener(view -> {
                dialog1.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putInt("key", rate);
                edit.apply();
                Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings");
                startActivity(new Intent(Intent.ACTION_VIEW, uri1));

            });

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                    Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings");
                    Intent uriIntent = new Intent(Intent.ACTION_VIEW, uri1);
                    startActivity(uriIntent);
                }
            });
            reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();

                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Later resets to stage 0, so three more rate_sharedpref() calls are needed
                    // before Back or a finished action can prompt again.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("key", rate);
                    edit.apply();
                    dialog1.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the stage and the "ads" value when the screen returns to the front, so the in-memory
     * copies match the stored ones.
     */
    @Override
    protected void onResume() {
        rate = pref.getInt("key", rate);
        ads=pref.getInt("ads", ads);
        super.onResume();

    }

    //.................Default Back Press.........................................
    @Override
    public void onBackPressed() {
        // At stage 3, Back shows the rating dialog instead of leaving. Otherwise it starts
        // MainActivity and finishes this screen.
        if (rate == 3) {
            ratingApp();
        } else {
            // Leaving starts MainActivity explicitly and then finishes this screen, so it is not
            // left on the back stack.
            Intent intent = new Intent(this, MainActivity.class);

            startActivity(intent);
            finish();
        }


    }

    //................Function to Set SharedPref for Rating......................
    public void rate_sharedpref() {
        // Advances the stage one step per call and stores it. From a fresh stage 0, for example:
        // download (1), share (2), download (3). Each of those also raises downshareNo, so after
        // the third, Cancel or the share chooser's return finds rate 3 and downshareNo 3 and shows
        // the rating dialog. Stages 3 and 4 are left unchanged.
        if (rate==0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit=pref.edit();
            edit.putInt("key", rate);
            edit.apply();
        }
        else if (rate==1){
            rate = 2;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit=pref.edit();
            edit.putInt("key", rate);
            edit.apply();
        }
        else if (rate==2){
            rate = 3;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor edit=pref.edit();
            edit.putInt("key", rate);
            edit.apply();
        }
    }


    //Function to Rate End Here............................................

    @Override
    protected void onStart() {
        // onStart runs after onCreate, so pref is already set when the stage is reloaded here. The
        // stored purchase flag is copied into MainActivity's static check field, not into this
        // class's own check.
        super.onStart();
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        MainActivity.check = sharedPreferencesStopAd.getBoolean("check", true);
        rate = pref.getInt("key", rate);
    }

    /**
     * Builds a temporary JPEG of the chosen image view and offers it through an ACTION_ATTACH_DATA
     * chooser. It captures the ImageView itself, not the surrounding layout, so the watermark is
     * never included, and it does not change the rating stage or downshareNo.
     */
    private void setas() {
        File photoFile = null;
        try {
            photoFile = getPictureFile();
        } catch (IOException ex) {
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        if (photoFile != null) {
            // The content URI uses a fixed provider authority, whereas share() builds its
            // authority from the package name. Each must match a FileProvider declared for the
            // app, or getUriForFile throws IllegalArgumentException.
            photoURI = FileProvider.getUriForFile(this,
                    "com.sendgroupsms.SorryCardsGreetings.provider",
                    photoFile);

        }
        Bitmap bitmap = null;
        Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
        setAs.setType("image/jpeg");
        setAs.addCategory(Intent.CATEGORY_DEFAULT);
        // For a slot outside 1..5, bitmap stays null; compress then throws inside the try below,
        // and the user sees the failure toast.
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
            default:
                break;
        }
        try {
            // Writes through the provider URI at quality 100. Any failure is reported, and no
            // chooser opens.
            OutputStream fout = getContentResolver().openOutputStream(photoURI);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }


        setAs.setDataAndType(photoURI, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        setAs.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        setAs.putExtra("mimeType", "image/jpeg");

        startActivity(Intent.createChooser(setAs, "Set as:"));
    }
    //Download for Android versions Begins here ..........................
    OutputStream fileOutputStream= null;
    /**
     * Only download_others() assigns this. On API 29 and higher it stays null and no scan
     * broadcast is sent; on older versions it holds the latest saved file.
     */
    Intent mediaScanIntent;
    private void download() {
        // The watermark is made visible before the layout is rendered, so it becomes part of the
        // saved image.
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
        // On API 29 and higher, the image goes through a MediaStore insert with no file path; on
        // older versions, a file is created directly in the public Pictures folder. Either helper
        // also raises downshareNo.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            download_Q();
        } else {download_others();}

        Bitmap bitmap = null;
        try {
            // Renders the slot's whole RelativeLayout, image plus watermark. The slot's download
            // button is then greyed and disabled until enable() runs on a page change, so the same
            // card cannot be saved twice from one page.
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
                default:
                    break;
            }

            // Writes at quality 100 into the stream opened above. If that stream is null, compress
            // throws, and the catch below re-enables the buttons and shows the toast.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            // Non-cancelable follow-up dialog. OK shares the same slot, since check_setas is
            // unchanged, which steps both counters again; Cancel hides the watermarks and checks
            // for the rating prompt.
            final AlertDialog dialog2 = new AlertDialog.Builder(Parents.this).create();
            dialog2.show();
            dialog2.setContentView(R.layout.download);
            dialog2.setCancelable(false);
            Button okbutton = dialog2.findViewById(R.id.OkButton);
            Button cancelbutton = dialog2.findViewById(R.id.CancelButton);
            // OK leaves the watermark visible, because share() renders the card again and
            // onActivityResult hides it once the chooser returns.
            okbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share();
                    dialog2.dismiss();
                }
            });
            cancelbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WaterMark.setVisibility(View.INVISIBLE);
                    WaterMark2.setVisibility(View.INVISIBLE);
                    WaterMark3.setVisibility(View.INVISIBLE);
                    WaterMark4.setVisibility(View.INVISIBLE);
                    WaterMark5.setVisibility(View.INVISIBLE);
                    dialog2.dismiss();
                    // The rating prompt appears only when rate is 3 and downshareNo has reached 3.
                    if (rate==3 && downshareNo>=3)
                    {
                        downshareNo=0;
                        ratingApp();
                    }
                }
            });


            // The stream is closed before the scan broadcast, so the file is complete when gallery
            // apps are told about it on older versions.
            fileOutputStream.flush();
            fileOutputStream.close();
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
     * Inserts a new image row under Pictures/My Pics/ and opens an output stream to it. The title
     * is always "title" and no display name is given. If the insert or the open fails, the stream
     * is set to null, and download() then ends in its failure path.
     */
    public void download_Q(){
        downshareNo++;
        String relativeLocation = Environment.DIRECTORY_PICTURES+ "/My Pics/";
        final ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, "title");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,relativeLocation);

        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            fileOutputStream = getContentResolver().openOutputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
    }
    /**
     * Creates Pictures/My Pics/ in shared storage when needed and opens a FileOutputStream to a
     * new file; mkdirs() returning false for an existing folder does no harm. If opening fails,
     * the stream is null and download() reports the failure.
     */
    public void download_others(){
        downshareNo++;
        String filepath= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES+"/My Pics/").toString();
        File picturesDir= new File(filepath);
        picturesDir.mkdirs();
        Random num= new Random();
        // Names run from Image-0.jpg to Image-9999.jpg, for example Image-4821.jpg. A name that
        // already exists is drawn again, so no earlier card is overwritten.
        int rnum= num.nextInt(10000);
        String filename="Image-"+ rnum +".jpg";
        File imageFile=new File(picturesDir,filename);
        while(imageFile.exists())
        {
            imageFile=new File(picturesDir,"Image-"+ num.nextInt(10000) +".jpg");
        }try{
            fileOutputStream= new FileOutputStream (imageFile);
        }
        catch (FileNotFoundException e){
            e.printStackTrace();
            fileOutputStream= null;
        }

        // Without this broadcast the file would not show up in gallery apps until the next media
        // scan. download() sends it once the image is written.
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // A file-scheme URI names the saved file for the media-scan broadcast.
        Uri contentUri = Uri.fromFile(imageFile);
        mediaScanIntent.setData(contentUri);
    }
    //Download for all versions Ends Here.........................
    //Code for Share begins here.....................................

    public void share() {
        // The share is counted first, so downshareNo rises even if writing the image fails.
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
        // Steps the rating stage once per share, including a share started from the download
        // dialog's OK button.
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
        // The file sits in the app's own external files area under DCIM/my_images. Its name is
        // fixed, so each share overwrites the previous card.
        File shareDir = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images");
        shareDir.mkdirs();
        File shareFile = new File(shareDir, "Image_123.png");
        FileOutputStream out1 ;
        // Write errors are only printed; the chooser still opens with whatever the file then
        // holds.
        try {
            out1 = new FileOutputStream(shareFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out1);

            out1.flush();
            out1.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The authority is derived from the package name; the receiving app gets read access only
        // through the grant flag added below.
        Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", shareFile);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        sendIntent.setType("image/png");
        // Request code 2 routes the chooser's return to onActivityResult, which hides the
        // watermark and may show the rating dialog. The result code is not checked, so backing out
        // of the chooser counts the same as sharing.
        startActivityForResult(Intent.createChooser(sendIntent, "Share with"), 2);
    }
    /**
     * Allocates a bitmap of the given size and draws the view into it as currently shown,
     * including any visible watermark. ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1350 view
     * needs 5,832,000 bytes. A width or height of 0, as before layout, makes createBitmap throw
     * IllegalArgumentException.
     */
    private static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * createTempFile picks a unique name and creates an empty file: "image", a 14-digit timestamp,
     * an underscore, a random part and ".jpg". That empty file is deleted again, so only the free
     * name is kept; writing through the provider URI in setas() creates the file anew. The path is
     * also kept in pictureFilePath.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "image" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File photoFile = File.createTempFile(imageFileName,".jpg", storageDir);
        if(photoFile.exists()) {
            photoFile.delete();
        }
        pictureFilePath = photoFile.getAbsolutePath();
        return photoFile;

    }
    //Code for Share ens Here...................................................
    public void externalLink() {
        // Opens a fixed web page in whatever app handles ACTION_VIEW; the catch issues the same
        // request again.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.textsender.example/bulk-sms/pc-to-mobile.html")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.textsender.example/bulk-sms/pc-to-mobile.html")));
        }
    }

    /**
     * Text-only share with a subject and an invitation message; any failure to open the chooser is
     * silently ignored.
     */
    public void shareApp() {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            i.putExtra(Intent.EXTRA_SUBJECT, "Sorry Cards Messages & Greetings");
            String sAux = "Hey! Install this App for Amazing Sorry Cards. https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            try {
                startActivity(Intent.createChooser(i, "Share link!"));
            } catch (Exception e) {

            }
    }

    /**
     * Only the first result is checked, and by the request order that is the read permission. On a
     * grant, the request code picks share, download or set-as, run against check_setas. On a
     * denial where the system would no longer show a rationale, as after "Don't ask again", a
     * dialog points the user to the app's settings instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) { share(); }
            if (requestCode == 2) { download(); }
            if (requestCode == 3) { setas();}
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                allow_permission();
            }
        }
    }
    /**
     * Non-cancelable message with a single button, which closes it and opens this app's details
     * page in system settings, where the permission can be granted by hand. The HTML makes the
     * text black and bolds key words.
     */
    public void allow_permission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(Html.fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n" +
                "    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"));
        builder.setCancelable(false);
        builder.setPositiveButton("Allow Permission", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Setting resource 0 clears each image view's drawable before the activity is destroyed.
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
     * Code 2 comes only from share()'s chooser. For example, after the third action, rate is 3 and
     * downshareNo is 3, so returning here resets the counter to 0 and shows the dialog; once rate
     * is 4, nothing is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            WaterMark.setVisibility(View.INVISIBLE);
            WaterMark2.setVisibility(View.INVISIBLE);
            WaterMark3.setVisibility(View.INVISIBLE);
            WaterMark4.setVisibility(View.INVISIBLE);
            WaterMark5.setVisibility(View.INVISIBLE);
            if (rate==3 && downshareNo>=3)
            {
                downshareNo=0;
                ratingApp();
            }

        }  super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * The cast requires the first image view's drawable to be a BitmapDrawable; any other type
     * throws ClassCastException. The JPEG at quality 90 goes to ImageEdit as the "picture" byte
     * array, and the bitmap, stream and bytes stay in fields until the next create call replaces
     * them.
     */
    public void create1() {
        bitmap = ((BitmapDrawable) Image.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        imageBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }
    /**
     * Same steps as create1(), for the second image; the five create methods differ only in the
     * image view they read.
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
    public void create3() {
        bitmap = ((BitmapDrawable) Imagethree.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        imageBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }
    public void create4() {
        bitmap = ((BitmapDrawable) Imagefour.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        imageBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }
    public void create5() {
        bitmap = ((BitmapDrawable) Imagefive.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        imageBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", imageBytes);
        startActivity(editIntent);
    }
}
