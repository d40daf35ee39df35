/*
 * Shows an about screen with a back button, a tappable support email address and a tech-support
 * button. Tapping the address opens a chooser with a mailto intent that already holds the
 * recipient, subject and body. If no app can take it, a toast is shown. The support button opens
 * TechnicianActivity. On create, the screen also loads the "payment" flag, an "ads" count, and
 * MainActivity's static rating counter, which is shared with the menu.
 */
package com.alnorel.happybirthdayqoutes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class FragmentAbout extends Activity {
    LinearLayout linearads3;
    FrameLayout frameLayout;
    Activity activity;
    int ads;
    Boolean check;
    static SharedPreferences sharedPreferencesStopAd;
    SharedPreferences pref;
    ImageView back;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_fragment_about);

        activity = this;
        android.widget.TextView mailtech = findViewById(R.id.emailS);
        Button bpro = findViewById(R.id.bpro);
        Button btTechSupport = findViewById(R.id.techsupport);
        back = findViewById(R.id.back);
        // The purchase button is hidden every time this screen is created.
        bpro.setVisibility(View.GONE);

        sharedPreferencesStopAd = this.getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        pref=this.getSharedPreferences("My Pref", MODE_PRIVATE);
        ads = pref.getInt("ads",ads);


        // Passing the current static value as the default keeps whatever MainActivity already
        // holds when "key" is absent from "MyPref".
        MainActivity.rate = getSharedPreferences("MyPref", MODE_PRIVATE).getInt("key", MainActivity.rate);
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);


        back.setOnClickListener(v -> onBackPressed());


        mailtech.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to email apps; the
            // address goes in EXTRA_EMAIL, not in the URI.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@cardsupport.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry from App: Sorry Cards Messages & Greetings");
            intent.putExtra(Intent.EXTRA_TEXT, "Dear CardSupport.example Technical Support\n" +
                    "I downloaded your App Sorry Cards Messages & Greetings and have following Query:");

            try {
                startActivity(Intent.createChooser(intent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(FragmentAbout.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        });

        btTechSupport.setOnClickListener(v -> {
            Intent intent = new Intent(FragmentAbout.this, TechnicianActivity.class);
            startActivity(intent);
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads "ads" on each resume, from the file that pref points to after onCreate
        // ("MyPref"), and keeps the current value as the fallback.
        ads = pref.getInt("ads", ads);
    }

}
