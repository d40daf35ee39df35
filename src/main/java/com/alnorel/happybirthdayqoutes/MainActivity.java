/*
 * Main category menu. Ten of the twelve tiles advance a rating counter through rateCount and then
 * open a category screen; one opens the card maker's SelectCategory, and one shares a store link.
 * The static rate counter goes 0→1→2→3 through category taps, is set to 4 when the user accepts
 * the rating prompt, and is reset to 0 by "later". Back checks rate and exitno to decide between
 * showing the rating dialog and leaving for First. The counter is saved under "key" in "My Pref";
 * onCreate reads it from "MyPref", while onStart and onRestart read it from "My Pref".
 */
package com.alnorel.happybirthdayqoutes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnorel.happybirthdayqoutes.SorryCardMaker.SelectCategory;

import java.io.File;


public class MainActivity extends Activity implements View.OnClickListener {
    public static int width;
    private static final String TAG = "MainActivity";
    /**
     * The value 2 suppresses the rating dialog on back. It is set either from the "payment" flag
     * in onCreate or by the "later" button for this instance only.
     */
    int exitno;
    ImageView back;
    Activity activity;
    LinearLayout liner1, liner2, liner3, liner4, liner5, liner6, liner7, liner8, liner9, liner10, liner11, liner12;
    android.widget.TextView Textone;
    ImageView image_aboutus, image_stopads;
    SharedPreferences pref;
    /**
     * Static, so it is shared by every instance and also read and written by FragmentAbout. Values
     * 0–3 count category visits, and 4 means rated.
     */
    public static int rate;

    static final String ITEM_SKU = "stop.ads";

