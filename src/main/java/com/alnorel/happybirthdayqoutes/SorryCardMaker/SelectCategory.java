/*
 * Lists ten card categories. Tapping one stores its number, from 1 to 10, under "text" in the
 * "Key1" prefs and opens SelectContent. The About button pulses without stopping, because two
 * scale animations each start the other when they end. Back always goes to MainActivity and closes
 * this screen. onCreate and onResume also read the rating counter, the ads count and the "payment"
 * flag into fields.
 */
package com.alnorel.happybirthdayqoutes.SorryCardMaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alnorel.happybirthdayqoutes.FragmentAbout;
import com.alnorel.happybirthdayqoutes.MainActivity;
import com.alnorel.happybirthdayqoutes.R;

public class SelectCategory extends Activity implements View.OnClickListener {
    LinearLayout buttonForHer, buttonForHim, buttonBoss, buttonSorry, buttonCuteFunny,
            buttonBelatedBirthday, buttonBelatedAnniversary, buttonParents, buttonBrotherSister,
            buttonFriends, linearads3;
    ImageButton imageButtonAboutUs;
    AlertDialog dialog;
    static final String ITEM_SKU = "stop.ads";
    Button stopAd, upgrade;
    /**
     * Rating counter read from "key". onCreate reads it from "MyPref", then onResume reopens pref
     * on "My Pref" and reads it again, so after the first resume it holds the "My Pref" value.
     */
    int rate;
    ImageView back;
    SharedPreferences sp1;
    ScrollView scroll;
    FrameLayout frameLayout;
    SharedPreferences sharedpreferences;
    SharedPreferences pref;
    SharedPreferences prefs;
    int ads;
    Boolean check;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * check1 is never assigned in this class, so it keeps the default false.
     */
    boolean check1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);

        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // "ads" falls back to the field's current value, which is 0 on a fresh instance.
        ads = prefs.getInt("ads", ads);
        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        stopAd = findViewById(R.id.billing);
        stopAd.setVisibility(View.GONE);
        imageButtonAboutUs = findViewById(R.id.aboutus);
        buttonForHer = findViewById(R.id.buttonForHer);
        buttonForHim = findViewById(R.id.buttonForHim);
        buttonBoss = findViewById(R.id.buttonBoss);
        buttonSorry = findViewById(R.id.buttonSorry);
        buttonCuteFunny = findViewById(R.id.buttonCuteFunny);
        buttonBelatedBirthday = findViewById(R.id.buttonBelatedBirthday);
        buttonBelatedAnniversary = findViewById(R.id.buttonBelatedAnniversary);
        buttonParents = findViewById(R.id.buttonParents);
        buttonBrotherSister = findViewById(R.id.buttonBrotherSister);
        buttonFriends = findViewById(R.id.buttonFriends);
        linearads3 = findViewById(R.id.linearads3);
        // Hides the ad row, and the placeholder below is looked up but not filled here.
        linearads3.setVisibility(View.GONE);
        frameLayout = findViewById(R.id.fl_adplaceholder1);

        buttonForHer.setOnClickListener(this);
        buttonForHim.setOnClickListener(this);
        buttonBoss.setOnClickListener(this);
        buttonSorry.setOnClickListener(this);
        buttonCuteFunny.setOnClickListener(this);
        buttonBelatedBirthday.setOnClickListener(this);
        buttonBelatedAnniversary.setOnClickListener(this);
        buttonParents.setOnClickListener(this);
        buttonBrotherSister.setOnClickListener(this);
        buttonFriends.setOnClickListener(this);


        imageButtonAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startNewActivity = new Intent(SelectCategory.this, FragmentAbout.class);
                startActivity(startNewActivity);
            }
        });

        // The back image sends its click through onBackPressed, so it behaves the same way as the
        // system back key.
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        startAnimation();
    }

    @Override
    public void onClick(View v) {
        // Category number passed to SelectContent; unknown views keep their id
        int cat = v.getId();
        switch (cat) {
            case R.id.buttonForHer:
                cat = 1;
                break;
            case R.id.buttonForHim:
                cat = 2;
                break;
            case R.id.buttonBoss:
                cat = 3;
                break;
            case R.id.buttonSorry:
                cat = 4;
                break;
            case R.id.buttonCuteFunny:
                cat = 5;
                break;
            case R.id.buttonBelatedBirthday:
                cat = 6;
                break;
            case R.id.buttonBelatedAnniversary:
                cat = 7;
                break;
            case R.id.buttonParents:
                cat = 8;
                break;
            case R.id.buttonBrotherSister:
                cat = 9;
                break;
            case R.id.buttonFriends:
                cat = 10;
                break;
        }
        // Keys "Key1"/"text" are the ones SelectContent is expected to read. apply() updates the
        // in-memory prefs right away, so the value is already there when the next screen starts.
        // For example, tapping buttonBoss stores 3.
        SharedPreferences.Editor editor = getSharedPreferences("Key1", MODE_PRIVATE).edit();
        editor.putInt("text", cat);
        editor.apply();
        Intent intent = new Intent(SelectCategory.this, SelectContent.class);
        startActivity(intent);
    }

    /**
     * Grows the About button to 1.08 times its size over 1000 ms and shrinks it back over 1000 ms,
     * so one full pulse takes 2000 ms. With no pivot given, the scaling is anchored at the
     * button's top-left corner. Each listener starts the other animation, and nothing in this
     * class stops the loop.
     */
    public void startAnimation() {
        final ScaleAnimation growAnim1 = new ScaleAnimation(1.0f, 1.08f, 1.0f, 1.08f);
        final ScaleAnimation shrinkAnim1 = new ScaleAnimation(1.08f, 1.0f, 1.08f, 1.0f);
        growAnim1.setDuration(1000);
        shrinkAnim1.setDuration(1000);
        imageButtonAboutUs.setAnimation(growAnim1);
        growAnim1.start();
        growAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageButtonAboutUs.setAnimation(shrinkAnim1);
                shrinkAnim1.start();
            }
        });
        shrinkAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageButtonAboutUs.setAnimation(growAnim1);
                growAnim1.start();
            }
        });
    }

    /**
     * Background resource 0 removes each category background, so the views stop holding their
     * drawables once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        buttonForHer.setBackgroundResource(0);
        buttonForHim.setBackgroundResource(0);
        buttonBoss.setBackgroundResource(0);
        buttonSorry.setBackgroundResource(0);
        buttonCuteFunny.setBackgroundResource(0);
        buttonBelatedBirthday.setBackgroundResource(0);
        buttonBelatedAnniversary.setBackgroundResource(0);
        buttonParents.setBackgroundResource(0);
        buttonBrotherSister.setBackgroundResource(0);
        buttonFriends.setBackgroundResource(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        ads = prefs.getInt("ads", ads);
        rate = pref.getInt("key", 0);

        check = sharedPreferencesStopAd.getBoolean("check", true);
    }

    /**
     * Finishes this screen and opens MainActivity instead of the default back behaviour. finish()
     * comes before startActivity, which still works because the activity has not been destroyed
     * yet.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(SelectCategory.this, MainActivity.class);
        finish();
        startActivity(intent);
    }
}
