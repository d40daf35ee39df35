/*
 * Lets the user pick a card title and message from string arrays chosen by a stored category
 * number, step through them with next and previous buttons, edit them, and hand them on through
 * shared preferences. onCreate reads several preference files, loads the arrays and background for
 * the category, then wires the buttons. Next buttons push the shown text onto static history
 * lists, and previous buttons pop from them. The about button pulses in an endless grow and shrink
 * loop. A separate one-minute countdown, whose progress is kept in default preferences between
 * calls, sets an ads flag and reveals the stop-ads button when it ends.
 */
package com.alnorel.happybirthdayqoutes.SorryCardMaker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnorel.happybirthdayqoutes.FragmentAbout;
import com.alnorel.happybirthdayqoutes.R;

import java.util.ArrayList;

import static android.content.ContentValues.TAG;

public class SelectContent extends Activity {
    Button contentPrev;
    Button contentNext;
    Button buttonNext;
    Button buttonBack;
    Button titlePrev;
    Button titleNext;
    Button stopAd;
    /**
     * Category number read from the "Key1" preferences under "text"; it picks which title and
     * content arrays are shown.
     */
    int categoryNo;

    /*************************
     * For Ads
     ************************************/
    long millisLeft;
    long timeMillis;
    /**
     * Ads flag kept in the "My Pref" file: AdsShow restarts the countdown on 0 or 2 and shows the
     * stop-ads button on 1.
     */
    int ads;

    CountDownTimer adsTimer;
    SharedPreferences defaultPrefs;
    SharedPreferences prefs;
    SharedPreferences pref;
    int rate;

    LinearLayout linearLayoutTitle;
    LinearLayout linearLayoutContent;
    /**
     * Static, so these values and the history lists belong to the class and are shared by every
     * instance, not just this screen.
     */
    static String mPreviousQuoteTitle;
    static String mPreviousQuoteContent;
    static ArrayList<String> titleHistory = new ArrayList<String>();
    static ArrayList<String> contentHistory = new ArrayList<String>();
    /**
     * Current positions in listTitle and listContent; they move forward only, wrapping to 0, and
     * the previous buttons never change them.
     */
    int counterTitle = 0;
    int counterContent = 0;
    String[] listTitle;
    String[] listContent;
    Boolean check;
    static final String ITEM_SKU = "stop.ads";
    LinearLayout linearads3;
    EditText titleEdit;
    EditText contentEdit;

    ImageButton imageButtonAboutUs;

    ImageView back;

    FrameLayout frameLayout;

    SharedPreferences sharedPreferencesStopAd;

    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        setContentView(R.layout.activity_select_content);

        stopAd = findViewById(R.id.billing);
        // Hidden from the start; it becomes visible only through AdsShow when the flag is 1 or
        // when the countdown finishes.
        stopAd.setVisibility(View.GONE);
        buttonNext = findViewById(R.id.button);
        buttonBack = findViewById(R.id.back);
        imageButtonAboutUs = findViewById(R.id.aboutus);
        titleEdit = findViewById(R.id.etTitle);
        contentEdit = findViewById(R.id.etContent);
        contentPrev = findViewById(R.id.prev);
        contentNext = findViewById(R.id.next);
        titleNext = findViewById(R.id.titleNext);
        titlePrev = findViewById(R.id.titlePrev);
        linearLayoutTitle = findViewById(R.id.linearLyoutTitle);
        linearLayoutContent = findViewById(R.id.linearLyoutContent);

        // Both fields start out unfocusable, so they show text without opening the keyboard; their
        // click listeners below make them focusable, which is what lets the user edit them.
        titleEdit.setFocusable(false);
        contentEdit.setFocusable(false);

        // "MyPref" and "My Pref" are two different files: rate comes from the first, while every
        // ads read and write in this class uses the second.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // The default is the field's current value, which is 0 on a new instance, so a missing
        // entry counts as 0.
        ads = prefs.getInt("ads", ads);

        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true when the "payment" file has no entry; the value is only read here and
        // in onResume.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        back = findViewById(R.id.goback);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Resources resources = getResources();
        SharedPreferences preferences = getSharedPreferences("Key1", MODE_PRIVATE);
        // As with ads, the default is the field itself, so a missing entry yields 0.
        categoryNo = preferences.getInt("text", categoryNo);

