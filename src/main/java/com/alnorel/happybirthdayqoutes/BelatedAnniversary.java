/*
 * Shows a screen of anniversary cards, four per page over nine pages, and lets the user set a card
 * as wallpaper or contact photo, save it to the gallery, share it, or send it to ImageEdit. The
 * paging handlers move count and call showPage(), which swaps the four drawables. Each card button
 * first stores its slot number in check_setas, then asks for storage permission on older Android
 * versions or calls setas(), download() or share() at once; onRequestPermissionsResult() runs the
 * same action again by request code once permission arrives. download() and share() also advance a
 * rating stage kept in the "My Pref" preferences, and a count of saves and shares. Together these
 * decide when ratingApp() prompts the user.
 */
package com.alnorel.happybirthdayqoutes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * All state lives in instance fields that the click handlers share: check_setas carries the chosen
 * slot into setas(), download() and share(), and fos carries the open output stream from
 * download_Q() or download_others() back into download().
 */
public class BelatedAnniversary extends Activity {
    private static final String TAG = "BelatedAnniversary";
    /**
     * WaterMark to WaterMark5 belong to slots one to five. download() and share() make the chosen
     * slot's mark visible before the card is drawn, and the cancel button or a share result hides
     * all five again.
     */
    android.widget.TextView Textone, WaterMark, WaterMark2, WaterMark3, WaterMark4, WaterMark5;
    /**
     * Current page index, kept in the range 0 to 8 by the previous and next handlers and read by
     * showPage().
     */
    int count = 0;
    Activity activity;
    /**
     * The Share, Setas, create and Download groups are the per-slot buttons; the fifth of each is
     * hidden in onCreate.
     */
    LinearLayout Shareone, Sharetwo, Sharethree, Sharefour, Sharefive, LL1, LL2, LL3, LL4, LL5;
    LinearLayout Setasone, Setastwo, Setasthree, Setasfour, Setasfive, create1, create2, create3, create4, create5;
    /**
     * download() and share() draw these layouts rather than the bare ImageViews, so the saved
     * image covers the whole card layout. setas() draws only the ImageView.
     */
    RelativeLayout linear1, linear2, linear3, linear4, linear5;
    /**
     * Slot chosen by the last card button, 1 to 5. It stays set across the permission request so
     * that onRequestPermissionsResult() acts on the same card; while it is 0 the switches pick no
     * bitmap.
     */
    int check_setas;
    LinearLayout Downloadone, Downloadtwo, Downloadthree, Downloadfour;
    LinearLayout Downloadfive;
    Button Previousone, Nextone;
    ScrollView Scroll;
    SharedPreferences pref;
    ImageView Image, Imagetwo, Imagethree, Imagefour, Imagefive, back, Subscribe, image_stopads;
    /**
     * Rating stage stored under "key": rate_sharedpref() raises it 0 to 1 to 2 to 3 on each save
     * or share, 3 means the prompt is due, the dialog sets 4 to stop further prompts or 0 to start
     * the count again.
     */
    int rate = 0;
    boolean deny = false;
    /**
     * downshareNo counts downloads and shares since the last rating prompt. The prompt fires only
     * when it has reached 3 while rate is 3.
     */
    int ads = 0, downshareNo = 0;
    /**
     * Content URI of the temporary JPEG that setas() writes and hands to the chooser.
     */
    Uri photoURI;
    String pictureFilePath, appname;
    Boolean check, check1;
    SharedPreferences sp1;
    /**
     * Requested together. onRequestPermissionsResult() reads only grantResults[0], which is the
     * result for the first entry, READ_EXTERNAL_STORAGE.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };
    Intent editIntent;
    SharedPreferences sharedPreferences, prefs;
    static SharedPreferences sharedPreferencesStopAd;
    /**
     * Set to 1 by the stop-ads image, which onCreate hides.
     */
    int adsStopped = 0;
    /**
     * imageBytes, bitmap and baos are scratch values that the create methods overwrite on each
     * call.
     */
    byte[] imageBytes;
    Bitmap bitmap;
    ByteArrayOutputStream baos;
    /**
     * Opened by download_Q() or download_others() and written, flushed and closed by download();
     * null when opening failed.
     */
    OutputStream fos = null;
    /**
     * Only download_others() sets this. On Android 10 and later download() takes the other branch,
     * so it stays null there and no scan broadcast is sent.
     */
    Intent mediaScanIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up right after the layout is set; every findViewById below depends on
        // ids in that layout.
        setContentView(R.layout.shayari);

