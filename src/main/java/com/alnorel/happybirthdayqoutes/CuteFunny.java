/*
 * Shows a paged gallery of cards, 17 pages (count 0 to 16) of five drawables each, and lets the
 * user set a card as an image, save it, share it or open it in an editor. Each per-card button
 * first stores its slot (1 to 5) in check_setas, and setas, download and share read that field. On
 * API 28 and below they first ask for storage permission, and onRequestPermissionsResult resumes
 * them by request code. Saving is split into two steps: download_Q or download_others opens
 * fileOutputStream, then download renders the card into it. Saving and sharing advance a persisted
 * rating state, rate, and a per-instance action count, downshareNo; together these decide when
 * ratingApp's dialog appears.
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

public class CuteFunny extends Activity {

	/**
	 * Header text view; onCreate sets it to the section title.
	 */
	TextView Textone;
	Button Previousone, Nextone;
	/**
	 * count is the page index, kept in 0..16 by the wrap-around in the paging listeners. rate is
	 * the rating-prompt state stored under "key" in "My Pref": rate_sharedpref steps it 0, 1, 2, 3
	 * and the dialog's positive buttons set it to 4. downshareNo counts saves and shares in this
	 * instance only, and is reset to 0 when the dialog is shown.
	 */
	int count = 0, rate = 0, downshareNo = 0;
	/**
	 * pref opens "My Pref" (with a space) and sharedPreferences opens "MyPref"; the names differ,
	 * so these are two separate preference files.
	 */
	SharedPreferences pref, sharedPreferences;
	ImageView back, Subscribe;
	String appname;
	boolean deny = false;
	View view = null;
	/**
	 * The DownloadN, SetasN, ShareN and createN layouts act as the buttons of card slot N;
	 * LL1..LL5 are looked up in onCreate.
	 */
	LinearLayout linearads4, Downloadone, Downloadtwo, Downloadthree, Downloadfour, Downloadfive, Setasone, Setastwo,
			Setasthree, Setasfour, Setasfive, Shareone, Sharetwo, Sharethree, Sharefour, Sharefive, create1, create2,
			create3, create4, create5, linearads3, LL1, LL2, LL3, LL4, LL5;
	/**
	 * Card containers for slots 1 to 5. download and share render these, not the bare ImageView,
	 * after making that slot's watermark visible.
	 */
	RelativeLayout linear1, linear2, linear3, linear4, linear5;
	/**
	 * Hidden at start. download and share show the watermark for check_setas; the download Cancel
	 * button and onActivityResult with code 2 hide all five again.
	 */
	TextView WaterMark, WaterMark2, WaterMark3, WaterMark4, WaterMark5;
	/**
	 * The five card images of the current page. setas and create1..create5 read these directly, so
	 * their output has no watermark.
	 */
	ImageView Image, Imagetwo, Imagethree, Imagefour, Imagefive;
	ScrollView Scroll;
	FrameLayout frameLayout, frameLayout2;
	ImageView image_stopads;
	int ads = 0, stopAdsClicked = 0;
	static final String ITEM_SKU = "stop.ads";
	static final String ITEM_SKU2 = "unlock.pro";
	/**
	 * Opened by download_Q or download_others, then written, flushed and closed by download; it is
	 * set to null when opening fails.
	 */
	OutputStream fileOutputStream = null;
	/**
	 * Assigned only in download_others, which runs below API 29, so download broadcasts it only on
	 * those releases.
	 */
	Intent mediaScanIntent;
	/**
	 * Slot (1 to 5) of the last tapped card button. It is set before any permission request so
	 * that a call resumed from onRequestPermissionsResult still acts on the same card.
	 */
	int check_setas;
	WallpaperManager wallpaperManager;
	/**
	 * Requested as one group below API 29; onRequestPermissionsResult checks only the first
	 * result, which belongs to READ_EXTERNAL_STORAGE.
	 */
	private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET};


	/**
	 * Scratch state for create1..create5: the card bitmap, its JPEG bytes and the intent that
	 * carries them to ImageEdit.
	 */
	byte[] pictureBytes;
	ByteArrayOutputStream baos ;
	Bitmap bitmap;
	Intent editIntent;

	/**
	 * check comes from "check" in "payment" and check1 from "lock" in "pro"; both default to true
	 * when the key is absent.
	 */
	Boolean check, check1;
	SharedPreferences proPrefs, sharedPreferencesStopAd;
	/**
	 * Set to this in onCreate; onRequestPermissionsResult and allow_permission use it.
	 */
	Activity activity;
	private static final String TAG = "CuteFunny";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shayari);
		// Reads the "lock" flag before any view is looked up; it defaults to true when the key has
		// never been written.
		proPrefs = getSharedPreferences("pro", MODE_PRIVATE);
		check1 = proPrefs.getBoolean("lock", true);

		activity = this;

		Previousone = findViewById(R.id.previous1);
		Nextone = findViewById(R.id.next1);
		Scroll = findViewById(R.id.scroll);
		Textone = findViewById(R.id.text1);
		Textone.setText("Cute & Funny");


		// The stop-ads image is looked up, then hidden straight away, so its click listener can
		// fire only if something else makes it visible.
		image_stopads = findViewById(R.id.stop_ads);
		image_stopads.setVisibility(View.GONE);
		sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
		check = sharedPreferencesStopAd.getBoolean("check", true);
		sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
		deny = sharedPreferences.getBoolean("deny", false);
		Subscribe = findViewById(R.id.subscribeus);
		// Opens FragmentAbout on top of this activity without finishing it.
		Subscribe.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(CuteFunny.this, FragmentAbout.class);
				startActivity(in);

			}
		});


		// "My Pref" is the same file that rate_sharedpref and ratingApp write, so rate survives
		// restarts. On a fresh instance the field default of 0 is used when "key" is absent.
		pref = getSharedPreferences("My Pref", MODE_PRIVATE);
		rate = pref.getInt("key", rate);
		ads = pref.getInt("ads", ads);


		appname = getResources().getString(R.string.app_name);

		back = findViewById(R.id.back);
		// Routes through onBackPressed so that the back icon and the system back key both pass the
		// rating gate.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Pages wrap around between 0 and 16
		Previousone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Scrolls to the top both before and after the new images are set.
				Scroll.fullScroll(ScrollView.FOCUS_UP);
				// With count at 0, decrementing gives -1 and the check below moves it to 16, the
				// last page.
				count--;
				if (count < 0)
					count = 16;
				// showPage swaps in the new images, then enable turns back on any download button
				// greyed out on the previous page.
				showPage();
				enable();
				Scroll.fullScroll(ScrollView.FOCUS_UP);
			}
		});

		Nextone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Scroll.fullScroll(ScrollView.FOCUS_UP);
				// With count at 16, incrementing gives 17 and the check below moves it to page 0.
				count++;
				if (count > 16)
					count = 0;
				showPage();
				enable();
				Scroll.fullScroll(ScrollView.FOCUS_UP);
			}
		});
		// Second back control, with the same decrement and wrap as Previousone.
		findViewById(R.id.backImg).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Scroll.fullScroll(ScrollView.FOCUS_UP);
				count--;
				if (count < 0)
					count = 16;
				showPage();
				enable();
				Scroll.fullScroll(ScrollView.FOCUS_UP);
			}
		});
		// Second forward control, with the same increment and wrap as Nextone.
		findViewById(R.id.nextImg).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Scroll.fullScroll(ScrollView.FOCUS_UP);
				count++;
				if (count > 16)
					count = 0;
				showPage();
				enable();
				Scroll.fullScroll(ScrollView.FOCUS_UP);
			}
		});

		findViewById(R.id.ShareApp).setOnClickListener(view -> shareApp());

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

		// All watermarks start hidden and appear only while a card is being saved or shared.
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
		// Sets page 0 directly, the same images that showPage sets for count 0, because count
		// starts at 0 and showPage is not called here.
		Image.setImageResource(R.drawable.funny1);
		Imagetwo.setImageResource(R.drawable.funny2);
		Imagethree.setImageResource(R.drawable.funny3);
		Imagefour.setImageResource(R.drawable.funny4);
		Imagefive.setImageResource(R.drawable.funny5);

		// Request codes: 1 = share, 2 = download, 3 = set as
		Setasone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The slot must be stored first, because setas may run later from
                // onRequestPermissionsResult, which reads this field.
                check_setas = 1;


                 {
                    // Above API 28 setas runs at once. On API 28 and below WRITE_EXTERNAL_STORAGE
                    // is checked, and if it is missing, request code 3 sends the result back to
                    // setas.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        setas();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 3);
                        } else {
                            setas();
                        }
                    }
                }
            }



		});

		Setastwo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Slot 2; the rest of this listener matches Setasone.
				check_setas = 2;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        setas();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 3);
                        } else {
                            setas();
                        }
                    }
                }
			}

		});

		Setasthree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Slot 3; the rest of this listener matches Setasone.
				check_setas = 3;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        setas();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 3);
                        } else {
                            setas();
                        }
                    }
                }
			}

		});

		Setasfour.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Slot 4; the rest of this listener matches Setasone.
				check_setas = 4;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        setas();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 3);
                        } else {
                            setas();
                        }
                    }
                }
			}

		});

		Setasfive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Slot 5; the rest of this listener matches Setasone.
				check_setas = 5;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        setas();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 3);
                        } else {
                            setas();
                        }
                    }
                }
			}

		});


		Downloadone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same version and permission gate as the set-as buttons, but request code 2
				// resumes download after a grant.
				check_setas = 1;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        download();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 2);
                        } else {
                            download();
                        }
                    }
                }

			}
		});

		Downloadtwo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Slot 2; the rest of this listener matches Downloadone.
				check_setas = 2;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        download();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 2);
                        } else {
                            download();
                        }
                    }
                }
			}
		});

		Downloadthree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check_setas = 3;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        download();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 2);
                        } else {
                            download();
                        }
                    }
                }
			}
		});

		Downloadfour.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check_setas = 4;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        download();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 2);
                        } else {
                            download();
                        }
                    }
                }
			}
		});

		Downloadfive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check_setas = 5;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        download();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 2);
                        } else {
                            download();
                        }
                    }
                }
			}
		});

		Shareone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same gate again; request code 1 resumes share after a grant.
				check_setas = 1;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        share();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 1);
                        } else {
                            share();
                        }
                    }
                }

			}
		});

		Sharetwo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Slot 2; the rest of this listener matches Shareone.
				check_setas = 2;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        share();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 1);
                        } else {
                            share();
                        }
                    }
                }
			}
		});

		Sharethree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check_setas = 3;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        share();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 1);
                        } else {
                            share();
                        }
                    }
                }
			}
		});

		Sharefour.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check_setas = 4;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        share();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 1);
                        } else {
                            share();
                        }
                    }
                }
			}
		});

		Sharefive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check_setas = 5;
                {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        share();
                    } else {
                        if (ContextCompat.checkSelfPermission(CuteFunny.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CuteFunny.this, PERMISSIONS_STORAGE, 1);
                        } else {
                            share();
                        }
                    }
                }
			}
		});

		// Each create listener opens the editor with the card in its own slot; check_setas is not
		// involved.
		create1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				create1();
			}
		});

		create2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				create2();
			}
		});

		create3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				create3();
			}
		});

		create4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				create4();
			}
		});

		create5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				create5();
			}
		});


		image_stopads.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Only records the tap in stopAdsClicked.
					stopAdsClicked = 1;

				} catch (IllegalStateException e) {
				}
			}
		});

	}

	/**
	 * download greys out and disables the button of the card it saved, so each card can be saved
	 * once per page view. This method restores all five buttons, and it runs on every page change
	 * and when a save fails.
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

	// Shows the five images of the current page
	public void showPage() {

		// Maps count to five drawables. Pages 0, 1 and 8 to 16 hold one series of names each,
		// pages 2 to 7 put cute1..cute6 in the fifth slot, and any count outside 0..16 leaves the
		// images unchanged.
		if (count == 0) {
			Image.setImageResource(R.drawable.funny1);
			Imagetwo.setImageResource(R.drawable.funny2);
			Imagethree.setImageResource(R.drawable.funny3);
			Imagefour.setImageResource(R.drawable.funny4);
			Imagefive.setImageResource(R.drawable.funny5);
		} else if (count == 1) {
			Image.setImageResource(R.drawable.funny6);
			Imagetwo.setImageResource(R.drawable.funny7);
			Imagethree.setImageResource(R.drawable.funny8);
			Imagefour.setImageResource(R.drawable.funny9);
			Imagefive.setImageResource(R.drawable.funny10);
		} else if (count == 2) {
			Image.setImageResource(R.drawable.funny11);
			Imagetwo.setImageResource(R.drawable.funny12);
			Imagethree.setImageResource(R.drawable.funny13);
			Imagefour.setImageResource(R.drawable.funny14);
			Imagefive.setImageResource(R.drawable.cute1);
		} else if (count == 3) {
			Image.setImageResource(R.drawable.funny15);
			Imagetwo.setImageResource(R.drawable.funny16);
			Imagethree.setImageResource(R.drawable.funny17);
			Imagefour.setImageResource(R.drawable.funny18);
			Imagefive.setImageResource(R.drawable.cute2);
        } else if (count == 4) {
            Image.setImageResource(R.drawable.funny19);
            Imagetwo.setImageResource(R.drawable.funny20);
            Imagethree.setImageResource(R.drawable.funny21);
            Imagefour.setImageResource(R.drawable.funny22);
            Imagefive.setImageResource(R.drawable.cute3);


        } else if (count == 5) {
            Image.setImageResource(R.drawable.funny23);
            Imagetwo.setImageResource(R.drawable.funny24);
            Imagethree.setImageResource(R.drawable.funny25);
            Imagefour.setImageResource(R.drawable.funny26);
            Imagefive.setImageResource(R.drawable.cute4);

        } else if (count == 6) {
            Image.setImageResource(R.drawable.funny27);
            Imagetwo.setImageResource(R.drawable.funny28);
            Imagethree.setImageResource(R.drawable.funny29);
            Imagefour.setImageResource(R.drawable.funny30);
            Imagefive.setImageResource(R.drawable.cute5);

        } else if (count == 7) {
            Image.setImageResource(R.drawable.funny31);
            Imagetwo.setImageResource(R.drawable.funny32);
            Imagethree.setImageResource(R.drawable.funny33);
            Imagefour.setImageResource(R.drawable.funny34);
            Imagefive.setImageResource(R.drawable.cute6);


        } else if (count == 8) {
            Image.setImageResource(R.drawable.cute7);
            Imagetwo.setImageResource(R.drawable.cute8);
            Imagethree.setImageResource(R.drawable.cute9);
            Imagefour.setImageResource(R.drawable.cute10);
            Imagefive.setImageResource(R.drawable.cute11);


        } else if (count == 9) {
            Image.setImageResource(R.drawable.cute12);
            Imagetwo.setImageResource(R.drawable.cute13);
            Imagethree.setImageResource(R.drawable.cute14);
            Imagefour.setImageResource(R.drawable.cute15);
            Imagefive.setImageResource(R.drawable.cute16);


        } else if (count == 10) {
            Image.setImageResource(R.drawable.cute17);
            Imagetwo.setImageResource(R.drawable.cute18);
            Imagethree.setImageResource(R.drawable.cute19);
            Imagefour.setImageResource(R.drawable.cute20);
            Imagefive.setImageResource(R.drawable.cute21);


        } else if (count == 11) {
            Image.setImageResource(R.drawable.cute22);
            Imagetwo.setImageResource(R.drawable.cute23);
            Imagethree.setImageResource(R.drawable.cute24);
            Imagefour.setImageResource(R.drawable.cute25);
            Imagefive.setImageResource(R.drawable.cute26);


        } else if (count == 12) {
            Image.setImageResource(R.drawable.cute27);
            Imagetwo.setImageResource(R.drawable.cute28);
            Imagethree.setImageResource(R.drawable.cute29);
            Imagefour.setImageResource(R.drawable.cute30);
            Imagefive.setImageResource(R.drawable.cute31);


        } else if (count == 13) {
            Image.setImageResource(R.drawable.cute32);
            Imagetwo.setImageResource(R.drawable.cute33);
            Imagethree.setImageResource(R.drawable.cute34);
            Imagefour.setImageResource(R.drawable.cute35);
            Imagefive.setImageResource(R.drawable.cute36);


        } else if (count == 14) {
            Image.setImageResource(R.drawable.cute37);
            Imagetwo.setImageResource(R.drawable.cute38);
            Imagethree.setImageResource(R.drawable.cute39);
            Imagefour.setImageResource(R.drawable.cute40);
            Imagefive.setImageResource(R.drawable.cute41);


        } else if (count == 15) {
            Image.setImageResource(R.drawable.cute42);
            Imagetwo.setImageResource(R.drawable.cute43);
            Imagethree.setImageResource(R.drawable.cute44);
            Imagefour.setImageResource(R.drawable.cute45);
            Imagefive.setImageResource(R.drawable.cute46);


        } else if (count == 16) {
            Image.setImageResource(R.drawable.cute47);
            Imagetwo.setImageResource(R.drawable.cute48);
            Imagethree.setImageResource(R.drawable.cute49);
            Imagefour.setImageResource(R.drawable.cute50);
            Imagefive.setImageResource(R.drawable.cute28);
        }
	}

	/**
	 * Builds the rating prompt. star_post and bawesome store rate 4 and open the store page,
	 * breason stores 4 without opening anything, and blater stores 0. At 4, rate_sharedpref no
	 * longer changes rate and the rate == 3 gates never fire again; at 0, three more actions are
	 * needed to reach 3.
	 */
	public void ratingApp() {
		try {
			final AlertDialog ratingDialog = new AlertDialog.Builder(this).create();
			ratingDialog.show();
			// The layout is set after show(), so it replaces the dialog window's content, and the
			// findViewById calls below search the rateus layout.
			ratingDialog.setContentView(R.layout.rateus);
			// Cannot be cancelled, so one of the four controls must close it.
			ratingDialog.setCancelable(false);
			Button bawesome = ratingDialog.findViewById(R.id.bawesome);
			Button breason = ratingDialog.findViewById(R.id.breason);
			Button blater = ratingDialog.findViewById(R.id.blater);
			LinearLayout star_post = ratingDialog.findViewById(R.id.StarLinear);
			// Tapping the stars does the same as bawesome.
			star_post.setOnClickListener(view -> {
				ratingDialog.dismiss();
				rate = 4;
				pref = getSharedPreferences("My Pref", MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putInt("key", rate);
				edit.apply();
				// Opens the app's store page; the dialog is already dismissed and rate already
				// saved when this starts.
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.greetingcards");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			});
			bawesome.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ratingDialog.dismiss();
					rate = 4;
					pref = getSharedPreferences("My Pref", MODE_PRIVATE);
					SharedPreferences.Editor edit = pref.edit();
					edit.putInt("key", rate);
					edit.apply();
					Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.greetingcards");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
			breason.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ratingDialog.dismiss();
					// Dismisses and stores 4 like the positive buttons but starts no activity, so
					// the prompt is not shown again.
					rate = 4;
					pref = getSharedPreferences("My Pref", MODE_PRIVATE);
					SharedPreferences.Editor edit = pref.edit();
					edit.putInt("key", rate);
					edit.apply();

				}
			});
			blater.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Resets the cycle: rate_sharedpref must run three more times before rate
					// returns to 3.
					rate = 0;
					pref = getSharedPreferences("My Pref", MODE_PRIVATE);
					SharedPreferences.Editor edit = pref.edit();
					edit.putInt("key", rate);
					edit.apply();

					ratingDialog.dismiss();
				}
			});
		} catch (Exception e) {
			// Any failure while building the dialog is printed and the prompt is skipped.
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		// Rereads rate and ads from "My Pref", so a value written while this activity was in the
		// background is used by the gates. The current field value serves as the default.
		rate = pref.getInt("key", rate);
		ads = pref.getInt("ads", ads);

		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Back does not call super. With rate 3 it shows the rating dialog and stays; otherwise it
		// starts MainActivity and finishes this activity.
		if (rate == 3) {
			ratingApp();
		} else {
			Intent in = new Intent(CuteFunny.this, MainActivity.class);
			startActivity(in);
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
		// Copies the "payment" flag into MainActivity's static check field each time this activity
		// starts.
		MainActivity.check = sharedPreferencesStopAd.getBoolean("check", true);
	}

	/**
	 * Absolute path of the last file from getPictureFile; photoURI is the FileProvider URI that
	 * setas builds for it.
	 */
	String pictureFilePath;
	Uri photoURI;

	/**
	 * Writes the bare ImageView of slot check_setas as a JPEG into a new app-private file, then
	 * offers it through an ACTION_ATTACH_DATA chooser with read permission granted. Unlike
	 * download and share, it shows no watermark and does not touch rate or downshareNo.
	 */
	private void setas() {
		File pictureFile = null;
		try {
			// If the file cannot be created the user is told and nothing else runs.
			pictureFile = getPictureFile();
		} catch (IOException ex) {
			Toast.makeText(this,"Photo file can't be created, please try again",Toast.LENGTH_SHORT).show();
			return;
		}
		if (pictureFile != null) {
			 // The URI is built with the fixed authority shown here, not with the package-based
			 // one that share uses.
			 photoURI = FileProvider.getUriForFile(CuteFunny.this,"com.sendgroupsms.SorryCardsGreetings.provider",pictureFile);
		}

		Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
		setAs.setType("image/jpeg");
		setAs.addCategory(Intent.CATEGORY_DEFAULT);
		// The bitmap takes the view's laid-out size, so it has screen resolution. For example, a
		// 1080 by 1080 view gives a 1080 by 1080 ARGB_8888 bitmap of 4,665,600 bytes before JPEG
		// compression.
		Bitmap bitmap = null;
		if (check_setas == 1) {
			bitmap = viewToBitmap(Image, Image.getWidth()
					, Image.getHeight());
		} else if (check_setas == 2) {
			bitmap = viewToBitmap(Imagetwo, Imagetwo.getWidth()
					, Imagetwo.getHeight());
		} else if (check_setas == 3) {
			bitmap = viewToBitmap(Imagethree, Imagethree.getWidth()
					, Imagethree.getHeight());
		} else if (check_setas == 4) {
			bitmap = viewToBitmap(Imagefour, Imagefour.getWidth()
					, Imagefour.getHeight());
		} else if (check_setas == 5) {
			bitmap = viewToBitmap(Imagefive, Imagefive.getWidth()
					, Imagefive.getHeight());
		}
		try {
			OutputStream outstream;
			// Writes through the content resolver at quality 100. Any failure here is reported and
			// the chooser is not started.
			outstream = getContentResolver().openOutputStream(photoURI);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
			outstream.close();
		} catch (Exception e) {
			System.err.println(e.toString());
			Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
			return;
		}
		setAs.setDataAndType(photoURI, "image/*").addFlags(
				Intent.FLAG_GRANT_READ_URI_PERMISSION);
		setAs.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		setAs.putExtra("mimeType", "image/jpeg");
		startActivity(Intent.createChooser(setAs, "Set as:"));
	}

	/**
	 * Order matters. The rating state advances first, then the watermark is shown so it is drawn
	 * into the render, then the stream is opened. After that the container is rendered and
	 * compressed, the follow-up dialog is shown, the stream is flushed and closed, and on older
	 * releases the media scan is broadcast.
	 */
	private void download() {
		// Counts this save toward the rating prompt; rate_sharedpref stops at 3.
		rate_sharedpref();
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

		// API 29 (Q) and above save through MediaStore; older releases write a file in public
		// storage directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			download_Q();
		} else {
			download_others();
		}


		try {
			Bitmap bitmap = null;
			if (check_setas == 1) {
				bitmap = viewToBitmap(linear1, linear1.getWidth()
						, linear1.getHeight());
				// Greys out and disables this slot's button until enable runs, so the card cannot
				// be saved again on the same page view.
				Downloadone.setBackgroundResource(R.drawable.icon_button_grey);
				Downloadone.setEnabled(false);
			} else if (check_setas == 2) {
				bitmap = viewToBitmap(linear2, linear2.getWidth()
						, linear2.getHeight());
				Downloadtwo.setBackgroundResource(R.drawable.icon_button_grey);
				Downloadtwo.setEnabled(false);
			} else if (check_setas == 3) {
				bitmap = viewToBitmap(linear3, linear3.getWidth()
						, linear3.getHeight());
				Downloadthree.setBackgroundResource(R.drawable.icon_button_grey);
				Downloadthree.setEnabled(false);
			} else if (check_setas == 4) {
				bitmap = viewToBitmap(linear4, linear4.getWidth()
						, linear4.getHeight());
				Downloadfour.setBackgroundResource(R.drawable.icon_button_grey);
				Downloadfour.setEnabled(false);
			} else if (check_setas == 5) {
				bitmap = viewToBitmap(linear5, linear5.getWidth()
						, linear5.getHeight());
				Downloadfive.setBackgroundResource(R.drawable.icon_button_grey);
				Downloadfive.setEnabled(false);
			}
			// Quality 100 JPEG into whichever stream the version branch opened. If opening failed
			// the stream is null, and the catch below handles the result.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

			// Not cancelable. OK calls share for the same check_setas, so the watermark stays
			// visible until the share returns. Cancel hides every watermark and applies the rating
			// gate.
			final AlertDialog downloadDialog = new AlertDialog.Builder(this).create();
			downloadDialog.show();
			downloadDialog.setContentView(R.layout.download);
			downloadDialog.setCancelable(false);
			Button OkButton = downloadDialog.findViewById(R.id.OkButton);
			Button CancelButton = downloadDialog.findViewById(R.id.CancelButton);
			OkButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					share();
					downloadDialog.dismiss();
				}
			});
			CancelButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					WaterMark.setVisibility(View.INVISIBLE);
					WaterMark2.setVisibility(View.INVISIBLE);
					WaterMark3.setVisibility(View.INVISIBLE);
					WaterMark4.setVisibility(View.INVISIBLE);
					WaterMark5.setVisibility(View.INVISIBLE);
					downloadDialog.dismiss();

					if (rate == 3) {
						// The prompt appears once this instance reaches three actions or more, as
						// a download followed by OK counts twice.
						if (downshareNo >= 3) {
							downshareNo = 0;
							ratingApp();
						}
					}
				}
			});
			// The stream is flushed and closed only after the dialog is up; the dialog buttons do
			// not use the stream.
			fileOutputStream.flush();
			fileOutputStream.close();
			// Non-null only once download_others has run, which happens only below API 29.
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

	// Android Q and above: save through MediaStore
	public void download_Q() {
		// Counts one action per save attempt, before the output is known to be open.
		downshareNo++;
		// Relative path under the shared Pictures collection, such as Pictures/My Pics/.
		String imgLocation = Environment.DIRECTORY_PICTURES + "/" + "My Pics" + "/";

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "title");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.MediaColumns.RELATIVE_PATH, imgLocation);

		// insert creates the MediaStore row with the values above and returns its URI, and the
		// JPEG bytes are then written to that URI.
		Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		try {
			fileOutputStream = getContentResolver().openOutputStream(uri);
		}  catch (Exception e) {
			e.printStackTrace();
			// A null stream tells download that nothing can be written.
			fileOutputStream = null;
		}
	}

	// Below Android Q: write to public storage and ask the media scanner to pick it up
	public void download_others() {
		downshareNo++;
		// Public Pictures/My Pics folder; mkdirs creates it if needed, and an existing folder is
		// used as it is.
		File path = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES + "/" + "My Pics" + "/"
		);
		File imgFolder = new File(path.toString());
		imgFolder.mkdirs();

		// Names are random in 0..9999; a repeat name is drawn again, so the older file is kept.
		String imgName = "Image-" + new Random().nextInt(10000) + ".jpg";
		File image = new File(imgFolder, imgName);

		// Draws new numbers until the name is free. For example, if Image-4821.jpg exists, another
		// draw such as Image-517.jpg is tried.
		while (image.exists()) {
			image = new File(imgFolder, "Image-" + new Random().nextInt(10000) + ".jpg");
		}

		try {
			// Opens the file for writing; a failure leaves the stream null for download to handle.
			fileOutputStream = new FileOutputStream(image);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			fileOutputStream = null;
		}

		// The scan broadcast makes the saved file visible to gallery apps on releases below API
		// 29. download() sends it once the image is written.
		mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(image);
		mediaScanIntent.setData(contentUri);
	}


	/**
	 * Shows the watermark for check_setas, renders that slot's container to PNG, and shares it
	 * through an ACTION_SEND chooser. Request code 2 brings the result to onActivityResult, which
	 * hides the watermarks again and may show the rating prompt.
	 */
	public void share() {
		// Counted even when share is reached from download's OK button, so a save followed by OK
		// adds two.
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
		// Advances the rating state as download does; a save followed by OK therefore advances it
		// twice.
		rate_sharedpref();
		Bitmap bitmap = null;
		if (check_setas == 1) {
			bitmap = viewToBitmap(linear1, linear1.getWidth()
					, linear1.getHeight());
		} else if (check_setas == 2) {
			bitmap = viewToBitmap(linear2, linear2.getWidth()
					, linear2.getHeight());
		} else if (check_setas == 3) {
			bitmap = viewToBitmap(linear3, linear3.getWidth()
					, linear3.getHeight());
		} else if (check_setas == 4) {
			bitmap = viewToBitmap(linear4, linear4.getWidth()
					, linear4.getHeight());
		} else if (check_setas == 5) {
			bitmap = viewToBitmap(linear5, linear5.getWidth()
					, linear5.getHeight());
		}
		// App-specific DCIM folder; a FileProvider URI is needed to hand this file to other apps.
		File imagePath = new File(this.getExternalFilesDir(Environment.DIRECTORY_DCIM), "my_images");
		imagePath.mkdirs();
		// The fixed name means each share overwrites the previous share's file.
		File newFile = new File(imagePath, "Image_123" + ".png");

		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(newFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			outputStream.flush();
			outputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The authority is the package name plus ".provider", so it must match a FileProvider
		// declared for that authority.
		Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", newFile);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// The chooser intent built below is what starts, so these flags and the stream extra reach
		// the chosen app through it.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
		shareIntent.setType("image/png");
		// Request code 2 is the only code that onActivityResult handles.
		startActivityForResult(Intent.createChooser(shareIntent, "Share with"), 2);
	}

	/**
	 * Draws the view's current state (watermark visibility included) onto a new ARGB_8888 bitmap
	 * of the given size. A view that is not laid out has width or height 0, and createBitmap
	 * rejects that with IllegalArgumentException.
	 */
	private static Bitmap viewToBitmap(View view, int widthPixels, int heightPixels) {
		Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		view.draw(c);
		return bitmap;
	}

	/**
	 * Creates a uniquely named empty .jpg in app-specific Pictures storage, deletes it, and
	 * returns its path for setas to reopen through the content resolver. The timestamp has 14
	 * digits, so the prefix is "image", 14 digits and "_", and createTempFile adds its own unique
	 * part before ".jpg".
	 */
	private File getPictureFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String imageName = "image" + timeStamp + "_";
		File storageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (!storageDirectory.exists()) {
			storageDirectory.mkdirs();
		}
		// createTempFile makes the file to guarantee a fresh name; the delete below leaves only
		// the path, which openOutputStream in setas creates again.
		File image = File.createTempFile(imageName, ".jpg", storageDirectory);
		if (image.exists()) {
			image.delete();
		}
		// Kept in pictureFilePath.
		pictureFilePath = image.getAbsolutePath();
		return image;
	}

	// Counts shares/downloads up to 3, after which the rating dialog may be shown
	public void rate_sharedpref() {

		// Each call moves rate one step and saves it with apply(), which writes asynchronously.
		// From 0, three calls give 1, 2 and 3. At 3, or at 4 after the rating dialog, it does
		// nothing.
		if (rate == 0) {
			rate = 1;
			pref = getSharedPreferences("My Pref", MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			edit.putInt("key", rate);
			edit.apply();
		} else if (rate == 1) {
			rate = 2;
			pref = getSharedPreferences("My Pref", MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			edit.putInt("key", rate);
			edit.apply();

		} else if (rate == 2) {
			rate = 3;
			pref = getSharedPreferences("My Pref", MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			edit.putInt("key", rate);
			edit.apply();
		}
	}

	/**
	 * Opens a fixed web page in a viewing app.
	 */
	public void externalLink() {
		try {
			Uri uri = Uri.parse("https://www.vendor.example/bulk-sms/pc-to-mobile.html");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.vendor.example/bulk-sms/pc-to-mobile.html")));
		}
	}



	/**
	 * Shares a plain-text subject and store link through a chooser; any failure to start it is
	 * ignored.
	 */
	public void shareApp() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// NEW_DOCUMENT lets the target open as its own document task.
		sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		String shareSub = "Sorry Cards Messages & Greetings";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,	shareSub);
		String shareBody = "Hey! Install this App for Amazing Sorry Cards. https://play.google.com/store/apps/details?id=com.example.greetingcards";
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		try {
			startActivity(Intent.createChooser(sharingIntent, "Share link!"));
		} catch (Exception e) {
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		// Only the first result, READ_EXTERNAL_STORAGE, is checked. On a grant, the request code
		// picks the resumed action (1 share, 2 download, 3 setas), and check_setas still holds the
		// slot tapped before the request.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) { share(); }
            if (requestCode == 2) { download(); }
			if (requestCode == 3) { setas(); }
        } else {
			// When no rationale should be shown, as after the user chose not to be asked again,
			// the dialog sends the user to the app's settings page.
			if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			allow_permission();
			}
		}
	}

	public void allow_permission() {
		// Built on the activity set in onCreate; the dialog cannot be cancelled, only
		// confirmed.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		alertDialogBuilder.setMessage(Html.fromHtml("<font color='#000000'>You may need to <b>ALLOW</b> the Permissions messages to continue.<br/><br/>\n" +
				"    Your Data is <b>NOT</b> shared with us. The information is Saved in <b>YOUR</b> device only.</font>"));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Allow Permission", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// Closes the dialog, then opens the system settings page for this package.
				dialog.cancel();
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", CuteFunny.this.getPackageName(), null);
				intent.setData(uri);
                startActivity(intent);
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

    @Override
    protected void onDestroy() {
        // Clears the five image views before the activity is destroyed, releasing their drawables.
        Image.setImageResource(0);
        Imagetwo.setImageResource(0);
        Imagethree.setImageResource(0);
        Imagefour.setImageResource(0);
        Imagefive.setImageResource(0);
        super.onDestroy();
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs when the share chooser returns. Traced from rate 0 on a new instance: three shares
		// give rate 3 and downshareNo 3, so the third return shows the dialog and sets downshareNo
		// to 0.
		if (requestCode == 2) {
			WaterMark.setVisibility(View.INVISIBLE);
			WaterMark2.setVisibility(View.INVISIBLE);
			WaterMark3.setVisibility(View.INVISIBLE);
			WaterMark4.setVisibility(View.INVISIBLE);
			WaterMark5.setVisibility(View.INVISIBLE);
			// Same gate as the download Cancel button: rating state 3 and three or more actions in
			// this instance.
			if (rate == 3) {
				if (downshareNo >= 3) {
					downshareNo = 0;
					ratingApp();
				}
			}
		}
		// Called whatever the request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Takes the drawable's own bitmap, at its original resolution and without the watermark,
	 * compresses it to JPEG quality 90 in memory, and passes the bytes to ImageEdit as the
	 * "picture" extra. The cast needs the image view to hold a BitmapDrawable.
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
	 * Same as create1 for slot 2.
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
	 * Same as create1 for slot 3.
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
	 * Same as create1 for slot 4.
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
	 * Same as create1 for slot 5.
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
