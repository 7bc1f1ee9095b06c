package com.ElriNo.General;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.drawerlayout.widget.DrawerLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Runs screens the way a user reaches them: each from the intent that the screen before it started. */
final class Screens {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The intent that the last tap started, checked to name the expected screen. */
    static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return open(screen, started(screen));
    }

    /** Runs the drawer's slide to its end: nothing draws frames here. */
    static void settle(DrawerLayout drawer) {
        for (int frame = 0; frame < 50; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
