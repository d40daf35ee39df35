package com.alnorel.happybirthdayqoutes.SorryCardMaker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorel.happybirthdayqoutes.ImageEdit;
import com.alnorel.happybirthdayqoutes.R;

/**
 * Card maker, step four: shows the card, the chosen frame with the title and message stored in
 * "Key" and the sticker that stickervalue names (0 is none). Choosing a sticker keeps it in
 * stickervalue and in the "sticker" prefs under "keyvalue"; Next draws the card into a file and
 * hands it to SaveAndShare with "extra" 1, so that its Create again and Back lead to
 * SelectCategory.
 */
public class DisplayPreview extends Activity {
    public static int stickervalue;
    static final int[] STICKERS = {0, R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3};
    static final int[] STICKER_VIEWS = {R.id.sticker0, R.id.sticker1, R.id.sticker2, R.id.sticker3};
    RelativeLayout card;
    ImageView sticker;
    SharedPreferences stick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_preview);

        card = findViewById(R.id.card);
        card.setBackgroundResource(getIntent().getIntExtra("frame", R.drawable.frame1));
        SharedPreferences sp = getSharedPreferences("Key", MODE_PRIVATE);
        ((TextView) findViewById(R.id.title)).setText(sp.getString("title", ""));
        ((TextView) findViewById(R.id.content)).setText(sp.getString("content", ""));

        sticker = findViewById(R.id.sticker);
        stick = getSharedPreferences("sticker", MODE_PRIVATE);
        stickervalue = stick.getInt("keyvalue", stickervalue);
        sticker.setImageResource(STICKERS[stickervalue]);
        for (int i = 0; i < STICKERS.length; i++) {
            final int value = i;
            findViewById(STICKER_VIEWS[i]).setOnClickListener(v -> {
                stickervalue = value;
                stick.edit().putInt("keyvalue", stickervalue).apply();
                sticker.setImageResource(STICKERS[stickervalue]);
            });
        }

        findViewById(R.id.next).setOnClickListener(v -> ImageEdit.saveAndShare(this, card, "card.jpg", 1));
    }
}
