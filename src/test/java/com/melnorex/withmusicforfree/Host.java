package com.melnorex.withmusicforfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.Supplier;

import server.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the start and the tests: the content server, and the main looper run until
 * what the app does on other threads (network, ffmpeg) has come back to it.
 */
public final class Host {

    public static void serve() {
        // Retrofit then calls back on the main looper, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        ContentServer.start();
    }

    /** Runs the main looper until the supplier gives a value other than null or false. */
    public static <T> T await(Supplier<T> what) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = what.get();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }
}
