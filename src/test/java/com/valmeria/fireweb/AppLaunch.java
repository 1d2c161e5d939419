/*
 * Test helper that drives the real launch path under Robolectric. It also gives tests one place to
 * change stored settings before MainActivity starts. All members are static.
 */
package com.valmeria.fireweb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.valmeria.fireweb.Activity.MainActivity;
import com.valmeria.fireweb.Activity.SplashActivity;

import java.time.Duration;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does: SplashActivity from the launch intent, followed into the
 * activity that it opens.
 */
public final class AppLaunch {

    private AppLaunch() {
    }

    /**
     * The "ads_setting" preferences file; keys edited here, such as "toolBarLeftButton", change
     * how MainActivity sets itself up in the tests.
     */
    public static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ads_setting", Context.MODE_PRIVATE);
    }

    public static SplashActivity splash() {
        Application app = RuntimeEnvironment.getApplication();
        // The same launch intent the launcher would send; setup runs create, start and resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** Waits up to 5 s for the splash to open the next activity; returns its intent, or null. */
    public static Intent nextAfterSplash(SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            // The real sleep lets work that the main looper doesn't drive make progress, and idle
            // then runs whatever it posted. Fifty rounds of 100 ms bound the wait.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    public static MainActivity main(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /** From the app's start into MainActivity, with the stored config changed first by edit. */
    public static MainActivity start(Consumer<SharedPreferences.Editor> edit) throws InterruptedException {
        // The edits are committed synchronously, after the splash has run and before MainActivity
        // is built, so MainActivity sees them from its first read.
        Intent next = nextAfterSplash(splash());
        SharedPreferences.Editor editor = settings().edit();
        edit.accept(editor);
        editor.commit();
        return main(next);
    }

    public static MainActivity start() throws InterruptedException {
        return start(editor -> { });
    }

    /** Runs what the main looper has due within the next second: page loads, animations. */
    public static void idle() {
        // Advances the looper clock by one second, running everything scheduled in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
