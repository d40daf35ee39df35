/*
 * Shows a five-page gallery of greeting cards, four card slots per page, and lets the user set a
 * card as an image, share it, save it to the device, or open it in ImageEdit. Every action handler
 * first records its slot number in check_setas. On Android P and below it may request storage
 * permission with request code 1, 2 or 3, and onRequestPermissionsResult replays share(),
 * download() or setas() from that code. Share and download make the slot's watermark visible,
 * render the slot's layout to a bitmap, and advance a persisted rating stage. That stage works
 * with the in-memory downshareNo counter to decide when ratingApp() appears, both after a share
 * returns and when back is pressed.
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
 * Each numbered view field below belongs to one slot (one = slot 1 ... five = slot 5), and the
 * switch statements map check_setas onto the same numbering.
 */
public class BrotherSister extends Activity {
    Button Nextone, Previousone;
    android.widget.TextView Textone;
    Intent editIntent;
    /**
     * Watermark views stay INVISIBLE while browsing. download() and share() make the tapped slot's
     * watermark visible just before rendering, so it appears in the saved or shared picture. The
     * download dialog's cancel button and onActivityResult hide all five again.
     */
    android.widget.TextView WaterMark,WaterMark2,WaterMark3,WaterMark4,WaterMark5;
    ImageView Image,Imagetwo,Imagethree,Imagefour,Imagefive,back;
ScrollView Scroll;
    /**
     * Counts downloads and shares since the rating dialog last appeared. download_Q,
     * download_others and share() each add one, and it resets to 0 only when ratingApp() is opened
     * from the download dialog or from onActivityResult.
     */
    int downshareNo = 0;
    ImageView image_stopads;
    LinearLayout create1, create2, create3, create4, create5;
    /**
     * pref is the "My Pref" file, which holds "key" (the rating stage) and "ads". sp1 is the
     * separate "pro" file, read only for "lock".
     */
    SharedPreferences pref, sp1;
    SharedPreferences sharedPreferences;
    /**
     * Static, so MainActivity-style code can reach it. onStart re-reads "check" from the "payment"
     * file through it on every start.
     */
    static SharedPreferences sharedPreferencesStopAd;
    Boolean check, check1;
    FrameLayout frameLayout2;
    CountDownTimer countDownTimer;
    LinearLayout linearads3, linearads4;
    String appname;
    RelativeLayout linear1, linear2, linear3, linear4, linear5;
    LinearLayout LL1, LL2, LL3, LL4, LL5;
     LinearLayout Setasone, Setastwo, Setasthree, Setasfour, Setasfive;
    LinearLayout Shareone, Sharetwo, Sharethree, Sharefour, Sharefive;
    LinearLayout Downloadone, Downloadtwo, Downloadthree, Downloadfour, Downloadfive;
    ImageView Subscribe;
    /**
     * Current page index. The navigation handlers keep it in 0..4 by wrapping at both ends, and
     * showPage() chooses images from it.
     */
    int count = 0;
    /**
     * Rating stage persisted under "key" in "My Pref". rate_sharedpref() moves it 0 to 1 to 2 to
     * 3. The rating dialog sets 4, which no later step changes, or 0 through "later", which
     * restarts the count.
     */
    int rate = 0;

