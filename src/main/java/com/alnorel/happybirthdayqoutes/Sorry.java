/*
 * Shows a paged gallery of card images, four slots per page across nine pages, and lets the user
 * pass a card to another app, save it to the device gallery, share it, or open it in ImageEdit.
 * The arrow handlers move the page index count and call showPage, which loads that page's
 * drawables. Each card button first stores its slot number in check_setas. It then calls setas,
 * download or share, either at once or after a storage permission grant that
 * onRequestPermissionsResult routes by request code. Saving and sharing both advance a rating
 * counter kept in the "My Pref" preferences, and with the in-memory downshareNo it decides when
 * ratingApp shows a rating prompt.
 */
package com.alnorel.happybirthdayqoutes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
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

/**
 * A single activity whose fields carry state between the click handlers, the permission callback
 * and the activity result callback. check_setas, rate, downshareNo and fileOutputStream in
 * particular are written by one method and read by another.
 */
public class Sorry extends Activity{


    /**
     * Per-slot controls. The digit or word in each name (one to five) is the slot number that the
     * handlers store in check_setas before calling setas, download or share.
     */
    LinearLayout LL1,LL2,LL3,LL4,LL5,Setasone,Setastwo,Setasthree,Setasfour,Setasfive,Shareone,Sharetwo,Sharethree,Sharefour,
            Sharefive,Downloadone,Downloadtwo,Downloadthree,Downloadfour,Downloadfive,
            create1,create2,create3,create4,create5;
    /**
     * Container layouts that download and share capture as the card image. Both methods make the
     * slot's watermark view visible just before drawing it.
     */
    RelativeLayout linear1,linear2,linear3,linear4,linear5;
    ScrollView Scroll;
    SharedPreferences sp1;
    Boolean check1;
    Button Previousone,Nextone;
    /**
     * count is the page index, kept between 0 and 8 by the arrow handlers. rate is the rating
     * counter persisted under "key". downshareNo counts downloads and shares made through this
     * instance only and is never saved.
     */
    int count=0,rate=0,downshareNo=0;
    boolean deny=false;
    Bitmap bitmap;
     WallpaperManager wallpaperManager;
    View view=null;
    int ads=0;
    int stopAdsFlag=0;
    Uri photoURI;
    /**
     * Set by download_Q or download_others and then written and closed by download. It is null
     * when neither helper could open a stream.
     */
    OutputStream fileOutputStream = null;
    /**
     * Only download_others assigns this, so on the API 29+ path it stays null and download sends
     * no broadcast.
     */
    Intent mediaScanIntent;
    /**
     * "My Pref" (with a space) here and "MyPref" in onCreate are two separate preference files;
     * the rating counter lives only in "My Pref".
     */
    SharedPreferences prefs ;
    SharedPreferences pref;
    android.widget.TextView Textone;
    android.widget.TextView WaterMark,WaterMark2,WaterMark3,WaterMark4,WaterMark5;
    ImageView back,image_stopads;
    ImageView Subscribe;
    String pictureFilePath,appname;
    /**
     * Requested as one group. onRequestPermissionsResult looks only at grantResults[0], which with
     * this order is the result for READ_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE =
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET};
    static final String ITEM_SKU2 = "unlock.pro";
    static final String ITEM_SKU = "stop.ads";
    Boolean check;
    Activity activity;
    /**
     * Static, so it is shared by every instance of this activity; onCreate and onStart both
     * reassign it from the "payment" file.
     */
    static SharedPreferences sharedPreferencesStopAd;
    SharedPreferences sharedPreferences;
    CountDownTimer countDownTimer;
    Intent editIntent;
    private static final String TAG = Sorry.class.getSimpleName();
    ImageView Image,Imagetwo,Imagethree,Imagefour,Imagefive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any of the findViewById calls below, or they return
        // null.
        setContentView(R.layout.shayari);
        // Kept in a field for the rationale check and for allow_permission.
        activity=this;
//////////////////////////////////////////////////////////////////////////
        sp1 = getSharedPreferences("pro", MODE_PRIVATE);
        // Defaults to true when the "lock" key has never been written.
        check1= sp1.getBoolean("lock", true);
        Previousone=findViewById(R.id.previous1);
        Nextone=findViewById(R.id.next1);
        Scroll=findViewById(R.id.scroll);
        Textone=findViewById(R.id.text1);
        Textone.setText("Sorry");
//////////////////////////////////////////////////////////////
        image_stopads=findViewById(R.id.stop_ads);
        image_stopads.setVisibility(View.GONE);
        //Shared Preference for payment
        sharedPreferencesStopAd= getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true when the "payment" file has no "check" entry yet.
        check =sharedPreferencesStopAd.getBoolean("check",true);
//////////////////////////////////////////////////////////////////////