        // check1 reads "lock" from the "pro" file and defaults to true when the key is absent.
        sp1 = getSharedPreferences("pro", MODE_PRIVATE);
        check1 = sp1.getBoolean("lock", true);

        activity = this;
        Previousone = findViewById(R.id.previous1);
        Nextone = findViewById(R.id.next1);
        Scroll = findViewById(R.id.scroll);
        Textone = findViewById(R.id.text1);
        back = findViewById(R.id.back);
        Textone.setText("Belated Anniversary");
        image_stopads = findViewById(R.id.stop_ads);
        // The stop-ads image stays gone on this screen, so its click handler below cannot be
        // reached through the UI.
        image_stopads.setVisibility(View.GONE);


        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true when the "payment" file has no "check" entry yet.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        deny = sharedPreferences.getBoolean("deny", false);

        Subscribe = findViewById(R.id.subscribeus);
        Subscribe.setOnClickListener(view -> startActivity(new Intent(BelatedAnniversary.this, FragmentAbout.class)));

        back.setOnClickListener(view -> {
            // Back goes through onBackPressed() so the rating check there also applies to this
            // button.
            onBackPressed();
        });

        View view_ShareApp = findViewById(R.id.ShareApp);
        view_ShareApp.setOnClickListener(view -> {
            shareApp();
        });

        // pref and prefs both open the same "My Pref" file, so "key" and "ads" share storage.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // The current field value, 0, is the default, so a fresh install starts the rating stage
        // at 0.
        rate = pref.getInt("key", rate);

        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        ads = prefs.getInt("ads", ads);

        appname = getResources().getString(R.string.app_name);


        // Moves one page back and wraps around; for example count 0 becomes -1 and then 8, the
        // last page.
        Previousone.setOnClickListener(view -> {
            Scroll.fullScroll(ScrollView.FOCUS_UP);
            count--;
            if (count < 0) {
                // Must match the last branch of showPage(). Adding a page means raising this bound in
                // all four navigation handlers.
                count = 8;
            }
            showPage();
            // A new page shows other cards, so download buttons greyed by an earlier save are
            // turned back on.
            enable();
            Scroll.fullScroll(ScrollView.FOCUS_UP);
        });

        // Moves one page forward and wraps; count 8 becomes 9 and then 0.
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

        // Image arrows repeat the Previous and Next button logic, so both controls move count the
        // same way.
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
        // INVISIBLE, not GONE, keeps the space of each mark in the layout, so showing it later
        // does not change the card's size.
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

        // Same drawables as page 0 of showPage(), matching the starting count of 0.
        Image.setImageResource(R.drawable.anniv1);
        Imagetwo.setImageResource(R.drawable.anniv2);
        Imagethree.setImageResource(R.drawable.anniv3);
        Imagefour.setImageResource(R.drawable.anniv4);

        // Only four cards fit a page, so the fifth row and its buttons stay hidden. showPage() keeps
        // LL5 gone on every page.
        LL5.setVisibility(View.GONE);
        Imagefive.setVisibility(View.GONE);
        Setasfive.setVisibility(View.GONE);
        Sharefive.setVisibility(View.GONE);
        Downloadfive.setVisibility(View.GONE);


