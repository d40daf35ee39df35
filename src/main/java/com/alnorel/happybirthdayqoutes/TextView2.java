/*
 * A package-private text view that works the same way as TextView but uses a different font asset.
 * All constructors lead into the three-argument one, which loads the typeface once into a static
 * field shared by every instance and applies it to each new view.
 */
package com.alnorel.happybirthdayqoutes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

class TextView2 extends AppCompatTextView {

    private static Typeface mTypeface;

    public TextView2(@NonNull Context context) {
        this(context, null);
    }

    public TextView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typeface is cached in a static field separate from TextView's, so each class loads
        // its own asset only once per process.
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/font11.otf");
        }
        setTypeface(mTypeface);
    }
}
