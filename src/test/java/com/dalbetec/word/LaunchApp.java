/*
 * Boots the app the way a launcher tap would and prints what the first real screen shows. The
 * package manager's launch intent starts the splash. Idling the main looper for four seconds lets
 * the splash's delayed start fire. The intent it started is then built as an activity, and two
 * more seconds of looper frames let that screen handle its answers before texts() walks its decor
 * view.
 */
package com.dalbetec.word;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, with the ShowAPI stand-in server running: the manifest's launcher
 * activity, then, once the splash's 4 seconds have passed, the screen it leads to; prints that screen
 * and what it lists. Left out of the default test run: mvn test -Dtest=LaunchApp
 */
public class LaunchApp extends ShowApiTest {

    /**
     * Turns the intent's component name into an Activity subclass, so Robolectric can build
     * whatever class the manifest or the splash named. A component that is not an Activity throws
     * ClassCastException.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launch() throws Exception {
        Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity screen = start(shadowOf(splash).getNextStartedActivity());
        final long loaded = System.currentTimeMillis() + 2000;
        // The condition only checks the clock, so this runs looper frames for two seconds of wall
        // time and lets answers posted from server threads be handled.
        waitFor(() -> System.currentTimeMillis() > loaded);

        View root = screen.getWindow().getDecorView();
        System.out.println("Started " + splash.getLocalClassName() + ", which led to " + screen.getLocalClassName() + ":");
        for (String text : texts(root)) {
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
    }
}
