/*
 * Shows a gallery of greeting card images five at a time, paging through 21 sets of drawables, and
 * lets the user set a card as wallpaper, save it, share it or open it in an editor. Every card
 * button first stores the chosen slot (1 to 5) in check_setas, then goes through a storage
 * permission check on older Android versions before calling setas, download or share. Those
 * methods render the chosen view into a bitmap, which goes to a chooser, the shared picture
 * collection or a share sheet. Each save or share advances a persisted counter, rate, that later
 * triggers a rating dialog.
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

/**
 * Navigation state (count), the selected slot (check_setas) and the rating counters are plain
 * fields. Only rate is persisted, so the others start again at their initial values whenever the
 * activity is recreated.
 */
public class ForHim extends Activity {

    /**
     * linear1 to linear5 are the whole card containers, watermark included, that download and
     * share render; the inner ImageViews Image to Imagefive are what setas renders and what
     * showPage swaps.
     */
    RelativeLayout linear1, linear2, linear3, linear4, linear5;
    LinearLayout LL1, LL2, LL3, LL4, LL5,linearads3,linearads4;
    LinearLayout Setasone, Setastwo, Setasthree, Setasfour, Setasfive;
    LinearLayout Shareone, Sharetwo, Sharethree, Sharefour, Sharefive;
    LinearLayout Downloadone, Downloadtwo, Downloadthree, Downloadfour, Downloadfive;
    /**
     * The five watermark views are hidden in onCreate and shown only for the card being saved or
     * shared, so the watermark appears in the exported image but not in the normal gallery view.
     */
    android.widget.TextView WaterMark, WaterMark2, WaterMark3, WaterMark4, WaterMark5,Textone;
    LinearLayout create1,create2,create3,create4,create5;
    ScrollView Scroll;
    WallpaperManager wallpaperManager;
    /**
     * Slot of the card the user last acted on, 1 to 5. Every set-as, download and share button
     * writes it before anything else, so a permission callback that runs later still works on the
     * same card.
     */
    int check_setas;
    /**
     * Both flags are read from preferences in onCreate, each with a default of true when the key
     * has never been written.
     */
    Boolean check, check1;
    FrameLayout frameLayout,frameLayout2;
    ByteArrayOutputStream baos;
    byte[] pictureBytes;
    Bitmap bitmap;
    ImageView image_stopads, Image, Imagetwo, Imagethree, Imagefour, Imagefive, back, Subscribe;
    String appname;
    /**
     * rate is the persisted rating step: 0 to 3 counts saves and shares, and 4 means the dialog
     * was answered. downshareNo counts saves and shares in this instance only and gates the prompt
     * after a share or a cancelled save.
     */
    int rate = 0, downshareNo = 0;
    int stopAdsClicked;
    SharedPreferences sharedPreferences, proPreferences;
    /**
     * Static, so it is shared by every instance of this activity; onCreate and onStart each
     * reassign it to the "payment" preferences file.
     */
    static SharedPreferences sharedPreferencesStopAd;
    boolean deny = false;
    Button Previousone, Nextone;
    Intent editIntent;
    static final String ITEM_SKU = "stop.ads";
    static final String ITEM_SKU2 = "unlock.pro";
    Activity activity;
    private static final String TAG = "ForHim";
    /**
     * Requested together from every card button. onRequestPermissionsResult reads only
     * grantResults[0], which belongs to the first entry here, READ_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET};
    /**
     * Holds the rating step under key "key" in the file "My Pref". Because of the space, that file
     * is separate from "MyPref", which onCreate reads for "deny".
     */
    SharedPreferences pref;
    /**
     * Nothing shown here creates or starts this timer.
     */
    CountDownTimer countDownTimer;
    String pictureFilePath;
    /**
     * Content URI of the temporary JPEG that setas writes. It is assigned on each setas call, so a
     * URI from an earlier call is replaced, not reused.
     */
    Uri photoURI;
    View view = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.shayari);

        activity = ForHim.this;

        // check1 comes from the "lock" key of the "pro" preferences file, and check from the
        // "check" key of "payment". Both default to true.
        proPreferences = getSharedPreferences("pro", MODE_PRIVATE);
        check1 = proPreferences.getBoolean("lock", true);

        Previousone = findViewById(R.id.previous1);
        Nextone = findViewById(R.id.next1);
        Scroll = findViewById(R.id.scroll);
        Textone = findViewById(R.id.text1);
        Textone.setText("For Him");

        // The stop-ads image is hidden at start. Its listener below only sets stopAdsClicked to 1.
        image_stopads = findViewById(R.id.stop_ads);
        image_stopads.setVisibility(View.GONE);

        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        deny = sharedPreferences.getBoolean("deny", false);
        Subscribe = findViewById(R.id.subscribeus);

        // Opens FragmentAbout on top of this activity without finishing it.
        Subscribe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent aboutIntent = new Intent(ForHim.this, FragmentAbout.class);
                ForHim.this.startActivity(aboutIntent);
            }
        });

        // Sends a plain-text invitation through the system chooser; see shareApp.
        findViewById(R.id.ShareApp).setOnClickListener(v -> ForHim.this.shareApp());

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // The field's current value, 0 at this point, is the default when the file has no "key"
        // entry, so a first run starts at rating step 0.
        rate = pref.getInt("key", rate);

        // appname is read from resources here, but none of the code shown reads it again.
        appname = getResources().getString(R.string.app_name);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Previous button: step one page back, wrapping from 0 to 20, then redraw the five images
        // and turn the download buttons back on. The scroll to the top runs both before and after
        // the swap.
        Previousone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                // The page index runs from 0 to 20 and wraps around: Previous on 0 goes to 20, and
                // Next on 20 goes to 0. showPage() must have a branch for every value in this range,
                // otherwise the images are left unchanged.
                count--;
                if (count < 0) {
                    count = 20;
                }
                showPage();
                // enable() is needed because download() greys out and disables the saved card's
                // button. Without it, the same slot could not be saved again on the new page.
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        // Next button: count 20 becomes 21 and then wraps to 0, so pressing Next on the last page
        // returns to the first.
        Nextone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count++;
                if (count > 20) {
                    count = 0;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // The backImg and nextImg arrows repeat exactly what Previous and Next do, so either
        // control moves the shared count.
        findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count--;
                if (count < 0) {
                    count = 20;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // Same wrap rule as Next: count is kept within 0 to 20 before showPage runs.
        findViewById(R.id.nextImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Scroll.fullScroll(ScrollView.FOCUS_UP);
                count++;
                if (count > 20) {
                    count = 0;
                }
                showPage();
                enable();
                Scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });


        // All the lookups below must succeed; the listeners and export methods dereference these
        // fields with no null checks.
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
        // Watermarks start invisible; download and share turn one on, and Cancel or
        // onActivityResult turns all five off again.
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

        // Editing Layout
        create1=findViewById(R.id.create1);
        create2=findViewById(R.id.create2);
        create3=findViewById(R.id.create3);
        create4=findViewById(R.id.create4);
        create5=findViewById(R.id.create5);

        Scroll.fullScroll(ScrollView.FOCUS_UP);
        // These five drawables match page 0 of showPage, which agrees with count's starting value
        // of 0.
        Image.setImageResource(R.drawable.him1);
        Imagetwo.setImageResource(R.drawable.him2);
        Imagethree.setImageResource(R.drawable.him3);
        Imagefour.setImageResource(R.drawable.him4);
        Imagefive.setImageResource(R.drawable.him5);

        // Set-as button for slot 1. On API 28 and lower it checks WRITE_EXTERNAL_STORAGE and, if
        // missing, asks with request code 3, which onRequestPermissionsResult routes back to
        // setas. Newer versions call setas directly.
        Setasone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });

        // Same as the slot 1 set-as button, for slot 2; the other set-as buttons differ only in
        // the slot number.
        Setastwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });

        Setasthree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });

        Setasfour.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });

        Setasfive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 3);
                    } else {
                        setas();
                    }
                } else {
                    setas();
                }
            }
        });

        // Download button for slot 1. It uses the same permission gate as set-as, but with request
        // code 2, so a grant resumes with download() for the stored slot.
        Downloadone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

        // Slot 2 download. Only check_setas differs between the five download buttons.
        Downloadtwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

        Downloadthree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

        Downloadfour.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

        Downloadfive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 2);
                    } else {
                        download();
                    }
                } else {
                    download();
                }
            }
        });

        // Share button for slot 1. Request code 1 makes a later grant call share(), again for the
        // slot stored in check_setas.
        Shareone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });

        // Slot 2 share. Only check_setas differs between the five share buttons.
        Sharetwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });

        Sharethree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 3;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });

        Sharefour.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 4;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });

        Sharefive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check_setas = 5;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(ForHim.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForHim.this, PERMISSIONS_STORAGE, 1);
                    } else {
                        share();
                    }
                } else {
                    share();
                }
            }
        });

        // Each create button sends the image currently shown in its slot to the editor; it needs
        // no permission because nothing is written to storage.
        create1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForHim.this.create1();
            }
        });

        create2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForHim.this.create2();
            }
        });

        create3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForHim.this.create3();
            }
        });

        create4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForHim.this.create4();
            }
        });

        create5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForHim.this.create5();
            }
        });

        // Only sets stopAdsClicked; nothing in this class reads that field back.
        image_stopads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
             
                    stopAdsClicked = 1;
                }catch (IllegalStateException e){
                }
   
            }
        });
    }


    /**
     * Turns all five download buttons back on with the normal background, undoing the grey state
     * that download() sets for one slot.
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
     * Index of the page on screen, 0 to 20, shared by the four navigation listeners and read only
     * by showPage.
     */
    int count = 0;

    /**
     * Sets the five ImageViews for the page in count. Each branch sets all five slots; a value
     * outside 0 to 20 matches no branch and leaves the previous images on screen. For example,
     * count 3 shows him15 to him18 in slots 1 to 4 and him40 in slot 5.
     */
    public void showPage() {
        if (count == 0) {
            Image.setImageResource(R.drawable.him1);
            Imagetwo.setImageResource(R.drawable.him2);
            Imagethree.setImageResource(R.drawable.him3);
            Imagefour.setImageResource(R.drawable.him4);
            Imagefive.setImageResource(R.drawable.him5);

        }

          else if (count == 1) {
            Image.setImageResource(R.drawable.him6);
            Imagetwo.setImageResource(R.drawable.him7);
            Imagethree.setImageResource(R.drawable.him8);
            Imagefour.setImageResource(R.drawable.him9);
            Imagefive.setImageResource(R.drawable.him10);
        } else if (count == 2) {
            Image.setImageResource(R.drawable.him11);
            Imagetwo.setImageResource(R.drawable.him12);
            Imagethree.setImageResource(R.drawable.him13);
            Imagefour.setImageResource(R.drawable.him14);
            Imagefive.setImageResource(R.drawable.him39);
        } else if (count == 3) {
            Image.setImageResource(R.drawable.him15);
            Imagetwo.setImageResource(R.drawable.him16);
            Imagethree.setImageResource(R.drawable.him17);
            Imagefour.setImageResource(R.drawable.him18);
            Imagefive.setImageResource(R.drawable.him40);
        } else if (count == 4) {
            Image.setImageResource(R.drawable.him19);
            Imagetwo.setImageResource(R.drawable.him20);
            Imagethree.setImageResource(R.drawable.him21);
            Imagefour.setImageResource(R.drawable.him22);
            Imagefive.setImageResource(R.drawable.him41);
        } else if (count == 5) {
            Image.setImageResource(R.drawable.him23);
            Imagetwo.setImageResource(R.drawable.him24);
            Imagethree.setImageResource(R.drawable.him25);
            Imagefour.setImageResource(R.drawable.him26);
            Imagefive.setImageResource(R.drawable.him42);
        } else if (count == 6) {
            Image.setImageResource(R.drawable.him27);
            Imagetwo.setImageResource(R.drawable.him28);
            Imagethree.setImageResource(R.drawable.him29);
            Imagefour.setImageResource(R.drawable.him30);
            Imagefive.setImageResource(R.drawable.him43);
        } else if (count == 7) {
            Image.setImageResource(R.drawable.him31);
            Imagetwo.setImageResource(R.drawable.him32);
            Imagethree.setImageResource(R.drawable.him33);
            Imagefour.setImageResource(R.drawable.him34);
            Imagefive.setImageResource(R.drawable.him44);
        } else if (count == 8) {
            Image.setImageResource(R.drawable.him35);
            Imagetwo.setImageResource(R.drawable.him36);
            Imagethree.setImageResource(R.drawable.him37);
            Imagefour.setImageResource(R.drawable.him38);
            Imagefive.setImageResource(R.drawable.him45);
        } else if (count == 9) {
            Image.setImageResource(R.drawable.him46);
            Imagetwo.setImageResource(R.drawable.him47);
            Imagethree.setImageResource(R.drawable.him48);
            Imagefour.setImageResource(R.drawable.him49);
            Imagefive.setImageResource(R.drawable.him50);
        } else if (count == 10) {
            Image.setImageResource(R.drawable.him51);
            Imagetwo.setImageResource(R.drawable.him52);
            Imagethree.setImageResource(R.drawable.him53);
            Imagefour.setImageResource(R.drawable.him54);
            Imagefive.setImageResource(R.drawable.him55);
        } else if (count == 11) {
            Image.setImageResource(R.drawable.him56);
            Imagetwo.setImageResource(R.drawable.him57);
            Imagethree.setImageResource(R.drawable.him58);
            Imagefour.setImageResource(R.drawable.him59);
            Imagefive.setImageResource(R.drawable.him60);
        } else if (count == 12) {
            Image.setImageResource(R.drawable.him61);
            Imagetwo.setImageResource(R.drawable.him62);
            Imagethree.setImageResource(R.drawable.him63);
            Imagefour.setImageResource(R.drawable.him64);
            Imagefive.setImageResource(R.drawable.him65);
        } else if (count == 13) {
            Image.setImageResource(R.drawable.him66);
            Imagetwo.setImageResource(R.drawable.him67);
            Imagethree.setImageResource(R.drawable.him68);
            Imagefour.setImageResource(R.drawable.him69);
            Imagefive.setImageResource(R.drawable.him70);
        } else if (count == 14) {
            Image.setImageResource(R.drawable.him71);
            Imagetwo.setImageResource(R.drawable.him72);
            Imagethree.setImageResource(R.drawable.him73);
            Imagefour.setImageResource(R.drawable.him74);
            Imagefive.setImageResource(R.drawable.him75);
        } else if (count == 15) {
            Image.setImageResource(R.drawable.him76);
            Imagetwo.setImageResource(R.drawable.him77);
            Imagethree.setImageResource(R.drawable.him78);
            Imagefour.setImageResource(R.drawable.him79);
            Imagefive.setImageResource(R.drawable.him80);
        } else if (count == 16) {
            Image.setImageResource(R.drawable.him81);
            Imagetwo.setImageResource(R.drawable.him82);
            Imagethree.setImageResource(R.drawable.him83);
            Imagefour.setImageResource(R.drawable.him84);
            Imagefive.setImageResource(R.drawable.him85);
        } else if (count == 17) {
            Image.setImageResource(R.drawable.him86);
            Imagetwo.setImageResource(R.drawable.him87);
            Imagethree.setImageResource(R.drawable.him88);
            Imagefour.setImageResource(R.drawable.him89);
            Imagefive.setImageResource(R.drawable.him90);
        } else if (count == 18) {
            Image.setImageResource(R.drawable.him91);
            Imagetwo.setImageResource(R.drawable.him92);
            Imagethree.setImageResource(R.drawable.him93);
            Imagefour.setImageResource(R.drawable.him94);
            Imagefive.setImageResource(R.drawable.him95);
        } else if (count == 19) {
            Image.setImageResource(R.drawable.him96);
            Imagetwo.setImageResource(R.drawable.him97);
            Imagethree.setImageResource(R.drawable.him98);
            Imagefour.setImageResource(R.drawable.him99);
            Imagefive.setImageResource(R.drawable.him100);
        }
        else if (count == 20) {
            Image.setImageResource(R.drawable.him101);
            Imagetwo.setImageResource(R.drawable.him102);
            Imagethree.setImageResource(R.drawable.him103);
            Imagefour.setImageResource(R.drawable.him104);
            Imagefive.setImageResource(R.drawable.him105);
        }
    }

    /**
     * Shows the custom rating dialog, which cannot be dismissed by tapping outside. Every button
     * stores a new rating step in "My Pref". Answering with the star row or the awesome or reason
     * button stores 4, after which neither onBackPressed nor the post-share checks prompt again.
     * Later stores 0, so three more saves or shares bring it back.
     */
    public void ratingApp() {
        try {
            // The dialog is shown before setContentView replaces its content, and the buttons are
            // looked up only after that, from the dialog's own view tree.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            Button awesome = dialog.findViewById(R.id.bawesome);
            Button reason = dialog.findViewById(R.id.breason);
            Button Later = dialog.findViewById(R.id.blater);
            LinearLayout StarLinear = dialog.findViewById(R.id.StarLinear);

            // Tapping the star row counts as a positive answer: rate becomes 4 and the store page
            // from the URI opens through ACTION_VIEW.
            StarLinear.setOnClickListener((View v) -> {
                dialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.SorryCardsGreetings");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            });
            // Same outcome as the star row: step 4 is saved, then the store page opens.
            awesome.setOnClickListener(new View.OnClickListener() {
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
            // Saves step 4 but opens nothing, so the user is not asked again and is not sent to
            // the store.
            reason.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                }
            });
            // Resets the step to 0 and saves it before closing the dialog; rate_sharedpref will
            // count up from 0 again.
            Later.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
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


    @Override
    protected void onResume() {
        rate = pref.getInt("key", rate);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Rate 3 means three counted actions have happened and the dialog has not been answered.
        // Back then shows the rating dialog instead of leaving. Otherwise MainActivity is started
        // and this activity is finished.
        if (rate == 3) {
            ratingApp();
        } else {

            startActivity(new Intent(ForHim.this, MainActivity.class));
            finish();

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        MainActivity.check = sharedPreferencesStopAd.getBoolean("check", true);
        rate = pref.getInt("key", rate);
    }

    /**
     * Renders the ImageView of the selected slot to a JPEG in the app's external Pictures folder
     * and offers it through an ACTION_ATTACH_DATA chooser. The rating counter is not advanced
     * here, unlike download and share.
     */
    private void setas() {
        File photoFile = null;
        try {
            // If the temporary file cannot be made, a toast is shown and nothing else happens.
            photoFile = getPictureFile();
        } catch (IOException ex) {
            Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        if (photoFile != null) {
            // The file is exposed through FileProvider so the receiving app can read it with the
            // read permission granted below.
            photoURI = FileProvider.getUriForFile(this, "com.example.SorryCardsGreetings.provider", photoFile);
        }
        Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
        setAs.setType("image/jpeg");
        setAs.addCategory(Intent.CATEGORY_DEFAULT);
        Bitmap bit = null;

        // Only the inner image is drawn, not the container, so set-as output never carries the
        // watermark.
        switch (check_setas) {
            case 1:
                bit = viewToBitmap(Image, Image.getWidth(), Image.getHeight());
                break;
            case 2:
                bit = viewToBitmap(Imagetwo, Imagetwo.getWidth(), Imagetwo.getHeight());
                break;
            case 3:
                bit = viewToBitmap(Imagethree, Imagethree.getWidth(), Imagethree.getHeight());
                break;
            case 4:
                bit = viewToBitmap(Imagefour, Imagefour.getWidth(), Imagefour.getHeight());
                break;
            case 5:
                bit = viewToBitmap(Imagefive, Imagefive.getWidth(), Imagefive.getHeight());
                break;
        }
        // Writes the bitmap at JPEG quality 100 through the content URI. Any failure in this block
        // shows the same toast and ends the method before the chooser starts.
        try {
            OutputStream os = getContentResolver().openOutputStream(photoURI);

            bit.compress(Bitmap.CompressFormat.JPEG, 100, os);

            os.close();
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
     * Saves the selected card, watermark included, as a JPEG in the shared Pictures/My Pics
     * folder. It then offers to share it and greys out that slot's download button until the page
     * changes.
     */
    private void download() {

        // The watermark must be visible before viewToBitmap runs below, or the saved image will
        // not contain it.
        if (check_setas == 1)
        {
            WaterMark.setVisibility(View.VISIBLE);
        } else if (check_setas == 2)
        {
            WaterMark2.setVisibility(View.VISIBLE);
        } else if (check_setas == 3)
        {
            WaterMark3.setVisibility(View.VISIBLE);
        } else if (check_setas == 4)
        {
            WaterMark4.setVisibility(View.VISIBLE);
        } else if (check_setas == 5)
        {
            WaterMark5.setVisibility(View.VISIBLE);
        }

        // Each save counts toward the rating prompt; rate_sharedpref stops at 3.
        rate_sharedpref();
        // On Android 10 and later the file goes through MediaStore; earlier versions write
        // straight into the public directory. Both set fileOutputStream and increment downshareNo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            download_Q();
        } else {
            download_others();
        }

        // This local bitmap hides the field of the same name, so the field keeps what a create
        // method last stored.
        Bitmap bitmap = null;
        try {
            switch (check_setas) {
                case 1:
                    bitmap = viewToBitmap(linear1, linear1.getWidth(), linear1.getHeight());
                    // Greying and disabling the button in the same branch as the render keeps a
                    // slot from being saved twice on one page; enable() undoes it on page change,
                    // and the catch block below undoes it on failure.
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

            // fileOutputStream was opened by download_Q or download_others just above. If opening
            // failed it is null, the exception is caught below, and neither the dialog nor the
            // flush runs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            // The dialog is shown and its content set before the stream is flushed, so the buttons
            // can appear while the file is still being finished below.
            AlertDialog dialog2 = new AlertDialog.Builder(ForHim.this).create();
            dialog2.show();
            dialog2.setContentView(R.layout.download);
            dialog2.setCancelable(false);
            Button OkButton = dialog2.findViewById(R.id.OkButton);
            Button CancelButton = dialog2.findViewById(R.id.CancelButton);

            // OK shares the same card: check_setas is unchanged and the watermark is still
            // visible, so share() renders it again with the watermark. That share also adds 1 to
            // downshareNo and advances the rating step.
            OkButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    share();
                    dialog2.dismiss();
                }
            });
            // Cancel hides all watermarks and, if the rating step is 3 and at least three saves or
            // shares have been counted here, resets downshareNo and shows the rating dialog.
            CancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    WaterMark.setVisibility(View.INVISIBLE);
                    WaterMark2.setVisibility(View.INVISIBLE);
                    WaterMark3.setVisibility(View.INVISIBLE);
                    WaterMark4.setVisibility(View.INVISIBLE);
                    WaterMark5.setVisibility(View.INVISIBLE);

                    dialog2.dismiss();
                    if (rate == 3 && downshareNo >= 3) {
                        downshareNo = 0;
                        ratingApp();
                    }
                }
            });
            // Closing the stream completes the file. Only download_others sets mediaScanIntent, so
            // on Android 10 and later it stays null and no scan broadcast is sent.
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
     * Output stream for the file being saved, opened by download_Q or download_others and closed
     * by download(). It is null when opening failed.
     */
    OutputStream fileOutputStream = null;
    /**
     * Scan request for the file written by download_others. It is kept after use, so later saves
     * on the same device send a request for the file they just wrote.
     */
    Intent mediaScanIntent;

    //.................> method to Download images;
    public void download_Q() {
        downshareNo++;
        String relativeLocation = Environment.DIRECTORY_PICTURES + "/My Pics/";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativeLocation);

        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {

            fileOutputStream = getContentResolver().openOutputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
    }

    /**
     * Writes to the public Pictures/My Pics directory. The result of mkdirs is not checked, so a
     * directory that cannot be created shows up only when FileOutputStream fails and
     * fileOutputStream is set to null.
     */
    public void download_others() {
        downshareNo++;
        String file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/My Pics/").toString();
        File dir = new File(file);
        dir.mkdirs();
        Random random = new Random();
        // The file name gets a random number from 0 to 9999, for example "Image-42.jpg". If that
        // name already exists, another number is drawn, so the old file is kept.
        int n = random.nextInt(10000);
        String fname = "Image-" + n + ".jpg";
        File file1 = new File(dir, fname);

        // The loop redraws until the name is free; with 10000 possible names it keeps drawing for
        // as long as a name is taken.
        while (file1.exists()) {
            file1 = new File(dir, "Image-" + random.nextInt(10000) + ".jpg");
        }
        try {
            fileOutputStream = new FileOutputStream(file1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
        // The scan request points at the file just opened, so the system gallery can index it
        // after download() closes the stream.
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file1));
    }


    /**
     * Renders the selected card with its watermark to a PNG in app-specific storage and opens the
     * share sheet. The watermark stays visible until onActivityResult receives request code 2 or
     * the download dialog's Cancel hides it.
     */
    public void share() {
        // Counted before the render, so even a share whose write fails still adds to downshareNo
        // and to the rating step.
        downshareNo++;

        if (check_setas == 1)
        {
            WaterMark.setVisibility(View.VISIBLE);
        } else if (check_setas == 2)
        {
            WaterMark2.setVisibility(View.VISIBLE);
        } else if (check_setas == 3)
        {
            WaterMark3.setVisibility(View.VISIBLE);
        } else if (check_setas == 4)
        {
            WaterMark4.setVisibility(View.VISIBLE);
        } else if (check_setas == 5)
        {
            WaterMark5.setVisibility(View.VISIBLE);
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

        // The folder lies under the app's external DCIM directory, which this app can write
        // without the storage permission.
        File folder_path = new File(ForHim.this.getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images");
        folder_path.mkdirs();
        // Every share writes the same file name, so each share replaces the previous image. A
        // failed write is only printed, and the share below still goes ahead with whatever file is
        // at that path.
        File file = new File(folder_path, "Image_123" + ".png");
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

        // The file is PNG, and the share intent declares it so.
        Uri photoURI = FileProvider.getUriForFile(ForHim.this, getApplicationContext().getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        intent.setType("image/png");
        // Request code 2 is what onActivityResult checks to hide the watermarks and maybe show the
        // rating dialog after the chooser returns.
        startActivityForResult(Intent.createChooser(intent, "Share with"), 2);
    }

    /**
     * Draws the view as it is now into a new ARGB_8888 bitmap of the given size. The view must
     * already be laid out, because Bitmap.createBitmap throws for a width or height of 0. At 4
     * bytes per pixel, a 1080 by 1080 card needs 4,665,600 bytes.
     */
    private static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Builds a uniquely named JPEG path in the app's external Pictures folder. The prefix is
     * "image", a 14-digit timestamp from year to second, and "_". createTempFile adds its own
     * random part before ".jpg". The file is created only to get a free name and is then deleted,
     * leaving just the path, which setas writes through its content URI.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "image" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir can return null when external storage is unavailable; the exists()
        // call here relies on it being present.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        if (photoFile.exists()) {
            photoFile.delete();
        }
        pictureFilePath = photoFile.getAbsolutePath();
        return photoFile;
    }


    /**
     * Moves the rating step up by one and saves it: 0 becomes 1, 1 becomes 2 and 2 becomes 3. At 3
     * or 4 it does nothing, so the step never goes past 3 by counting. Three saves or shares from
     * 0 reach 3, which makes onBackPressed show the dialog.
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
     * Opens the given web page with ACTION_VIEW; the catch block builds and starts the same intent
     * again.
     */
    public void externalLink() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.bulkmessages.example/bulk-sms/pc-to-mobile.html"));
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.bulkmessages.example/bulk-sms/pc-to-mobile.html"));
            startActivity(browserIntent);
        }
    }

    /**
     * Shares a fixed subject and text with a store link through a chooser. Any exception while
     * starting the chooser ends the method quietly.
     */
    public void shareApp() {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Sorry Cards Messages & Greetings");
        share.putExtra(Intent.EXTRA_TEXT, "Hey! Install this App for Amazing Sorry Cards. https://play.google.com/store/apps/details?id=com.example.SorryCardsGreetings");
        try {
            startActivity(Intent.createChooser(share, "Share link!"));
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) share();
            if(requestCode == 2) download();
            if(requestCode == 3)setas();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                return;
            else {
                this.allow_permission();

            }
        }
    }


    /**
     * A dialog that cannot be cancelled, with one button that opens this app's details page in
     * system settings, where permissions can be granted by hand.
     */
    public void allow_permission() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // The message is HTML so the bold words and line breaks render; Html.fromHtml parses the
        // tags into styled text.
        alertDialogBuilder.setMessage(Html.fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n" +
                "    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton("Allow Permission", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 2){
            WaterMark.setVisibility(View.INVISIBLE);
            WaterMark2.setVisibility(View.INVISIBLE);
            WaterMark3.setVisibility(View.INVISIBLE);
            WaterMark4.setVisibility(View.INVISIBLE);
            WaterMark5.setVisibility(View.INVISIBLE);
            // The prompt after a share needs rate == 3 and at least three actions counted in this
            // activity instance. downshareNo is a plain field, so it starts at 0 again whenever
            // the activity is recreated. A download followed by the dialog's share adds two to it,
            // because download_Q/download_others and share() each increment it.
            if (rate == 3 && downshareNo >= 3) {
                downshareNo = 0;
                ratingApp();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the editor with the image in slot 1; create2 to create5 do the same for slots 2 to 5.
     * Each stores the bitmap, stream, bytes and intent in fields, so the last call's values
     * replace the previous ones.
     */
    public void create1(){
        // The cast only holds while the ImageView shows a bitmap drawable, as set by
        // setImageResource in showPage(). The image is re-encoded as JPEG at quality 90 and passed to
        // ImageEdit as a byte array under "picture".
        bitmap = ((BitmapDrawable) Image.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        pictureBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", pictureBytes);
        startActivity(editIntent);
    }

    public void create2(){
        // Same steps as create1, using the image in slot 2.
        bitmap = ((BitmapDrawable) Imagetwo.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        pictureBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", pictureBytes);
        startActivity(editIntent);
    }

    public void create3(){
        // Same steps as create1, using the image in slot 3.
        bitmap = ((BitmapDrawable) Imagethree.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        pictureBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", pictureBytes);
        startActivity(editIntent);
    }

    public void create4(){
        // Same steps as create1, using the image in slot 4.
        bitmap = ((BitmapDrawable) Imagefour.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        pictureBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", pictureBytes);
        startActivity(editIntent);
    }

    public void create5(){
        // Same steps as create1, using the image in slot 5.
        bitmap = ((BitmapDrawable) Imagefive.getDrawable()).getBitmap();
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        pictureBytes = baos.toByteArray();
        editIntent = new Intent(getApplicationContext(), ImageEdit.class);
        editIntent.putExtra("picture", pictureBytes);
        startActivity(editIntent);
    }
}