    /**
     * Static so that TechnicianActivity can update check directly after writing the "payment"
     * flag.
     */
    static SharedPreferences sharedPreferencesStopAd;
    static boolean check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.categories_layout);
        activity = MainActivity.this;

        image_aboutus = findViewById(R.id.imgabout);
        image_stopads = findViewById(R.id.stop_ads);

        // The stop-ads button is always hidden on this screen.
        image_stopads.setVisibility(View.GONE);


        Textone = findViewById(R.id.textone);
        Textone.setText(R.string.app_name);

        // Makes sure the camera folder exists on external storage; mkdirs also creates any missing
        // parent folders.
        File f = new File(Environment.getExternalStorageDirectory().toString(), "/DCIM/Camera");
        if (!f.exists()) {
            f.mkdirs();
        }

        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // The fallback of 0 starts a fresh install's counter at zero.
        rate = pref.getInt("key", 0);


        sharedPreferencesStopAd = this.getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        if (!check) {
            exitno = 2;
        } else {
            exitno = 0;
        }



        liner1 = findViewById(R.id.Linear1);
        liner2 = findViewById(R.id.Linear2);
        liner3 = findViewById(R.id.Linear3);
        liner4 = findViewById(R.id.Linear4);
        liner5 = findViewById(R.id.Linear5);
        liner6 = findViewById(R.id.Linear6);
        liner7 = findViewById(R.id.Linear7);
        liner8 = findViewById(R.id.Linear8);
        liner9 = findViewById(R.id.Linear9);
        liner10 = findViewById(R.id.Linear10);
        liner11 = findViewById(R.id.Linear11);
        liner12 = findViewById(R.id.Linear12);

        // All twelve tiles share this activity's onClick, which dispatches on the view id.
        liner1.setOnClickListener(this);
        liner2.setOnClickListener(this);
        liner3.setOnClickListener(this);
        liner4.setOnClickListener(this);
        liner5.setOnClickListener(this);
        liner6.setOnClickListener(this);
        liner7.setOnClickListener(this);
        liner8.setOnClickListener(this);
        liner9.setOnClickListener(this);
        liner10.setOnClickListener(this);
        liner11.setOnClickListener(this);
        liner12.setOnClickListener(this);

        image_stopads.setOnClickListener(v -> {

        });

        image_aboutus.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, FragmentAbout.class);
            startActivity(intent);
        });

        back = findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());
    }





    @Override
    public void onBackPressed() {
        // offer the rating dialog until the app is rated or the prompt is turned off
        if (rate != 4 && exitno != 2) {
            ratingApp();
        } else {
            Intent intent = new Intent(this, First.class);
            // Finishing removes the menu from the back stack, so First takes its place rather than
            // sitting above it.
            finish();
            startActivity(intent);
        }
    }


    // rating dialog, offered on back until the app is rated
    public void ratingApp() {
        try {
            // The dialog is shown before its layout is replaced with rateus; the findViewById
            // calls below search that layout, so they must come after setContentView.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // The dialog cannot be cancelled, so back and outside taps do nothing; only the
            // layout's buttons close it.
            dialog.setCancelable(false);

            Button b_awesome = dialog.findViewById(R.id.bawesome);
            Button b_reason = dialog.findViewById(R.id.breason);
            Button b_later = dialog.findViewById(R.id.blater);
            LinearLayout l1 = dialog.findViewById(R.id.StarLinear);
            // Tapping the star row counts as rating: the counter is set to 4, saved, and the store
            // page is opened.
            l1.setOnClickListener(v -> {
                dialog.dismiss();
                rate = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.SorryCardsGreetings");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));


            });

            b_awesome.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    dialog.dismiss();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.ThankYouGreetings");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });
            // Also marks the app as rated and saves that, but opens no page.
            b_reason.setOnClickListener(new View.OnClickListener() {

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
            // Resets the saved counter to 0. exitno = 2 is kept only in memory, so a new
            // MainActivity recomputes exitno from the "payment" flag and can offer the dialog
            // again.
            b_later.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    exitno = 2;
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            // If building the dialog throws, the error is printed and this back press does nothing
            // more.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int click_value = v.getId();
        switch (click_value) {
            case R.id.Linear1:

                // The counter is advanced before the category opens; see rateCount for where it
                // stops.
                rateCount();

                startActivity(new Intent(MainActivity.this, ForHer.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.Linear2:

                rateCount();

                startActivity(new Intent(MainActivity.this, ForHim.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.Linear3:

                rateCount();

                startActivity(new Intent(MainActivity.this, Boss.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.Linear4:

                rateCount();

                startActivity(new Intent(MainActivity.this, Sorry.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.Linear5:

                rateCount();

                startActivity(new Intent(MainActivity.this, CuteFunny.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.Linear6:

                rateCount();

                startActivity(new Intent(MainActivity.this, BelatedBirthday.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.Linear7:

                rateCount();

                startActivity(new Intent(MainActivity.this, BelatedAnniversary.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.Linear8:

                rateCount();

                startActivity(new Intent(MainActivity.this, Parents.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.Linear9:

                rateCount();

                startActivity(new Intent(MainActivity.this, BrotherSister.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.Linear10:

                rateCount();

                startActivity(new Intent(MainActivity.this, Friends.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.Linear11:

                // The card-maker tile skips rateCount, so it never moves the rating counter.
                startActivity(new Intent(MainActivity.this, SelectCategory.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.Linear12:

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // This flag asks the system to clear the activity it starts from the task when the
                // task is reset.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sorry Cards Messages & Greetings");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Install this App for Amazing Sorry Cards. https://play.google.com/store/apps/details?id=com.example.SorryCardsGreetings");
                // The chooser launch is guarded; a failure is printed and the menu stays open.
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    /**
     * Advances rate by one step and saves it to "My Pref", stopping at 3. Example: rate 2 becomes
     * 3 and is written under "key"; a later call with 3 or 4 matches no branch and changes
     * nothing, so only the rating dialog can set 4.
     */
    private void rateCount() {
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

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the menu becomes visible. It reloads the payment flag and the counter, so
        // values saved by rateCount, the rating dialog or TechnicianActivity are picked up, and it
        // keeps the in-memory counter when "key" is absent.
        sharedPreferencesStopAd = this.getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", rate);
        Log.e(TAG, "Check " + check);

    }

    @Override
    protected void onRestart() {
        // onRestart runs before onStart on a return to this screen. It reads with a fallback of 0
        // from whichever file pref last pointed to, and onStart then reads again from "My Pref".
        rate = pref.getInt("key", 0);
        super.onRestart();
    }

}
