/*
 * Checks the splash's four-second hand-off: to AddBookActivity when no book is saved, to
 * MainActivity once one is, and to nothing if the user backs out first. nextAfterSplash runs the
 * looper to 3.9 s to prove nothing has started yet, then 0.1 s more for the start and the finish.
 */
package com.dalbetec.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalbetec.word.activity.AddBookActivity;
import com.dalbetec.word.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends ShowApiTest {

    private String nextAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withNoBookGoesToAddBookAfterFourSeconds() {
        assertEquals(AddBookActivity.class.getName(), nextAfterSplash());
    }

    @Test
    public void leftEarlyOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // After back and destroy, running the full four seconds must start no activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void withASavedBookGoesHome() {
        saveBooks(book("小学英语三年级", "101", 2));
        assertEquals(MainActivity.class.getName(), nextAfterSplash());
    }
}
