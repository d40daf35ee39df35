/*
 * Shows a start screen with a formatted text block that has clickable links, a tile that opens
 * MainActivity, and an exit button. The exit button and the back key both lead to ExitDialog,
 * which, once confirmed, closes the task's activities and ends the process. Preference flags are
 * loaded into fields in onCreate. The "lock" flag from the "pro" file is read again in onStart and
 * onResume, so a value written by TechnicianActivity while this screen was hidden is picked up on
 * return.
 */
package com.alnorel.happybirthdayqoutes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;


public class First extends Activity {
    LinearLayout openFREE;
    ImageView btnexit;
    /**
     * Set from the "payment" file: 2 when "check" is stored as false, otherwise 0, which includes
     * a fresh install because the default is true.
     */
    int exitno;
    boolean deny = false;
    android.widget.TextView Text4;
    SharedPreferences sharedPreferences, sharedPreferencesStopAd, sp1;
    boolean check, check1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first);
        Text4 = findViewById(R.id.text4);

        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        deny = sharedPreferences.getBoolean("deny", false);
        sp1 = getSharedPreferences("pro", MODE_PRIVATE);
        // Defaults to true when the key has never been written; TechnicianActivity is the code
        // shown that writes false here.
        check1 = sp1.getBoolean("lock", true);

        sharedPreferencesStopAd = this.getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        if (!check) {
            exitno = 2;
        } else {
            exitno = 0;
        }


        btnexit = findViewById(R.id.exit);
        // Html.fromHtml turns the markup in the string resource into styled spans; the
        // LinkMovementMethod set on the next line is what makes links inside them respond to taps.
        Text4.setText(Html.fromHtml(getResources().getString(R.string.diet28)));
        Text4.setMovementMethod(LinkMovementMethod.getInstance());

        openFREE = findViewById(R.id.openFREE);
        openFREE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(First.this, MainActivity.class);
                startActivity(intent);

            }
        });

        btnexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitDialog();
            }
        });

    }


    @Override
    public void onBackPressed() {
        try {
            // Back always opens the confirmation dialog instead of calling super, so the back key
            // alone never closes this screen. The try block prints any failure instead of
            // crashing.
            ExitDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void ExitDialog(){
        new AlertDialog.Builder(this)
                .setTitle("Want to Exit?")
                .setMessage("Are you sure you want to close the app?")

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exitno = 0;

                        // finishAffinity closes this activity and those below it in the task that
                        // share its affinity; System.exit then ends the whole process.
                        finishAffinity();
                        System.exit(0);

                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Returning without any other action lets the dialog close and keeps the
                        // app open.
                        return;
                    }
                })

                .show();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the logged flag reflects the latest stored
        // value.
        sp1 = getSharedPreferences("pro", MODE_PRIVATE);
        check1 = sp1.getBoolean("lock", true);
        Log.e("TAG", " " + check1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sp1 = getSharedPreferences("pro", MODE_PRIVATE);
        check1 = sp1.getBoolean("lock", true);
        Log.e("TAG", " " + check1);
    }

}
