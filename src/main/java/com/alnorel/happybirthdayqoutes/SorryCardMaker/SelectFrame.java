package com.alnorel.happybirthdayqoutes.SorryCardMaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alnorel.happybirthdayqoutes.R;

/**
 * Card maker, step three: offers the frames; a tap hands the chosen one to DisplayPreview as the
 * drawable in the "frame" extra.
 */
public class SelectFrame extends Activity {
    static final int[] FRAMES = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
    static final int[] FRAME_VIEWS = {R.id.frame1, R.id.frame2, R.id.frame3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame);

        for (int i = 0; i < FRAMES.length; i++) {
            final int frame = FRAMES[i];
            findViewById(FRAME_VIEWS[i]).setOnClickListener(v -> {
                Intent intent = new Intent(SelectFrame.this, DisplayPreview.class);
                intent.putExtra("frame", frame);
                startActivity(intent);
            });
        }
    }
}