    FrameLayout frameLayout;
    /**
     * Scratch state for create1()..create5(): the slot's bitmap, the stream it is compressed into
     * and the resulting JPEG bytes sent to ImageEdit.
     */
    byte[] pictureBytes;
    ByteArrayOutputStream baos;
    Bitmap bitmap;
    /**
     * Slot number 1..5 of the most recent set-as, share or download tap. Because it is stored
     * before any permission request, the replay in onRequestPermissionsResult acts on the same
     * slot the user tapped.
     */
    int check_setas;
    /**
     * Content URI of the temporary JPEG written by setas(), built with FileProvider so the
     * receiving app can read it through the granted read permission.
     */
    Uri photoURI;
    WallpaperManager wallpaperManager;
    Activity activity;
    private static final String TAG = "BrotherSister";
    boolean deny = false;
    View view = null;
    int ads = 0;
    int stopAdsFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shayari);
        // Reads "lock" from the "pro" file. When the key is absent, check1 is true.
        sp1=getSharedPreferences("pro", Context.MODE_PRIVATE);
        check1 =sp1.getBoolean("lock",true);
        // The activity is the context that onRequestPermissionsResult and allow_permission use.
        activity = this;
        Previousone = findViewById(R.id.previous1);
        Nextone = findViewById(R.id.next1);
        Scroll = findViewById(R.id.scroll);
        Textone = findViewById(R.id.text1);
        Textone.setText("Brother or Sister");
        image_stopads = findViewById(R.id.stop_ads);
        image_stopads.setVisibility(View.GONE);
        // Reads "check" from the "payment" file with a default of true. onStart repeats this read
        // into MainActivity.check.
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        // "MyPref" is a different file from "My Pref" at 121. Only "deny" comes from here.
        sharedPreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        deny = sharedPreferences.getBoolean("deny", false);

        findViewById(R.id.ShareApp).setOnClickListener(v -> shareApp());
        Subscribe = findViewById(R.id.subscribeus);
        Subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BrotherSister.this, FragmentAbout.class);
                startActivity(intent);
            }
        });
        // The current field values (both 0 at creation) serve as defaults, so a fresh install
        // starts with rate 0 and ads 0.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", rate);
        ads = pref.getInt("ads", ads);
        appname = getResources().getString(R.string.app_name);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Moves one page back with wrap-around. For example, count 0 becomes -1, is reset to 4,
        // and showPage() then loads brosis17..brosis20. enable() re-enables the download buttons,
        // because a button greyed out on the old page would otherwise stay disabled for the new
        // page's card.
        Previousone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolling to the top both before and after the image swap keeps the view at the
                // first card once the new drawables change the content height.
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count--;
                if (count < 0) {
                    count = 4;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // Moves one page forward with wrap-around. For example, count 4 becomes 5, is reset to 0,
        // and showPage() loads brosis1..brosis4 again.
        Nextone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count++;
                if (count > 4) {
                    count = 0;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // A second control that does exactly what Previousone does, including the wrap from 0 to
        // 4.
        findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count--;
                if (count < 0) {
                    count = 4;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // A second control that does exactly what Nextone does, including the wrap from 4 to 0.
        findViewById(R.id.nextImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count++;
                if (count > 4) {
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
        WaterMark4= findViewById(R.id.WaterMark4);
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

        // Loads page 0 directly with the same images that showPage() uses for count 0, so the
        // first screen matches the navigation state count = 0.
        Scroll.fullScroll(ScrollView.FOCUS_UP);
        Image.setImageResource(R.drawable.brosis1);
        Imagetwo.setImageResource(R.drawable.brosis2);
        Imagethree.setImageResource(R.drawable.brosis3);
        Imagefour.setImageResource(R.drawable.brosis4);

        // Each page fills only four slots, and the fifth row stays hidden. showPage() hides LL5 again
        // on every page change.
        LL5.setVisibility(View.GONE);
        Imagefive.setVisibility(View.GONE);
        Setasfive.setVisibility(View.GONE);
        Sharefive.setVisibility(View.GONE);
        Downloadfive.setVisibility(View.GONE);

        // Set-as handlers use request code 3. Above Android P no runtime storage check is made and
        // setas() runs at once. At P and below, a missing WRITE_EXTERNAL_STORAGE grant triggers a
        // request, and setas() runs later from onRequestPermissionsResult.
        Setasone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });
        Setastwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });
        Setasthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });
        Setasfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });
        Setasfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });

        // Download handlers follow the same permission pattern as set-as, but with request code 2,
        // which onRequestPermissionsResult maps to download().
        Downloadone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });
        Downloadtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });
        Downloadthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 2);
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
            public void onClick(View view) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 2);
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
            public void onClick(View view) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

        // Share handlers use request code 1, which onRequestPermissionsResult maps to share().
        Shareone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_setas = 1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 1);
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
            public void onClick(View view) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 1);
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
            public void onClick(View view) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 1);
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
            public void onClick(View view) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 1);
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
            public void onClick(View view) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(BrotherSister.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BrotherSister.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });

        // Each create button opens ImageEdit with the card currently shown in its slot, so the
        // result depends on the page chosen at the time of the tap.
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

        // The stop-ads button is set to GONE at 105. Tapping it only sets stopAdsFlag to 1.
        image_stopads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stopAdsFlag = 1;
                } catch (IllegalStateException e) {

                }
            }
        });

    }

    /**
     * Restores all five download buttons to enabled with the normal background. download() greys
     * out and disables the used slot's button on success. This runs on every page change and after
     * a failed save.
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
     * Maps count to a set of four drawables: page n shows brosis(4n+1) through brosis(4n+4). For
     * example, count 2 shows brosis9..brosis12. A count outside 0..4 leaves the images unchanged.
     * Each branch hides LL5 again.
     */
    public void showPage() {
        if (count == 0) {
            Image.setImageResource(R.drawable.brosis1);
            Imagetwo.setImageResource(R.drawable.brosis2);
            Imagethree.setImageResource(R.drawable.brosis3);
            Imagefour.setImageResource(R.drawable.brosis4);

            LL5.setVisibility(View.GONE);
        } else if (count == 1) {
            Image.setImageResource(R.drawable.brosis5);
            Imagetwo.setImageResource(R.drawable.brosis6);
            Imagethree.setImageResource(R.drawable.brosis7);
            Imagefour.setImageResource(R.drawable.brosis8);

            LL5.setVisibility(View.GONE);
        } else if (count == 2) {
            Image.setImageResource(R.drawable.brosis9);
            Imagetwo.setImageResource(R.drawable.brosis10);
            Imagethree.setImageResource(R.drawable.brosis11);
            Imagefour.setImageResource(R.drawable.brosis12);

            LL5.setVisibility(View.GONE);
        } else if (count == 3) {
            Image.setImageResource(R.drawable.brosis13);
            Imagetwo.setImageResource(R.drawable.brosis14);
            Imagethree.setImageResource(R.drawable.brosis15);
            Imagefour.setImageResource(R.drawable.brosis16);

            LL5.setVisibility(View.GONE);

        }else if (count == 4) {
            Image.setImageResource(R.drawable.brosis17);
            Imagetwo.setImageResource(R.drawable.brosis18);
            Imagethree.setImageResource(R.drawable.brosis19);
            Imagefour.setImageResource(R.drawable.brosis20);

            LL5.setVisibility(View.GONE);

        }
    }

    /**
     * Shows the non-cancelable rating dialog. The star row and "awesome" store rate 4 and open the
     * store listing in a viewer. "reason" stores 4 without opening anything. "later" stores 0, so
     * three more shares or downloads are needed before stage 3 returns. Any exception while
     * building the dialog is printed and the dialog is skipped.
     */
    public void ratingApp() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // The custom layout is set after show(), so the findViewById calls below search the
            // rateus layout.
            alertDialog.setContentView(R.layout.rateus);
            alertDialog.setCancelable(false);
            Button awesome = alertDialog.findViewById(R.id.bawesome);
            Button reason = alertDialog.findViewById(R.id.breason);
            Button later = alertDialog.findViewById(R.id.blater);
            LinearLayout StarLinear = alertDialog.findViewById(R.id.StarLinear);
            // Stage 4 is outside every branch of rate_sharedpref(), so after this the stage never
            // rises to 3 again and neither back nor a share or download reopens the dialog.
            StarLinear.setOnClickListener(v -> {
                alertDialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            });
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });

            reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets to 0 instead of 4, so the prompt can come back once rate_sharedpref()
                    // has run three more times.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    alertDialog.dismiss();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        rate = pref.getInt("key", rate);
        ads = pref.getInt("ads", ads);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When rate is 3, back opens the rating dialog instead of leaving. Otherwise it starts
        // MainActivity and finishes this activity.
        if (rate == 3) {
            ratingApp();
        } else {
            startActivity(new Intent(BrotherSister.this, MainActivity.class));
            finish();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        MainActivity.check = sharedPreferencesStopAd.getBoolean("check", true);

        rate = pref.getInt("key", rate);
    }

    /**
     * Creates a fresh, uniquely named empty JPEG path in the app-specific Pictures directory and
     * wraps it in a FileProvider URI. It then renders only the slot's ImageView (the card without
     * its watermark layout), writes it at JPEG quality 100, and offers it through an
     * ACTION_ATTACH_DATA chooser. If the file cannot be created, or the write throws, the user
     * sees a toast and no chooser opens.
     */
    private void setas() {
        File f = null;
        try {
            f = getPictureFile();
        } catch (IOException e) {
            Toast.makeText(BrotherSister.this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        if (f != null) {
            photoURI = FileProvider.getUriForFile(BrotherSister.this,
                    "com.sendgroupsms.SorryCardsGreetings.provider",
                    f);

        }
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setType("image/jpeg");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // check_setas picks which ImageView to capture. The bitmap takes the view's current
        // laid-out width and height.
        Bitmap viewBitmap = null;
        switch (check_setas) {
            case 1:
                viewBitmap = viewToBitmap(Image, Image.getWidth(), Image.getHeight());
                break;
            case 2:
                viewBitmap = viewToBitmap(Imagetwo, Imagetwo.getWidth(), Imagetwo.getHeight());
                break;
            case 3:
                viewBitmap = viewToBitmap(Imagethree, Imagethree.getWidth(), Imagethree.getHeight());
                break;
            case 4:
                viewBitmap = viewToBitmap(Imagefour, Imagefour.getWidth(), Imagefour.getHeight());
                break;
            case 5:
                viewBitmap = viewToBitmap(Imagefive, Imagefive.getWidth(), Imagefive.getHeight());
                break;
            default:
                break;
        }
        try {
            // Writes through the content resolver using the FileProvider URI, not the File, so the
            // same URI handed to the receiving app is the one filled here.
            OutputStream fOut = getContentResolver().openOutputStream(photoURI);
            viewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        intent.setDataAndType(photoURI, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("mimeType", "image/jpeg");
        startActivity(Intent.createChooser(intent, "Set as:"));


    }

    /**
     * Shared with download_Q and download_others. Those methods open the destination stream (and,
     * before Q, build the scan intent), and download() writes, flushes and closes it. The scan
     * intent keeps its last value between calls.
     */
    OutputStream fileOutputStream = null;
    Intent mediaScanIntent;

    /**
     * Steps run in a fixed order: show the watermark, advance the rating stage, open the
     * destination, render the slot layout with the watermark, disable that slot's button,
     * compress, show the follow-up dialog, then close the stream and broadcast the scan. The
     * destination must be opened before the render, because the compress call writes straight into
     * fileOutputStream.
     */
    private void download() {
        if (check_setas == 1) {
            WaterMark.setVisibility(View.VISIBLE);
        } else if (check_setas == 2) {
            WaterMark2.setVisibility(View.VISIBLE);
        } else if (check_setas == 3) {
            WaterMark3.setVisibility(View.VISIBLE);
        }else if (check_setas == 4) {
            WaterMark4.setVisibility(View.VISIBLE);
        }else if (check_setas == 5) {
            WaterMark5.setVisibility(View.VISIBLE);
        }  rate_sharedpref();
        // Android Q and later save through MediaStore, and earlier versions write a file in the
        // public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            download_Q();
        } else {
            download_others();
        }
        try {
            Bitmap viewBitmap = null;
            // Captures the whole slot layout (linearN), not just the ImageView, so the visible
            // watermark becomes part of the saved JPEG.
            switch (check_setas) {
                case 1:
                    viewBitmap = viewToBitmap(linear1, linear1.getWidth(), linear1.getHeight());
                    // The greyed, disabled button marks the card as saved. enable() clears this on
                    // the next page change or on a failure.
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
                default:
            }
            // JPEG quality 100. The stream is the one opened by download_Q or download_others for
            // this call.
            viewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);


            // The dialog opens as soon as the image is written and does not wait for the flush
            // below. "ok" shares the same slot, and "cancel" hides the watermarks and may open the
            // rating prompt.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.download);
            alertDialog.setCancelable(false);
            Button ok = alertDialog.findViewById(R.id.OkButton);
            Button cancel = alertDialog.findViewById(R.id.CancelButton);

            // share() adds another count to downshareNo and starts its chooser with request code
            // 2. After that chooser returns, onActivityResult hides the watermarks and may show
            // the rating prompt.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 share();
                    alertDialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides every slot's watermark, not only the tapped one, so none stays over a
                    // card while browsing.
                    WaterMark.setVisibility(View.INVISIBLE);
                    WaterMark2.setVisibility(View.INVISIBLE);
                    WaterMark3.setVisibility(View.INVISIBLE);
                    WaterMark4.setVisibility(View.INVISIBLE);
                    WaterMark5.setVisibility(View.INVISIBLE);
                    alertDialog.dismiss();
                    // The rating dialog appears only when rate has reached 3 and downshareNo is
                    // 3 or more. downshareNo is then reset to 0. A download counts once in
                    // download_Q or download_others, and choosing share in this dialog counts
                    // again.
                    if (rate == 3) {
                        if (downshareNo >= 3) {
                            downshareNo = 0;
                            ratingApp();
                        }
                    }
                }
            });
            // The stream is closed here, after the dialog is shown. On Q and later mediaScanIntent
            // is never assigned, so the null check skips the broadcast.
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
     * Inserts a new MediaStore image row under Pictures/My Pics with MIME type image/jpeg and
     * opens an output stream to it. If opening the stream throws, fileOutputStream is set to null,
     * and download() then reaches its failure path when it writes. downshareNo rises before any of
     * this, so failed attempts also count toward the rating prompt.
     */
    public void download_Q() {
        downshareNo++;
        String relativeLocation = Environment.DIRECTORY_PICTURES + "/My Pics/";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, "title");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

        // insert() returns the content URI of the new row. The JPEG bytes reach it only through
        // the stream opened below.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            fileOutputStream = getContentResolver().openOutputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
    }

    /**
     * The file name is random, Image-0.jpg through Image-9999.jpg. If two saves draw the same
     * number, for example 42 twice, another number is drawn and the existing file is kept.
     */
    public void download_others() {
        downshareNo++;
        // The public Pictures/My Pics directory is created if missing. mkdirs() has no effect when
        // it already exists.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/My Pics/").toString();
        File file = new File(path);
        file.mkdirs();
        // nextInt(10000) yields 0..9999, which gives the names in the comment above.
        String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";
        File outFile = new File(file, fileName);
        while (outFile.exists()) {
            outFile = new File(file, "Image-" + new Random().nextInt(10000) + ".jpg");
        }
        try {
            // A FileNotFoundException leaves fileOutputStream null, so the later write in
            // download() fails and its catch block re-enables the buttons and shows a toast.
            fileOutputStream = new FileOutputStream(outFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileOutputStream = null;
        }

        // The media scan broadcast makes the new file show up in gallery apps on versions before
        // Q. download() sends it once the image is written.
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(outFile);
        mediaScanIntent.setData(contentUri);
    }

    /**
     * Counts one share, shows the slot's watermark and advances the rating stage. It then renders
     * the whole slot layout and saves it as a PNG under the app-specific DCIM/my_images directory,
     * and opens a send chooser for it through a FileProvider URI. Write errors are only printed,
     * and the chooser still opens with that URI.
     */
    public void share() {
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
        } rate_sharedpref();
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
            default:
                break;
        }
        // The fixed name Image_123.png means every share overwrites the previous shared image
        // instead of adding a new file.
        File f = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images");
        f.mkdirs();
        File child = new File(f, "Image_123.png");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(child);
            viewBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The provider authority is the package name plus ".provider". setas() uses a fixed
        // authority string instead.
        Uri imageUri = FileProvider.getUriForFile(BrotherSister.this,
                getApplicationContext().getPackageName() + ".provider",
                child);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/png");
        // Request code 2 ties this chooser to onActivityResult, which hides the watermarks and
        // checks the rating prompt once the chooser closes.
        startActivityForResult(Intent.createChooser(shareIntent, "Share with"), 2);

    }

    /**
     * Advances the rating stage one step and persists it under "key": 0 to 1, 1 to 2, 2 to 3. At 3
     * or 4 nothing changes. For example, on a fresh install three downloads bring rate to 3 and
     * downshareNo to 3, so cancelling the third download dialog resets downshareNo and opens
     * ratingApp().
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
     * Opens a fixed web page with ACTION_VIEW. The catch branch builds and starts the same intent
     * again.
     */
    public void externalLink() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bulk-messaging.example/bulk-sms/pc-to-mobile.html"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bulk-messaging.example/bulk-sms/pc-to-mobile.html"));
            startActivity(intent);
        }
    }

    /**
     * Sends a fixed plain-text invitation with a store link through a chooser. Any exception from
     * starting it is swallowed.
     */
    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sorry Cards Messages & Greetings");
        String shareMessage = "Hey! Install this App for Amazing Sorry Cards. https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        try {
            startActivity(Intent.createChooser(shareIntent, "Share link!"));
        } catch (Exception e) {
        }
    }

    /**
     * Creates an ARGB_8888 bitmap of the given size and lets the view draw itself onto it. The
     * size comes from getWidth and getHeight, so a view that has not been laid out, or is GONE,
     * reports 0, and Bitmap.createBitmap rejects a zero size with an IllegalArgumentException.
     */
    private static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    static final String ITEM_SKU2 = "unlock.pro";
    static final String ITEM_SKU = "stop.ads";
    /**
     * Requested together by every action handler. onRequestPermissionsResult looks only at
     * grantResults[0], which is the READ_EXTERNAL_STORAGE entry.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
    };
    /**
     * Absolute path of the last file made by getPictureFile(). It is set on every call and not
     * read in this class.
     */
    String pictureFilePath;

    /**
     * Builds a unique path in the app-specific Pictures directory named "image" + 14-digit
     * yyyyMMddHHmmss time + "_" + random digits from createTempFile + ".jpg". The temp file is
     * deleted at once, so only its unique name remains, and setas() recreates the file when it
     * opens the output stream. An IOException from createTempFile goes up to setas(), which shows
     * a toast.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String pictureFile = "image" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if(!storageDir.exists()){
            storageDir.mkdirs();
        }
        File image = File.createTempFile(pictureFile, ".jpg", storageDir);
        if(image.exists()){
            image.delete();
        }
        pictureFilePath = image.getAbsolutePath();
        return image;
    }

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
     * Shows a non-cancelable dialog with an HTML-formatted message and a single button. That
     * button closes the dialog and opens this app's details page in system settings, where storage
     * access can be granted by hand.
     */
    public void allow_permission() {
        AlertDialog.Builder alert = new AlertDialog.Builder(
                activity);
        alert.setMessage(Html
                .fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n" +
                        "    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"));

        alert.setCancelable(false);
        alert.setPositiveButton("Allow Permission",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package",
                                        getPackageName(), null));
                        startActivity(intent);

                    }
                });
        alert.create().show();

    }

    @Override
    protected void onDestroy() {
        Image.setImageResource(0);
        Imagetwo.setImageResource(0);
        Imagethree.setImageResource(0);
        Imagefour.setImageResource(0);
        Imagefive.setImageResource(0);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 2) {
            WaterMark.setVisibility(View.INVISIBLE);
            WaterMark2.setVisibility(View.INVISIBLE);
            WaterMark3.setVisibility(View.INVISIBLE);
            WaterMark4.setVisibility(View.INVISIBLE);
            WaterMark5.setVisibility(View.INVISIBLE);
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
     * Takes the bitmap of slot 1's current drawable, the bare card without the layout's watermark.
     * It compresses that bitmap to JPEG at quality 90 and passes the bytes to ImageEdit as the
     * "picture" extra. The cast assumes the ImageView holds a BitmapDrawable, which holds for the
     * drawables set by showPage() and onCreate.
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
     * Same as create1() but for slot 2's image view: JPEG at quality 90, sent as "picture".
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
     * Same as create1() but for slot 3's image view: JPEG at quality 90, sent as "picture".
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
     * Same as create1() but for slot 4's image view: JPEG at quality 90, sent as "picture".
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
     * Same as create1() but for slot 5's image view. onCreate sets no drawable for this view, so
     * the cast works only once a BitmapDrawable has been set on it.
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