        sharedPreferences=getSharedPreferences("MyPref", MODE_PRIVATE);
        // deny is read here, and nothing else in this class reads or writes it.
        deny=sharedPreferences.getBoolean("deny",false);
//////////////////////////////////////////////////////////////////////
        Subscribe= findViewById(R.id.subscribeus);
        Subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sorry.this, FragmentAbout.class);
                startActivity(intent);
            }
        });

       findViewById(R.id.ShareApp).setOnClickListener(view->{

            shareApp();

        });
////////////////////////////////////////////////////////////////////////
        pref= getSharedPreferences("My Pref", MODE_PRIVATE);
        // The current field value (0 on a new instance) is the default, so a first run starts the
        // rating counter at 0.
        rate= pref.getInt("key", rate);
        ads= pref.getInt("ads", ads);
        // Read once here; the string resource is fetched from the app's resources.
        appname=getResources().getString(R.string.app_name);
///////////////////////////////////////////////////////////////////////

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        /////////////////////////////////////////////////////
       //         on clicking Back and Next Arrow          //
        ///////////////////////////////////////////////////////

        Previousone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count--;
                if (count < 0) {
                    count = 8;

                }
                showPage();

                // A new page shows new cards, so download buttons that an earlier download greyed
                // out are turned back on.
                enable();

                Scroll.fullScroll(ScrollView.FOCUS_UP);

            }
        });
///////////////////////////////////////////////////////////////////
        Nextone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count++;
                if (count > 8) {
                    count = 0;

                }
                showPage();
                enable();

                Scroll.fullScroll(ScrollView.FOCUS_UP);


            }
        });
////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////
        findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);

                count--;
                if (count < 0) {
                    count = 8;

                }
                showPage();

                enable();

                Scroll.fullScroll(ScrollView.FOCUS_UP);

            }
        });
/////////////////////////////////////////////////////////////////////
        findViewById(R.id.nextImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count++;
                if(count>8){
                    count=0;
                }
                showPage();

                enable();

                Scroll.fullScroll(ScrollView.FOCUS_UP);

            }
        });



//////////////////////////////////////////////////////////////////////////////////////////////
        LL1=findViewById(R.id.ll1);
        LL2=findViewById(R.id.ll2);
        LL3=findViewById(R.id.ll3);
        LL4=findViewById(R.id.ll4);
        LL5=findViewById(R.id.ll5);
        linear1=findViewById(R.id.linear1);
        linear2=findViewById(R.id.linear2);
        linear3=findViewById(R.id.linear3);
        linear4=findViewById(R.id.linear4);
        linear5=findViewById(R.id.linear5);
        WaterMark =findViewById(R.id.WaterMark);
        WaterMark2 =findViewById(R.id.WaterMark2);
        WaterMark3 =findViewById(R.id.WaterMark3);
        WaterMark4 =findViewById(R.id.WaterMark4);
        WaterMark5 =findViewById(R.id.WaterMark5);

///////////////////////Invisible ////////////////////////////////
        WaterMark.setVisibility(View.INVISIBLE);
        WaterMark2.setVisibility(View.INVISIBLE);
        WaterMark3.setVisibility(View.INVISIBLE);
        WaterMark4.setVisibility(View.INVISIBLE);
        WaterMark5.setVisibility(View.INVISIBLE);
////////////////////////////////////////////////////////////////
        Image=findViewById(R.id.image1);
        Imagetwo=findViewById(R.id.image2);
        Imagethree=findViewById(R.id.image3);
        Imagefour=findViewById(R.id.image4);
        Imagefive=findViewById(R.id.image5);