        // The slot is stored before any permission check, because when permission is requested
        // setas() runs later from onRequestPermissionsResult() and reads check_setas then.
        Setasone.setOnClickListener(view -> {
            check_setas = 1;
            // Android 9 (API 28) and lower need WRITE_EXTERNAL_STORAGE; request code 3 leads back
            // to setas().
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3);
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

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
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

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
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

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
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

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3);
                } else {
                    setas();
                }
            } else {
                setas();
            }
        });


        // Download buttons use request code 2, which onRequestPermissionsResult() maps to
        // download().
        Downloadone.setOnClickListener(view -> {
            check_setas = 1;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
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

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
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

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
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

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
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

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
                } else {
                    download();
                }
            } else {
                download();
            }

        });

        // Share buttons use request code 1, which onRequestPermissionsResult() maps to share().
        Shareone.setOnClickListener(view -> {
            check_setas = 1;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);

                if (permission2 != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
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

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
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


                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);

                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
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

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);

                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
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

                int permission2 = ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE);

                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
                } else {
                    share();
                }

            } else {

                share();
            }
        });


        // The create buttons skip the permission check, since they only pass image bytes to
        // ImageEdit.
        create1.setOnClickListener(view -> create1());
        create2.setOnClickListener(view -> create2());
        create3.setOnClickListener(view -> create3());
        create4.setOnClickListener(view -> create4());
        create5.setOnClickListener(view -> create5());

        image_stopads.setOnClickListener(view -> adsStopped = 1);
    }


    /**
     * Restores all five download buttons to enabled with the normal background. Page changes call
     * it, and so does a failed download in download(), so a greyed button is never left behind
     * after either.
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
     * Maps count to four drawables: pages 0 to 3 use anniv 4k+1 to 4k+4 and pages 4 to 8 use anvrs
     * 4(k-4)+1 to 4(k-4)+4. For count 5 that is anvrs5 to anvrs8. Any other count leaves the
     * images as they are.
     */
    public void showPage() {
        if (count == 0) {
            Image.setImageResource(R.drawable.anniv1);
            Imagetwo.setImageResource(R.drawable.anniv2);
            Imagethree.setImageResource(R.drawable.anniv3);
            Imagefour.setImageResource(R.drawable.anniv4);
            LL5.setVisibility(View.GONE);
        } else if (count == 1) {
            Image.setImageResource(R.drawable.anniv5);
            Imagetwo.setImageResource(R.drawable.anniv6);
            Imagethree.setImageResource(R.drawable.anniv7);
            Imagefour.setImageResource(R.drawable.anniv8);
            LL5.setVisibility(View.GONE);
        } else if (count == 2) {
            Image.setImageResource(R.drawable.anniv9);
            Imagetwo.setImageResource(R.drawable.anniv10);
            Imagethree.setImageResource(R.drawable.anniv11);
            Imagefour.setImageResource(R.drawable.anniv12);
            LL5.setVisibility(View.GONE);
        } else if (count == 3) {
            Image.setImageResource(R.drawable.anniv13);
            Imagetwo.setImageResource(R.drawable.anniv14);
            Imagethree.setImageResource(R.drawable.anniv15);
            Imagefour.setImageResource(R.drawable.anniv16);
            LL5.setVisibility(View.GONE);
        } else if (count == 4) {
            Image.setImageResource(R.drawable.anvrs1);
            Imagetwo.setImageResource(R.drawable.anvrs2);
            Imagethree.setImageResource(R.drawable.anvrs3);
            Imagefour.setImageResource(R.drawable.anvrs4);
            LL5.setVisibility(View.GONE);
        } else if (count == 5) {
            Image.setImageResource(R.drawable.anvrs5);
            Imagetwo.setImageResource(R.drawable.anvrs6);
            Imagethree.setImageResource(R.drawable.anvrs7);
            Imagefour.setImageResource(R.drawable.anvrs8);
            LL5.setVisibility(View.GONE);
        } else if (count == 6) {
            Image.setImageResource(R.drawable.anvrs9);
            Imagetwo.setImageResource(R.drawable.anvrs10);
            Imagethree.setImageResource(R.drawable.anvrs11);
            Imagefour.setImageResource(R.drawable.anvrs12);
            LL5.setVisibility(View.GONE);
        } else if (count == 7) {
            Image.setImageResource(R.drawable.anvrs13);
            Imagetwo.setImageResource(R.drawable.anvrs14);
            Imagethree.setImageResource(R.drawable.anvrs15);
            Imagefour.setImageResource(R.drawable.anvrs16);
            LL5.setVisibility(View.GONE);

        } else if (count == 8) {
            Image.setImageResource(R.drawable.anvrs17);
            Imagetwo.setImageResource(R.drawable.anvrs18);
            Imagethree.setImageResource(R.drawable.anvrs19);
            Imagefour.setImageResource(R.drawable.anvrs20);
            LL5.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the rating dialog. Every one of its four controls stores a new rate under "key", so
     * the stage always moves on when the dialog closes.
     */
    public void ratingApp() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // setContentView comes after show() because an AlertDialog installs its own content
            // when first shown, which would replace a layout set earlier.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // With cancel turned off, the dialog closes only through one of its buttons, each of
            // which writes rate.
            dialog.setCancelable(false);
            Button btAwesome = dialog.findViewById(R.id.bawesome);
            Button btReason = dialog.findViewById(R.id.breason);
            Button btLater = dialog.findViewById(R.id.blater);
            LinearLayout linear = dialog.findViewById(R.id.StarLinear);

            // Rate 4 is past the last step of rate_sharedpref() and fails every rate == 3 check,
            // so no further prompts appear; the store page is then opened.
            linear.setOnClickListener(view -> {
                dialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            });


            btAwesome.setOnClickListener(view -> {
                dialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            });

            // Also ends prompting with rate 4, but opens nothing.
            btReason.setOnClickListener(view -> {
                dialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
            });

            // Back to 0: three more saves or shares raise the stage to 3 again and make the prompt
            // due once more.
            btLater.setOnClickListener(view -> {
                rate = 0;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                dialog.dismiss();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Reloads both values from "My Pref" each time the screen returns to the foreground.
        rate = pref.getInt("key", rate);

        ads = pref.getInt("ads", ads);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        // Writes the payment flag into the static MainActivity.check, which other screens can
        // read.
        MainActivity.check = sharedPreferencesStopAd.getBoolean("check", true);
        rate = pref.getInt("key", rate);
    }

    /**
     * Draws the chosen ImageView into a JPEG in a fresh file from getPictureFile(), exposes it
     * through a FileProvider content URI, and opens an ATTACH_DATA chooser so another app can use
     * it as wallpaper or a contact photo. The watermark is not drawn here.
     */
    private void setas() {
        File imageFile;
        try {
            imageFile = getPictureFile();
        } catch (IOException e) {
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        if (imageFile != null) {
            photoURI = FileProvider.getUriForFile(BelatedAnniversary.this,
                    "com.sendgroupsms.SorryCardsGreetings.provider",
                    imageFile);
        }

        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setType("image/jpeg");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        Bitmap bitmap = null;
        switch (check_setas) {
            case 1:
                // Width and height are the view's current layout size; viewToBitmap() needs both
                // above zero.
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

            // Write errors are logged and reported, and no chooser opens, so no receiver gets an
            // empty or old file.
            OutputStream output = getContentResolver().openOutputStream(photoURI);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            }

            output.close();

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
     * Order matters here: the rating stage moves, the slot's watermark is shown, the output stream
     * is opened, and only then is the card layout drawn, so the saved image includes the visible
     * mark. The button is greyed, the JPEG is written and a dialog offers to share the same card.
     */
    private void download() {
        // Every save moves the rating stage one step, up to 3.
        rate_sharedpref();

        if (check_setas == 1) {
            WaterMark.setVisibility(View.VISIBLE);
        } else if (check_setas == 2) {
            WaterMark2.setVisibility(View.VISIBLE);
        } else if (check_setas == 3) {
            WaterMark3.setVisibility(View.VISIBLE);
        } else if (check_setas == 4) {
            WaterMark4.setVisibility(View.VISIBLE);
        } else if (check_setas == 5)
            WaterMark5.setVisibility(View.VISIBLE);


        // Android 10 (API 29) and later save through a MediaStore insert; older versions write a
        // file in the public Pictures folder and need the storage permission checked by the
        // caller.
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
                    // Greyed and disabled so the same card is not saved twice on this page, until
                    // enable() runs after a page change or a failure.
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
                // Quality 100 is the maximum JPEG quality. A null fos makes compress throw, which
                // the catch below logs and reports.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }


            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // As in ratingApp(), the layout is set after show() so the dialog's own content does
            // not replace it.
            dialog.setContentView(R.layout.download);
            dialog.setCancelable(false);
            Button okButton = dialog.findViewById(R.id.OkButton);
            Button cancelButton = dialog.findViewById(R.id.CancelButton);

            // check_setas and the visible watermark are unchanged, so share() sends the same card;
            // share() raises downshareNo again.
            okButton.setOnClickListener(view -> {
                share();
                dialog.dismiss();
            });
            cancelButton.setOnClickListener(view -> {

                WaterMark.setVisibility(View.INVISIBLE);
                WaterMark2.setVisibility(View.INVISIBLE);
                WaterMark3.setVisibility(View.INVISIBLE);
                WaterMark4.setVisibility(View.INVISIBLE);
                WaterMark5.setVisibility(View.INVISIBLE);
                dialog.dismiss();
                // The rating prompt is due only after three or more downloads or shares with rate
                // at 3, and the counter then starts over.
                if (rate == 3 && downshareNo >= 3) {
                    downshareNo = 0;
                    ratingApp();
                }
            });
            // The stream is closed here, after the dialog is shown, and the scan broadcast below
            // lets galleries list the file on older versions.
            fos.flush();
            fos.close();
            if (mediaScanIntent != null) {
                sendBroadcast(mediaScanIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved: the download buttons come back on, the stream is closed and the
            // user is told.
            enable();
            try {
                fos.close();
            } catch (Exception ignored) {
            }
            Toast.makeText(this, "The card can't be saved, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a new entry under Pictures/My Pics/ in the shared image collection and opens it for
     * writing; the row holds a fixed title and the JPEG type. The save counter moves here, so each
     * download adds one.
     */
    public void download_Q() {
        downshareNo++;

        // RELATIVE_PATH is a MediaStore column on Android 10 and later, which is the only case
        // that calls this method.
        String relativeLocation = Environment.DIRECTORY_PICTURES + "/" + "My Pics" + "/";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, "title");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

        ContentResolver resolver = this.getContentResolver();
        // insert may return null, and openOutputStream then fails. The failure is logged and fos
        // is cleared, so that download() reports it.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        try {
            fos = resolver.openOutputStream(uri);

        } catch (Exception e) {
            e.printStackTrace();
            fos = null;
        }
    }

    /**
     * Writes to a JPEG in the public Pictures/My Pics folder under a random name that is not yet
     * taken, and prepares the scan broadcast for it.
     */
    public void download_others() {
        downshareNo++;

        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + "My Pics/").toString();
        File picturesDir = new File(path);
        // The result is ignored; mkdirs returns false when the folder already exists, which is
        // fine here.
        picturesDir.mkdirs();

        // Names run from Image-0.jpg to Image-9999.jpg. A repeated number is drawn again, so the
        // earlier file with that name is kept.
        String filename = "Image-" + new Random().nextInt(10000) + ".jpg";

        File imageFile = new File(picturesDir, filename);

        // For example, if Image-42.jpg already exists, new numbers are drawn until a free name
        // turns up.
        while (imageFile.exists()) {
            imageFile = new File(picturesDir, "Image-" + new Random().nextInt(10000) + ".jpg");
        }
        try {
            // On failure fos is set to null, and compress in download() then throws into its catch
            // block.
            fos = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fos = null;
        }

        // Tells the media scanner about the new file so that galleries list it. download() sends
        // the broadcast once the bitmap is written.
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(imageFile));
    }

    /**
     * Shows the slot's watermark, moves the save counter and the rating stage, draws the card
     * layout to a PNG in app storage, and opens a share chooser; onActivityResult() with code 2
     * hides the watermark afterwards.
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
        } else if (check_setas == 5)
            WaterMark5.setVisibility(View.VISIBLE);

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

        // App-specific external storage needs no storage permission, so sharing works even without
        // the grant.
        File mFolder = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images"); //Getting a file within the dir.
        mFolder.mkdirs();

        // The name is fixed, so each share overwrites the previous file.
        File mFile = new File(mFolder, "Image_123" + ".png");

        try {
            FileOutputStream outputStream = new FileOutputStream(mFile);

            if (bitmap != null)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The authority is built from the package name plus ".provider", while setas() passes a
        // fixed authority string.
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", mFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/png");
        // Request code 2 is what onActivityResult() looks for to hide the watermarks and check the
        // rating prompt; it is separate from permission request code 2.
        startActivityForResult(Intent.createChooser(shareIntent, "Share with"), 2);

    }

    /**
     * Creates an ARGB_8888 bitmap at 4 bytes per pixel, so a 1080 by 1080 card takes 4,665,600
     * bytes, and draws the view into it from the view's own top-left corner. A width or height of
     * 0 makes createBitmap throw IllegalArgumentException.
     */
    private static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private File getPictureFile() throws IOException {
        // The pattern yields 14 digits, year down to second, so names made in different seconds
        // differ before createTempFile adds its own unique part.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "image" + timeStamp + "_";
        File storageDir = BelatedAnniversary.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // createTempFile creates an empty file with a unique name. It is deleted at once, so only
        // the path is kept, and setas() creates the file again when it opens the content URI for
        // writing.
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        pictureFilePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Sends a plain text invitation with the app's store address through a chooser; a failure to
     * start it is only printed.
     */
    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sorry Cards Messages & Greetings");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Install this App for Amazing Sorry Cards. " + "https://play.google.com/store/apps/details?id=com" + "." + "sendgroupsms" + "." + "SorryCardsGreetings");
        try {
            startActivity(Intent.createChooser(sendIntent, "Share link!"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as a denial.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

            // The codes come from the card handlers: 1 share, 2 download, 3 set as. Each action
            // reads check_setas, which was stored before the request.
            if (requestCode == 1) {
                share();
            }
            if (requestCode == 2) {
                download();
            }
            if (requestCode == 3) {
                setas();
            }
        } else {
            // shouldShowRequestPermissionRationale is false once the user has blocked further
            // requests, so the settings dialog is shown then. It is also false on some first
            // denials.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, WRITE_EXTERNAL_STORAGE)) {

                allow_permission();
            }
        }
    }

    /**
     * Explains why storage access is needed, in a dialog that cannot be cancelled, and its only
     * button opens this app's system settings page where the permission can be granted.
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

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Resource id 0 clears each ImageView's drawable before the activity is destroyed.
        Image.setImageResource(0);
        Imagetwo.setImageResource(0);
        Imagethree.setImageResource(0);
        Imagefour.setImageResource(0);
        Imagefive.setImageResource(0);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Runs on any result code, so the marks are hidden whether the share was sent or
        // cancelled.
        if (requestCode == 2) {
            WaterMark.setVisibility(View.INVISIBLE);
            WaterMark2.setVisibility(View.INVISIBLE);
            WaterMark3.setVisibility(View.INVISIBLE);
            WaterMark4.setVisibility(View.INVISIBLE);
            WaterMark5.setVisibility(View.INVISIBLE);
            // Same due check as the download dialog's cancel button; for example three saves from
            // stage 0 leave rate at 3 and downshareNo at 3, so the prompt opens here.
            if (rate == 3 && downshareNo >= 3) {
                downshareNo = 0;
                ratingApp();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While the rating prompt is due, back opens the dialog instead of leaving. Otherwise
        // MainActivity is started and this screen is finished.
        if (rate == 3) {
            ratingApp();
        } else {
            startActivity(new Intent(BelatedAnniversary.this, MainActivity.class));
            finish();
        }

    }

    /**
     * Passes slot one's current drawable to ImageEdit as JPEG bytes at quality 90 under the
     * "picture" extra; the cast needs the drawable to be a BitmapDrawable.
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
     * Same as create1() for slot two's image.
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
     * Same as create1() for slot three's image.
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
     * Same as create1() for slot four's image.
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
     * Slot five is hidden and never given an image by showPage(), so its drawable may be null or not a
     * bitmap.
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
     * Moves the rating stage one step and saves it under "key": 0 to 1, 1 to 2, 2 to 3. At 3 or 4
     * it does nothing, so the stage stays at 3 until the dialog changes it. For example, on a
     * fresh install the third save or share leaves it at 3.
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

}
