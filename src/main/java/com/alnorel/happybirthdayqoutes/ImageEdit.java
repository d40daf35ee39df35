package com.alnorel.happybirthdayqoutes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alnorel.happybirthdayqoutes.SorryCardMaker.SaveAndShare;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Edits a card from a category screen: the card arrives as JPEG bytes in the "picture" extra and
 * is shown with a text field over it, so that a message can be written on it. Done draws the card
 * with its message into a file and hands that to SaveAndShare with "extra" 2, so that its Create
 * again and Back lead home.
 */
public class ImageEdit extends Activity {
    RelativeLayout card;
    ImageView image;
    EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        card = findViewById(R.id.card);
        image = findViewById(R.id.image);
        message = findViewById(R.id.message);

        byte[] picture = getIntent().getByteArrayExtra("picture");
        image.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));

        findViewById(R.id.done).setOnClickListener(v -> done());
    }

    private void done() {
        // Neither the hint nor the cursor belongs on the card.
        message.setHint(null);
        message.setCursorVisible(false);
        saveAndShare(this, card, "edited_card.jpg", 2);
    }

    /**
     * Draws a laid-out card, with its children, into a JPEG file in the app's Pictures folder and
     * opens SaveAndShare with it ("photopath") and with {@code extra}, the screen it leads back to.
     */
    public static void saveAndShare(Activity activity, View card, String fileName, int extra) {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(activity, "The card can't be saved, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, SaveAndShare.class);
        intent.putExtra("photopath", file.getAbsolutePath());
        intent.putExtra("extra", extra);
        activity.startActivity(intent);
    }
}