/////////////////////////////////////////////////////////////////////////////

        Setasone=findViewById(R.id.setas1);
        Setastwo=findViewById(R.id.setas2);
        Setasthree=findViewById(R.id.setas3);
        Setasfour=findViewById(R.id.setas4);
        Setasfive=findViewById(R.id.setas5);
        Shareone=findViewById(R.id.share1);
        Sharetwo=findViewById(R.id.share2);
        Sharethree=findViewById(R.id.share3);
        Sharefour=findViewById(R.id.share4);
        Sharefive=findViewById(R.id.share5);
        Downloadone=findViewById(R.id.download1);
        Downloadtwo=findViewById(R.id.download2);
        Downloadthree=findViewById(R.id.download3);
        Downloadfour=findViewById(R.id.download4);
        Downloadfive=findViewById(R.id.download5);
        create1=findViewById(R.id.create1);
        create2=findViewById(R.id.create2);
        create3=findViewById(R.id.create3);
        create4=findViewById(R.id.create4);
        create5=findViewById(R.id.create5);
///////////////////////////////////////////////////////////////////
        Scroll.fullScroll(ScrollView.FOCUS_UP);
        // The first page set here matches what showPage draws for count 0. The fifth slot is
        // hidden from the start, and showPage never makes LL5 visible again.
        Image.setImageResource(R.drawable.sorry1);
        Imagetwo.setImageResource(R.drawable.sorry2);
        Imagethree.setImageResource(R.drawable.sorry3);
        Imagefour.setImageResource(R.drawable.sorry4);
        LL5.setVisibility(View.GONE);
        Imagefive.setVisibility(View.GONE);
        Setasfive.setVisibility(View.GONE);
        Sharefive.setVisibility(View.GONE);
        Downloadfive.setVisibility(View.GONE);
////////////////////////////////////////////////////////
        Setasone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check_setas must be set before any permission request, because when the grant
                // arrives later, setas reads it to know which card to use.
                check_setas=1;
                // The runtime check applies only on API 28 and below. On newer versions setas runs
                // straight away. Request code 3 brings the user back to setas after a grant, 2 to
                // download and 1 to share.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 3);
                }
                else {
                    setas();
                }
            }
        });

        Setastwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 3);
                }else {
                    setas();
                }

            }
        });

        Setasthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 3);
                }else {
                    setas();
                }

            }
        });

        Setasfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=4;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 3);
                }else {
                    setas();
                }

            }
        });

        Setasfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=5;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 3);
                }else {
                    setas();
                }

            }
        });
////////////////////////////////////////////////////////////////////////////////////////
        //This is onClick function for Download Image from Layout to Phone Gallery
        Downloadone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=1;
                // Same pattern as the set-as buttons, but request code 2, so a later grant
                // continues with download.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 2);
                }else {
                    download();

                }
            }
        });

        Downloadtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 2);
                }else {
                    download();
                }


            }
        });

        Downloadthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=3;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 2);
                }else {
                    download();
                }


            }
        });

        Downloadfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=4;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 2);
                }else {
                    download();
                }


            }
        });

        Downloadfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=5;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 2);
                }else {
                    download();
                }


            }
        });
//////////////////////////////////////////////////////////////////////////////////////////
        //This is onClick function for Sharing Image from Layout to Any Messenger app
        Shareone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 makes a later grant continue with share.
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 1);
                }else {
                    share();
                }
            }
        });

        Sharetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=2;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 1);
                }else {
                    share();
                }


            }
        });

        Sharethree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=3;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 1);
                }else {
                    share();
                }


            }
        });

        Sharefour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=4;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 1);
                }else {
                    share();
                }


            }
        });

        Sharefive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_setas=5;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(Sorry.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Sorry.this, PERMISSIONS_STORAGE, 1);
                }else {
                    share();
                }


            }
        });
//////////////////////////////////////////////////////////////////////////////////////////////////////////
        //This is onClick function for Creating Image from Layout & going to ImageEdit screen for further Editing //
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
///////////////////////////////////////////////////////////////////////////////////
        image_stopads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only sets the flag. The image_stopads view was hidden earlier in onCreate.
                    stopAdsFlag=1;
                }
                catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
