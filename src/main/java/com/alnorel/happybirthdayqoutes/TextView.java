/*
 * A text view that draws its text with a font loaded from the app's assets. All three constructors
 * lead into the three-argument one. The first instance created loads the typeface into a static
 * field, and every later instance reuses that cached typeface instead of reading the asset again.
 */
package com.alnorel.happybirthdayqoutes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TextView extends AppCompatTextView {

    private static Typeface mTypeface;

    public TextView(@NonNull Context context) {
        this(context, null);
    }

    public TextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The null check means the asset is read only once per process; later instances, in any
        // context, share the same Typeface object.
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/font20.ttf");
        }
        setTypeface(mTypeface);
    }
}
