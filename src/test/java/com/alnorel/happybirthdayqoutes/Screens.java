package com.alnorel.happybirthdayqoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/** Test helper: follows the app from one screen to the next, as a user's tap would. */
final class Screens {
    private Screens() {
    }

    /** Takes the screen that {@code from} started last, checks its class and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The intent inside the chooser that {@code from} started last. */
    static Intent chosen(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * FileProvider caches each authority's root for the life of the class loader, while every
     * Robolectric test gets new storage folders: the cache is emptied before each test.
     */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