///////////////////////////////////////////////////////////////////////////////////

    }

////////////////////////////////////////////////////////////////////
//Enable Download buttons after one time Click//
    public void enable() {
        // Undoes the greying and disabling that download applies to the slot it has just saved.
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
///////////////////////////////////////////////////////////////////////
//Next and Previous Image set Function//
    public void showPage() {
        // Maps the page index to four drawables. Page n shows sorry(4n+1) to sorry(4n+4); for
        // example, count 2 shows sorry9 to sorry12. Page 8 has only sorry33 to sorry35, so it also
        // hides the fourth row.
        if (count == 0) {
            Image.setImageResource(R.drawable.sorry1);
            Imagetwo.setImageResource(R.drawable.sorry2);
            Imagethree.setImageResource(R.drawable.sorry3);
            Imagefour.setImageResource(R.drawable.sorry4);
            LL4.setVisibility(View.VISIBLE);
            LL5.setVisibility(View.GONE);
        } else if (count == 1) {
            Image.setImageResource(R.drawable.sorry5);
            Imagetwo.setImageResource(R.drawable.sorry6);
            Imagethree.setImageResource(R.drawable.sorry7);
            Imagefour.setImageResource(R.drawable.sorry8);
            LL4.setVisibility(View.VISIBLE);
            LL5.setVisibility(View.GONE);
        } else if (count == 2) {
            Image.setImageResource(R.drawable.sorry9);
            Imagetwo.setImageResource(R.drawable.sorry10);
            Imagethree.setImageResource(R.drawable.sorry11);
            Imagefour.setImageResource(R.drawable.sorry12);
            LL4.setVisibility(View.VISIBLE);
            LL5.setVisibility(View.GONE);
        } else if (count == 3) {
            Image.setImageResource(R.drawable.sorry13);
            Imagetwo.setImageResource(R.drawable.sorry14);
            Imagethree.setImageResource(R.drawable.sorry15);
            Imagefour.setImageResource(R.drawable.sorry16);
            LL4.setVisibility(View.VISIBLE);
            LL5.setVisibility(View.GONE);
        } else if (count == 4) {
            Image.setImageResource(R.drawable.sorry17);
            Imagetwo.setImageResource(R.drawable.sorry18);
            Imagethree.setImageResource(R.drawable.sorry19);
            Imagefour.setImageResource(R.drawable.sorry20);
            LL4.setVisibility(View.VISIBLE);
            LL5.setVisibility(View.GONE);
        } else if (count == 5) {
            Image.setImageResource(R.drawable.sorry21);
            Imagetwo.setImageResource(R.drawable.sorry22);
            Imagethree.setImageResource(R.drawable.sorry23);
            Imagefour.setImageResource(R.drawable.sorry24);
            LL4.setVisibility(View.VISIBLE);
            LL5.setVisibility(View.GONE);
        } else if (count == 6) {
            Image.setImageResource(R.drawable.sorry25);
            Imagetwo.setImageResource(R.drawable.sorry26);
            Imagethree.setImageResource(R.drawable.sorry27);
            Imagefour.setImageResource(R.drawable.sorry28);
            LL4.setVisibility(View.VISIBLE);
            LL5.setVisibility(View.GONE);
        } else if (count == 7) {
            Image.setImageResource(R.drawable.sorry29);
            Imagetwo.setImageResource(R.drawable.sorry30);
            Imagethree.setImageResource(R.drawable.sorry31);
            Imagefour.setImageResource(R.drawable.sorry32);
            LL4.setVisibility(View.VISIBLE);
            LL5.setVisibility(View.GONE);
        } else if (count == 8) {
            Image.setImageResource(R.drawable.sorry33);
            Imagetwo.setImageResource(R.drawable.sorry34);
            Imagethree.setImageResource(R.drawable.sorry35);
            // On the last page the fourth row is hidden, so slot 4 cannot be used there.
            LL4.setVisibility(View.GONE);
            LL5.setVisibility(View.GONE);
        }
    }
    //Shows the rate our App dialog
    public void ratingApp() {
        try {
            // The dialog is shown before setContentView, and the buttons are looked up on the
            // dialog itself, so they come from the rateus layout.
            final AlertDialog dialog1 = new AlertDialog.Builder(this).create();
            dialog1.show();
            dialog1.setContentView(R.layout.rateus);

            Button like = dialog1.findViewById(R.id.bawesome);
            Button reason = dialog1.findViewById(R.id.breason);
            Button later = dialog1.findViewById(R.id.blater);
            // Not cancelable, so the user must pick one of the views below to close it.
            dialog1.setCancelable(false);
            LinearLayout star;
            star=dialog1.findViewById(R.id.StarLinear);
            // The star row and the like button both set the counter to 4 and open the store
            // listing. At 4 the counter has left the range that rate_sharedpref advances and
            // onBackPressed checks, so the prompt does not come back.
            star.setOnClickListener(v -> {
                dialog1.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = pref.edit();
                editor1.putInt("key", rate);
                editor1.apply();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));

            });

            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });
            reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    // The reason button also stores 4, which ends the prompts but opens nothing.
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
                    // Later resets the counter to 0. rate_sharedpref then needs three more
                    // downloads or shares to bring it back to 3 and make the prompt possible
                    // again.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog1.dismiss();

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With the counter at 3, the back key shows the rating prompt instead of leaving. Otherwise it
     * starts MainActivity without calling super, and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // ratingApp does not change rate itself, so the prompt keeps reappearing on back until one
        // of its buttons stores 0 or 4.
        if ((rate == 3)) {
            ratingApp();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        sharedPreferencesStopAd= getSharedPreferences("payment", MODE_PRIVATE);
        // Copies the payment flag into the static field MainActivity.check, rather than into this
        // class's own check field.
        MainActivity.check =sharedPreferencesStopAd.getBoolean("check",true);
        // pref was assigned in onCreate, which runs before onStart, so it is not null here.
        rate= pref.getInt("key", rate);

    }

    @Override
    protected void onResume() {
        // Reloads both values, so the in-memory counter matches what is stored whenever the screen
        // comes back to the front.
        rate= pref.getInt("key", rate);
        ads= pref.getInt("ads", ads);
        super.onResume();
    }
    /**
     * Draws the view onto a new ARGB_8888 bitmap of the given size. Bitmap.createBitmap throws
     * IllegalArgumentException if the width or height is 0, for example when the view is GONE or
     * not yet laid out.
     */
    private static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * The slot number, 1 to 5, for the next setas, download or share. It is 0 until a card button
     * is pressed, in which case those methods take their default branch.
     */
    int check_setas;

    /////////////////////Set As /////////////////////////////////////////
    private void setas() {
        File pictureFile;
        try {
            pictureFile = getPictureFile();
        }
        catch (IOException ex) {
            Toast.makeText(this,"Photo file can't be created, please try again",Toast.LENGTH_SHORT).show();
            return;
        }
        if (pictureFile != null)
        {
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            photoURI = FileProvider.getUriForFile(Sorry.this,
                    "com.sendgroupsms.SorryCardsGreetings.provider",
                    pictureFile);
        }
        final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setType("image/jpeg");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
//////////////////////////////////////////////////////////////////
        Bitmap bitmapdraw;
        switch (check_setas) {
            case 1:

                // setas captures only the image view, whereas download and share capture the whole
                // linear container with its watermark.
                bitmapdraw = viewToBitmap(Image, Image.getWidth(), Image.getHeight());
                break;
            case 2:

                bitmapdraw = viewToBitmap(Imagetwo, Imagetwo.getWidth(), Imagetwo.getHeight());

                break;
            case 3:

                bitmapdraw = viewToBitmap(Imagethree, Imagethree.getWidth(), Imagethree.getHeight());
                break;

            case 4:
                bitmapdraw = viewToBitmap(Imagefour, Imagefour.getWidth(), Imagefour.getHeight());
                break;
            case 5:
                bitmapdraw = viewToBitmap(Imagefive, Imagefive.getWidth(), Imagefive.getHeight());
                break;



            default:
                bitmapdraw = null;
                break;
        }
///////////////////////////////////////////////////////////////////////////////////

        try {
            OutputStream outstream;
            outstream = getContentResolver().openOutputStream(photoURI);
            // Quality 100. A failure to open or write is reported to the user, and no chooser
            // opens.
            bitmapdraw.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        intent.setDataAndType(photoURI, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra("mimeType", "image/jpeg");
        startActivity(Intent.createChooser(intent,"Set as:"));
    }
    /////////////////////////Download Image ////////////////////////////////////////////////////////////
    private void download() {
        // The watermark is shown before the capture further down, so it is drawn into the saved
        // image. Cancel in the dialog, or a failure, leaves it to be hidden later.
        switch (check_setas){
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
        // The counter advances before the write, so a save that then fails still counts towards
        // the rating prompt.
        rate_sharedpref();
        // API 29 and above saves through a MediaStore entry; older versions write a file directly
        // into public Pictures. Both helpers only open fileOutputStream and increment downshareNo,
        // and the writing happens below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            download_Q();
        } else {
            download_others();
        }
        Bitmap bitmapdraw;
        try {
            switch (check_setas) {
                case 1:

                    bitmapdraw = viewToBitmap(linear1, linear1.getWidth(), linear1.getHeight());
                    Downloadone.setBackgroundResource(R.drawable.icon_button_grey);
                    // Greys out and disables the slot's download button so the same card is not
                    // saved twice. enable() turns it back on after a page change or a failure.
                    Downloadone.setEnabled(false);
                    break;
                case 2:

                    bitmapdraw = viewToBitmap(linear2, linear2.getWidth(), linear2.getHeight());
                    Downloadtwo.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadtwo.setEnabled(false);
                    break;
                case 3:

                    bitmapdraw = viewToBitmap(linear3, linear3.getWidth(), linear3.getHeight());
                    Downloadthree.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadthree.setEnabled(false);
                    break;

                case 4:
                    bitmapdraw = viewToBitmap(linear4, linear4.getWidth(), linear4.getHeight());
                    Downloadfour.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadfour.setEnabled(false);
                    break;
                case 5:
                    bitmapdraw = viewToBitmap(linear5, linear5.getWidth(), linear5.getHeight());
                    Downloadfive.setBackgroundResource(R.drawable.icon_button_grey);
                    Downloadfive.setEnabled(false);
                    break;



                default:

                    bitmapdraw = null;
                    break;
            }
            // Any exception from the capture, the write or the dialog setup skips the rest of this
            // block. The catch below closes the stream and tells the user.
            bitmapdraw.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);


            final AlertDialog dialog2 = new AlertDialog.Builder(this)
                    .create();
            dialog2.show();
            // The dialog's OK and Cancel handlers run later, after the flush and close below have
            // already finished.
            dialog2.setContentView(R.layout.download);
            Button okButton = dialog2.findViewById(R.id.OkButton);
            Button cancelButton = dialog2.findViewById(R.id.CancelButton);
            dialog2.setCancelable(false);

            // OK goes on to share the same card. share counts again in downshareNo and advances
            // rate again, and its chooser result hides the watermarks.
            okButton.setOnClickListener(v -> {
                share();
                dialog2.dismiss();
            });
            // Cancel hides every watermark, not just the one for this slot, since only one is
            // shown at a time.
            cancelButton.setOnClickListener(v -> {
                                                    dialog2.dismiss();
                                                    WaterMark.setVisibility(View.INVISIBLE);
                                                    WaterMark2.setVisibility(View.INVISIBLE);
                                                    WaterMark3.setVisibility(View.INVISIBLE);
                                                    WaterMark4.setVisibility(View.INVISIBLE);
                                                    WaterMark5.setVisibility(View.INVISIBLE);
                                                    // The prompt appears only when the counter is 3 and
                                                    // three or more downloads or shares have run on this
                                                    // screen. downshareNo lives only in memory, so it
                                                    // starts at 0 for each new instance of the screen.
                                                    if ((rate == 3) && (downshareNo >= 3)) {
                                                        // Resetting downshareNo means at least three more
                                                        // downloads or shares in this instance are needed
                                                        // before the prompt shows again. For example, on a
                                                        // fresh install three saves take rate 0→1→2→3 and
                                                        // downshareNo to 3, so cancelling the third dialog
                                                        // opens ratingApp.
                                                        downshareNo = 0;
                                                        ratingApp();
                                                    }

                                                });
            // The stream is flushed and closed only after the JPEG has been written, and before
            // the media scan request, so the scanner sees the finished file.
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
                // fileOutputStream can be null here when neither helper opened a stream. The empty
                // catch absorbs the exception that close then throws.
                fileOutputStream.close();
            } catch (Exception ignored) {
            }
            Toast.makeText(this, "The card can't be saved, please try again", Toast.LENGTH_SHORT).show();
        }
    }
    ////////////////////////// Download from Q///////////////////////
    public void download_Q() {
        // Counts the save when the stream is opened, before anything is written.
        downshareNo++;
        String relativeLocation = Environment.DIRECTORY_PICTURES + "/My Pics/";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, "title");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH puts the entry under Pictures/My Pics/ in shared storage, with no runtime
        // storage permission needed on these versions.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
        Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            // If the insert or the open fails, the stream is left null; download then fails at
            // compress and shows its error toast.
            fileOutputStream = getContentResolver().openOutputStream(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
    }
    ///////////////////// Download From Others /////////////////
    public void download_others() {
        // Same counting as download_Q; the write happens later in download.
        downshareNo++;
        // The public Pictures folder is used directly here, which is why the set-as, download and
        // share buttons ask for storage permission on API 28 and below.
        String fileLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/My Pics/";
        File picturesDir = new File(fileLocation);
        picturesDir.mkdirs();
        // The random suffix runs from 0 to 9999, e.g. "Image-427.jpg". A file already using that
        // name is kept, and another number is drawn.
        String fname = "Image-" + new Random().nextInt(10000) + ".jpg";
        File imageFile = new File(picturesDir, fname);
        while (imageFile.exists()) {
            imageFile = new File(picturesDir, "Image-" + new Random().nextInt(10000) + ".jpg");
        }
        try {
            fileOutputStream = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
        // Asks the media scanner to index the file so it shows up in the gallery. download()
        // sends it once the image is written.
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(imageFile));
    }

    ///////////////////////////////////// Share ///////////////////////////
    public void share() {
        // Counted as soon as share starts, whether it was called from a share button, from the
        // download dialog's OK, or after a permission grant.
        downshareNo++;
        Bitmap bitmap;
        switch (check_setas){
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
        // Moves the rating counter forward the same way download does, up to 3.
        rate_sharedpref();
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
            default:
                bitmap = null;
                break;

        }
        //storage dir
        File imagePath = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images");
        // create folder
        imagePath.mkdirs();
        // create file
        File newFile = new File(imagePath, "Image_123" + ".png");
        //file stream
        try {
            FileOutputStream fos = new FileOutputStream(newFile);
            // With no slot chosen the bitmap is null; the file is then left empty and the chooser
            // still opens.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The authority is built from the package name, while setas uses a fixed string. Both must
        // resolve to a FileProvider the app declares, or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(Sorry.this, getApplicationContext().getPackageName() + ".provider", newFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType("image/png");
        // Request code 2 sends the chooser's return to onActivityResult, which hides the watermark
        // and may show the rating prompt.
        startActivityForResult(Intent.createChooser(shareIntent, "Share with"), 2);
///////////////////////////////////////
    }
    ///////////////////////////Set Picture File///////////////////
    private File getPictureFile() throws IOException {
        // The name has the form "image" plus a yyyyMMddHHmmss timestamp plus "_". createTempFile
        // then adds a unique random part before ".jpg".
        String imageFileName = "image" +
                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) +
                "_";
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // createTempFile creates an empty file to reserve a unique name. The delete below removes
        // it again, so only the path is kept, and openOutputStream in setas writes the file afresh
        // through the provider.
        File file = File.createTempFile(imageFileName, ".jpg", dir);
        if (file.exists()) {
            file.delete();
        }
        pictureFilePath = file.getAbsolutePath();
        return file;
    }
    ///////////////////Rate shapared pref///////////////////
    public void rate_sharedpref() {
        // Advances the counter one step per call, 0→1→2→3, and saves each step at once. At 3 it
        // stays put, so the prompt conditions can be met, and 4 (set by the rating dialog) is
        // never changed here.
        if (rate == 0) {
            rate = 1;
            pref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = pref.edit();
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
    //////////////////////Share App ////////////////////////////////////
    public void shareApp() {
        // Shares a plain-text message with the store link through a chooser. Any exception from
        // launching it is swallowed, so a failed launch is silent.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        String shareSub = "Sorry Cards Messages & Greetings";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        String shareBody = "Hey! Install this App for Amazing Sorry Cards. https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            startActivity(Intent.createChooser(sharingIntent, "Share link!"));
        } catch (Exception ex) {
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {



        // A grant resumes the action that asked for it: 1 share, 2 download, 3 setas. check_setas
        // still holds the slot stored before the request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {

            if (requestCode == 1) {
                share();
            }
            if (requestCode == 2) {

                download();

            }
            if (requestCode == 3) {

                setas();

            }
        }else {
            // After a denial, a false rationale result usually means the system dialog will not
            // appear again. The user is then sent to the app's settings through allow_permission;
            // otherwise the denial is dropped silently.
            boolean showRationale =  ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!showRationale){
                allow_permission();
            }
        }
    }
    public void allow_permission() {

        // Built on the activity field set in onCreate. The message is HTML, so the bold tags and
        // the font colour are rendered.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(Html.fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the " +
                "Permissions messages to continue.<br/><br/>\n"+
                "    Your Data is <b>NOT</b> shared with us. " +
                "The information is Saved in <b>YOUR</b> device only.</font>"));
        // Not cancelable, and it has only a positive button, so the user's only way out is to the
        // settings page.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Allow Permission",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Opens this app's details page in system settings, where permissions can
                        // be changed by hand.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

    }
    @Override
    protected void onDestroy() {

        // A resource id of 0 clears each ImageView's drawable before the activity is torn down.
        Image.setImageResource(0);
        Imagetwo.setImageResource(0);
        Imagethree.setImageResource(0);
        Imagefour.setImageResource(0);
        Imagefive.setImageResource(0);

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2, used by share, is handled here. resultCode is not checked, so a
        // cancelled share also hides the watermarks and may show the prompt.
        if (requestCode == 2) {
            WaterMark.setVisibility(View.INVISIBLE);
            WaterMark2.setVisibility(View.INVISIBLE);
            WaterMark3.setVisibility(View.INVISIBLE);
            WaterMark4.setVisibility(View.INVISIBLE);
            WaterMark5.setVisibility(View.INVISIBLE);
            // Same rule as the download dialog's cancel handler: the counter must be at 3 and at
            // least three downloads or shares must have run in this instance.
            if ((rate == 3) && (downshareNo >= 3)) {
                downshareNo = 0;
                ratingApp();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hold the last encoded card handed to the editor; each create method replaces them.
     */
    byte[] pictureBytes;
    ByteArrayOutputStream baos;
    /**
     * Takes the drawable's own bitmap, so the cast throws ClassCastException if the ImageView
     * holds anything other than a BitmapDrawable. The bitmap is re-encoded as JPEG at quality 90,
     * with no watermark, and the bytes go to ImageEdit in the "picture" extra.
     */
    public void create1() {
        bitmap=((BitmapDrawable)Image.getDrawable()).getBitmap();
         baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        pictureBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", pictureBytes);
        startActivity(editIntent);
    }

    /**
     * Same steps as create1 for the second slot's image.
     */
    public void create2() {

        bitmap=((BitmapDrawable)Imagetwo.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        pictureBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", pictureBytes);
        startActivity(editIntent);
    }
    /**
     * Same steps as create1 for the third slot's image.
     */
    public void create3() {
        bitmap=((BitmapDrawable)Imagethree.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        pictureBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", pictureBytes);
        startActivity(editIntent);
    }
    /**
     * Same steps as create1 for the fourth slot's image.
     */
    public void create4() {
        bitmap=((BitmapDrawable)Imagefour.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        pictureBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", pictureBytes);
        startActivity(editIntent);
    }
    /**
     * Same steps as create1, using whatever drawable Imagefive holds, since the fifth slot is
     * hidden in onCreate.
     */
    public void create5() {

        bitmap=((BitmapDrawable)Imagefive.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        pictureBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", pictureBytes);
        startActivity(editIntent);
    }
}
