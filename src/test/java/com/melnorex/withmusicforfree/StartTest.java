/*
 * Runs the splash screen under Robolectric against Host.serve() and ContentServer and checks where
 * it goes next. Normally it opens home, stores the server settings in PrefsStore and sets the
 * referrer statics. It opens the update screen when the server reports another version. With no
 * network it shows a dialog whose button finishes the splash. A last test inflates every layout
 * whose name starts with mv_ under the app theme.
 */
package com.melnorex.withmusicforfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import app.promo.ads.PrefsStore;
import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Builds the splash screen through setup() after Host.serve() and returns the intent that
     * Host.nextStarted finds for it.
     */
    private Intent start() {
        Host.serve();
        Activity splash = Robolectric.buildActivity(Mv_SplashActivity.class).setup().get();
        return Host.nextStarted(splash);
    }

    @Test
    public void splashStoresTheServerSettingsAndOpensHome() {
        Intent next = start();
        assertEquals(Mv_HomeActivity.class.getName(), next.getComponent().getClassName());
        // The settings are stored as strings, so even the ad show time "30" is read with
        // getString.
        assertEquals("30", PrefsStore.instance.prefs.getString("PREF_AD_SHOW_TIME", null));
        assertEquals("1", PrefsStore.instance.prefs.getString("PREF_APP_VERSION", null));
        assertEquals("test-fb-interstitial", PrefsStore.instance.prefs.getString("PREF_INTER_FB", null));
        assertEquals("0", PrefsStore.instance.prefs.getString("PREF_DESCRIPTION", null));
        // These statics on Mv_SplashActivity are read by other screens. RulesTest, for one, sets
        // referrerUrl itself to pick the ad network.
        assertEquals("0", Mv_SplashActivity.referrerUrl);
        assertEquals("yes", Mv_SplashActivity.referrerSource);
    }

    @Test
    public void anotherServerVersionOpensTheUpdateScreenWhoseButtonOpensTheUrl() {
        Host.serve();
        // ContentServer.version is static and shared by every test. It is saved here and put back
        // in finally, so later tests still see the old value even when start() throws.
        String version = ContentServer.version;
        // The first test shows the server normally gives "1", so "2" makes the versions differ.
        ContentServer.version = "2";
        Intent next;
        try {
            next = start();
        } finally {
            ContentServer.version = version;
        }
        assertEquals(Mv_UpdateActivity.class.getName(), next.getComponent().getClassName());
        // The intent from the splash is used to build the update screen, so any extras it carries
        // reach that screen.
        Mv_UpdateActivity update = Robolectric.buildActivity(Mv_UpdateActivity.class, next).setup().get();
        assertEquals("Update available", update.tv_titl.getText().toString());
        assertEquals("A new version of the app is ready.", update.tv_desc.getText().toString());
        assertEquals("Update", update.btn_update.getText().toString());
        update.btn_update.performClick();
        Intent view = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/update", view.getDataString());
    }

    @Test
    public void withoutNetworkTheSplashShowsTheNoConnectionDialogThatFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network means the device reports no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(Mv_SplashActivity.class).setup().get();
        // Moves the main looper's clock on by two seconds, so delayed tasks due by then run before
        // the dialog is looked up.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the button click posted before finishing is checked.
        shadowOf(splash.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is set first because the layouts resolve attributes from it.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        int count = 0;
        // Each public field of R.layout is a static int resource id, hence getInt(null).
        for (Field layout : R.layout.class.getFields()) {
            if (!layout.getName().startsWith("mv_")) continue;
            // A FrameLayout parent with attach false gives the root its layout params without
            // adding it to a view.
            assertNotNull(layout.getName(), inflater.inflate(layout.getInt(null), new FrameLayout(activity), false));
            count++;
        }
        // The count is exact, so adding or removing an mv_ layout means this number must change
        // too.
        assertEquals(20, count);
    }
}
