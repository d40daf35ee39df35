/*
 * Unlock screen in two stages. First, the validate button compares the entered code with a fixed
 * value. On a match it hides ll1, reveals ll and shows a prompt; otherwise it shows an error
 * dialog. Then the submit button compares the entered key with two fixed keys. One writes "lock" =
 * false to the "pro" file, which First reads. The other writes "check" = false to the "payment"
 * file, updates MainActivity.check and relaunches MainActivity. Any other key shows an error
 * dialog.
 */
package com.alnorel.happybirthdayqoutes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TechnicianActivity extends Activity {

    Button submit, validate;
    EditText code, mail;
    LinearLayout ll, ll1;
    SharedPreferences sp1;
    Boolean check1;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_technician);
        submit = findViewById(R.id.submit);
        validate = findViewById(R.id.validate);
        code = findViewById(R.id.code);
        mail = findViewById(R.id.mail);
        ll1 = findViewById(R.id.ll1);
        ll = findViewById(R.id.ll);
        // The key stage stays hidden until the code has been validated.
        ll.setVisibility(View.GONE);

        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is an exact comparison: spaces and letter case must match. The submit
                // button below instead trims the key and ignores case.
                if (code.getText().toString().equals("6953832")) {
                    ll.setVisibility(View.VISIBLE);
                    ll1.setVisibility(View.GONE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(TechnicianActivity.this);
                    // Every dialog here is non-cancelable, so only its OK button closes it.
                    builder.setCancelable(false);
                    builder.setMessage("Now, Enter the key, you received from our support team.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TechnicianActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle("Error");
                    builder.setMessage("The unlock code that you entered is invalid. Please make sure that you have entered the code exactly same as received from our support team.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces and letter case are ignored, so a key typed in lower
                // case with a trailing space still matches.
                if (mail.getText().toString().trim().equalsIgnoreCase("DL8FC2NDF592") && !mail.getText().toString().equals("")) {
                    sp1 = getSharedPreferences("pro", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("lock", false);
                    // commit writes synchronously, so the flag is already stored when First
                    // re-reads "lock" in onStart or onResume.
                    editor.commit();
                    check1 = sp1.getBoolean("pro", true);
                } else if (mail.getText().toString().trim().equalsIgnoreCase("EK9CF2CD5D3A") && !mail.getText().toString().equals("")) {

                    sp1 = getSharedPreferences("payment", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("check", false);
                    // Written synchronously so that MainActivity's reads of "payment" in onCreate
                    // and onStart see false, which sets exitno to 2 there.
                    editor.commit();
                    // Updating the static field directly lets an existing MainActivity see the new
                    // flag without waiting for its next onStart.
                    MainActivity.check = sp1.getBoolean("check", true);

                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // With CLEAR_TOP, if MainActivity is already in the task, the activities above
                    // it, including this one, are finished as it is brought forward.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("EXIT", true);
                    startActivity(intent);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TechnicianActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle("Error");
                    builder.setMessage("The key that you entered is invalid. Please make sure that you have entered the key exactly same as received from our support team.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
    }
}
