package com.melnorex.withmusicforfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.Supplier;

import app.promo.ads.PrefsStore;
import server.ContentServer;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the start and the tests: the content server, and the main looper run until
 * what the app does on other threads (network, ffmpeg) has come back to it.
 */
public final class Host {

    /**
     * Returns the server's base URL; callers append paths such as media/preview.mp4.
     */
    public static String serve() {
        // Retrofit then calls back on the main looper, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        return ContentServer.start();
    }

    /** The server, and the settings that the splash stores from it, for tests that start past it. */
    public static void settings() {
        serve();
        // "0" picks the Facebook network in AppUtils.showBanner.
        Mv_SplashActivity.referrerUrl = "0";
        Mv_SplashActivity.referrerSource = "yes";
        // Stored as a string, as the splash would store it.
        PrefsStore.instance.put("PREF_AD_SHOW_TIME", "30");
    }

    /** A fresh folder for the files that a test makes. */
    public static File folder() {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test-files");
        folder.mkdirs();
        return folder;
    }

    /** Runs the main looper until the supplier gives a value other than null or false. */
    public static <T> T await(Supplier<T> what) {
        // Gives up after 20 s of wall clock with an AssertionError.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Idles every round, so results posted from other threads run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            T value = what.get();
            // FALSE counts as not ready, so a boolean condition can be awaited.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The activity that the given one starts next, past the splash delay. */
    public static Intent nextStarted(Activity activity) {
        // Moves the looper clock 2 s first, so the splash's delayed start has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }
}