        // Categories 1 to 10 each pick their own title and content arrays, but the backgrounds
        // reuse six drawables, for example 2 and 9 both use rep_pt1.
        if (categoryNo == 1) {
            listTitle = resources.getStringArray(R.array.ForHer_Title);
            listContent = resources.getStringArray(R.array.ForHer_Content);
            linearLayoutTitle.setBackgroundResource(R.drawable.rep_pt6);
            linearLayoutContent.setBackgroundResource(R.drawable.rep_pt6);
        } else if (categoryNo == 2) {
            listTitle = resources.getStringArray(R.array.ForHim_Title);
            listContent = resources.getStringArray(R.array.ForHim_Content);
            linearLayoutTitle.setBackgroundResource(R.drawable.rep_pt1);
            linearLayoutContent.setBackgroundResource(R.drawable.rep_pt1);
        } else if (categoryNo == 3) {
            listTitle = resources.getStringArray(R.array.Boss_Title);
            listContent = resources.getStringArray(R.array.Boss_Content);
            linearLayoutTitle.setBackgroundResource(R.drawable.rep_pt2);
            linearLayoutContent.setBackgroundResource(R.drawable.rep_pt2);
        } else if (categoryNo == 4) {
            listTitle = resources.getStringArray(R.array.Sorry_Title);
            listContent = resources.getStringArray(R.array.Sorry_Content);
            linearLayoutTitle.setBackgroundResource(R.drawable.rep_pt3);
            linearLayoutContent.setBackgroundResource(R.drawable.rep_pt3);
        } else if (categoryNo == 5) {
            listTitle = resources.getStringArray(R.array.CuteFunny_Title);
            listContent = resources.getStringArray(R.array.CuteFunny_Content);
            linearLayoutTitle.setBackgroundResource(R.drawable.rep_pt4);
            linearLayoutContent.setBackgroundResource(R.drawable.rep_pt4);
        } else if (categoryNo == 6) {
            listTitle = resources.getStringArray(R.array.BelatedBirthday_Title);
            listContent = resources.getStringArray(R.array.BelatedBirthday_Content);
            linearLayoutTitle.setBackgroundResource(R.drawable.rep_pt5);
            linearLayoutContent.setBackgroundResource(R.drawable.rep_pt5);
        } else if (categoryNo == 7) {
            listTitle = resources.getStringArray(R.array.BelatedAnniversary_Title);
            listContent = resources.getStringArray(R.array.BelatedAnniversary_Content);
            linearLayoutTitle.setBackgroundResource(R.drawable.rep_pt4);
            linearLayoutContent.setBackgroundResource(R.drawable.rep_pt4);
        } else if (categoryNo == 8) {
            listTitle = resources.getStringArray(R.array.Parents_Title);
            listContent = resources.getStringArray(R.array.Parents_Content);
            linearLayoutTitle.setBackgroundResource(R.drawable.rep_pt3);
            linearLayoutContent.setBackgroundResource(R.drawable.rep_pt3);
        } else if (categoryNo == 9) {
            listTitle = resources.getStringArray(R.array.BrotherSister_Title);
            listContent = resources.getStringArray(R.array.BrotherSister_Content);
            linearLayoutTitle.setBackgroundResource(R.drawable.rep_pt1);
            linearLayoutContent.setBackgroundResource(R.drawable.rep_pt1);
        } else if (categoryNo == 10) {
            listTitle = resources.getStringArray(R.array.Friends_Title);
            listContent = resources.getStringArray(R.array.Friends_Content);
            linearLayoutTitle.setBackgroundResource(R.drawable.rep_pt2);
            linearLayoutContent.setBackgroundResource(R.drawable.rep_pt2);
        }
        // categoryNo must be 1 to 10, or listTitle and listContent stay null and this line throws.
        // Both fields open on the first entry of their arrays.
        titleEdit.setText(listTitle[counterTitle]);
        contentEdit.setText(listContent[counterContent]);

        titleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleEdit.setFocusable(true);
                titleEdit.setFocusableInTouchMode(true);
            }
        });
        contentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
            }
        });

        titleNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                titleEdit = findViewById(R.id.etTitle);
                // The shown text is saved before moving on, so any edits the user made are what go
                // into the history. The index then wraps: with three titles and counterTitle at 2,
                // it becomes 3, resets to 0, and the first title shows again.
                mPreviousQuoteTitle = titleEdit.getText().toString();
                titleHistory.add(titleEdit.getText().toString());
                counterTitle++;
                if (counterTitle >= listTitle.length) {
                    counterTitle = 0;
                }
                titleEdit.setText(listTitle[counterTitle]);
            }
        });

        titlePrev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Pops the most recently saved title and shows it. counterTitle stays where it
                    // was, so the next press of titleNext continues from the array position, not
                    // from the restored text. With an empty history the text does not change.
                    int size = titleHistory.size();
                    if (size != 0) {
                        mPreviousQuoteTitle = titleHistory.get(size - 1); // Retrieving
                        titleEdit.setText(mPreviousQuoteTitle);
                        titleHistory.remove(size - 1);
                        size--;
                        if (size == 0) {
                            titlePrev.setVisibility(View.VISIBLE);
                        }
                    } else {
                        titlePrev.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });

        contentNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                contentEdit = findViewById(R.id.etContent);
                // Works like titleNext, but on the content field, contentHistory and
                // counterContent.
                mPreviousQuoteContent = contentEdit.getText().toString();
                contentHistory.add(contentEdit.getText().toString());
                counterContent++;
                if (counterContent >= listContent.length) {
                    counterContent = 0;
                }
                contentEdit.setText(listContent[counterContent]);
            }
        });

        contentPrev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Mirrors titlePrev: pops from contentHistory without moving counterContent,
                    // and leaves the text as is when the history is empty.
                    int size = contentHistory.size();
                    if (size != 0) {
                        mPreviousQuoteContent = contentHistory.get(size - 1); // Retrieving
                        contentEdit.setText(mPreviousQuoteContent);
                        contentHistory.remove(size - 1);
                        size--;
                        if (size == 0) {
                            contentPrev.setVisibility(View.VISIBLE);
                        }
                    } else {
                        contentPrev.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });

        buttonNext.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The title and content go to the "Key" file as they stand, edited or not. apply
                // writes in the background, and this activity stays on the back stack under
                // SelectFrame.
                SharedPreferences sp = getSharedPreferences("Key", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("title", titleEdit.getText().toString());
                editor.putString("content", contentEdit.getText().toString());
                editor.apply();
                Intent intent = new Intent(SelectContent.this, SelectFrame.class);
                startActivity(intent);

            }
        });
        buttonBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Both this button and the back image end the activity the same way.
                finish();
            }
        });
        imageButtonAboutUs.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(SelectContent.this, FragmentAbout.class);
                startActivity(intent);
            }
        });

        startAnimation();
    }

    public void startAnimation() {
        // With no pivot given, both animations scale from the view's top-left corner, by 8% in
        // each direction over 1000 ms.
        final ScaleAnimation grow = new ScaleAnimation(1, 1.08f, 1, 1.08f);
        final ScaleAnimation shrink = new ScaleAnimation(1.08f, 1, 1.08f, 1);
        grow.setDuration(1000);
        shrink.setDuration(1000);
        imageButtonAboutUs.setAnimation(grow);
        grow.start();

        // Grow and shrink alternate endlessly
        grow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each animation's end starts the other one, and neither listener has a way to
                // stop the loop.
                imageButtonAboutUs.setAnimation(shrink);
                shrink.start();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        shrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageButtonAboutUs.setAnimation(grow);
                grow.start();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The history lists are static and would outlive this instance, so clearing them here
        // means the next SelectContent starts with an empty history.
        titleHistory.clear();
        contentHistory.clear();

    }


    /**
     * Reads the flag fresh from "My Pref". 0 (nothing stored yet) and 2 (a countdown that was
     * running) both start the countdown from the time left. 1 (finished) shows the stop-ads button
     * directly. Any other value does nothing.
     */
    public void AdsShow() {
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        ads = prefs.getInt("ads", ads);
        if (ads == 0) {
            countdowntimer();
        } else if (ads == 2) {
            countdowntimer();
        } else if (ads == 1) {
            stopAd.setVisibility(View.VISIBLE);
        }
    }

    public void countdowntimer() {

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(SelectContent.this);

        // Time passed since the last start, added to the total already counted, is taken off the one-minute timer
        timeMillis = System.currentTimeMillis() - defaultPrefs.getLong("TIME0", System.currentTimeMillis());

        // Example: TIME0 was saved 20000 ms ago and TIME00 holds 15000, so timeMillis is 20000 and
        // millisLeft is 60000 - 35000 = 25000, and TIME00 becomes 35000. On the first call there
        // is no TIME0, so its default of now gives about 0 elapsed and the full 60000. Because
        // TIME0 is saved on every start, time spent away from the screen also counts.
        millisLeft = 60000 - (timeMillis + defaultPrefs.getLong("TIME00", 0));

        SharedPreferences.Editor editor = defaultPrefs.edit();

        editor.putLong("TIME00", timeMillis + defaultPrefs.getLong("TIME00", 0));

        // commit writes right away, so TIME00 is stored before the timer starts.
        editor.commit();

        // Counts down millisLeft with a tick every 1000 ms.
        adsTimer = new CountDownTimer(millisLeft, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                long seconds = millisUntilFinished / 1000;

                prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Each tick stores 2, so a countdown that is cut short leaves 2 behind, and
                // AdsShow will resume it.
                ads = 2;
                editor.putInt("ads", ads);
                editor.commit();

                Log.e(TAG, "" + seconds);

            }

            @Override
            public void onFinish() {
                prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Stores 1 so later AdsShow calls skip the countdown, then shows the stop-ads
                // button.
                ads = 1;
                editor.putInt("ads", ads);
                editor.commit();
                stopAd.setVisibility(View.VISIBLE);
                Log.d(TAG, "Finish time" + ads);

            }
        }.start();

        // The start moment is saved after the timer starts, so the next call measures its elapsed
        // time from here.
        timeMillis = System.currentTimeMillis();

        SharedPreferences.Editor editor1 = defaultPrefs.edit();

        editor1.putLong("TIME0", timeMillis);

        editor1.commit();


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the ads flag, rate and check so the fields match what is stored whenever the
        // screen comes back into view.
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        ads = prefs.getInt("ads", ads);
        rate = pref.getInt("key", 0);

        check = sharedPreferencesStopAd.getBoolean("check", true);

    }


}
