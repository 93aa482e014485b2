/*
 * Tests the home screen's entries, permission flow, rate and share actions and back dialog. Each
 * test starts from Host.settings. The storage tests either grant both external storage permissions
 * through the application shadow first, or leave them ungranted so that a tap triggers a request.
 * opened() clicks a view and returns the class name of the activity it starts, consuming that
 * intent from the shadow's queue.
 */
package com.melnorex.withmusicforfree;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_MyCreation.Mv_CreationActivity;
import com.melnorex.withmusicforfree.Mv_StatusSaver.Mv_StatusSaverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.promo.ads.PrefsStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Order matters, since assertArrayEquals compares the requested array element by element.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Mv_HomeActivity home;

    @Before
    public void setUp() {
        Host.settings();
    }

    private Mv_HomeActivity home() {
        // Kept in the field so that opened() and back() act on the same instance.
        home = Robolectric.buildActivity(Mv_HomeActivity.class).setup().get();
        return home;
    }

    private String opened(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withStorageEachEntryPassesTheInterstitialGateAndOpensItsScreen() {
        // Granting before the activity is built means the first tap already finds storage granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        home();
        assertEquals(Mv_StatusSaverActivity.class.getName(), opened(R.id.img_saver));
        assertEquals(Mv_MagicActivity.class.getName(), opened(R.id.img_magic));
        // Opening the saver and the magic screen leaves home running, while the creation entry
        // below finishes it.
        assertFalse(home.isFinishing());
        assertEquals(Mv_CreationActivity.class.getName(), opened(R.id.img_creation));
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutStorageAnEntryAsksForItAndADenialShowsTheSettingsDialog() {
        home().findViewById(R.id.img_magic).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Code 200 is the one that the results below are sent with; the request also shows up as a
        // started ACTION_REQUEST_PERMISSIONS intent.
        assertEquals(200, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());

        // Both permissions denied: the activity shows an AlertDialog whose positive button leads
        // to the app's settings.
        home.onRequestPermissionsResult(200, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Give Permission", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the button's click handler run before the started intent is read.
        shadowOf(home.getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is package: followed by this app's package name, which points the settings
        // screen at this app.
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        // A later grant goes on to the entry that was tapped.
        home.onRequestPermissionsResult(200, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Mv_MagicActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateAndShareSendTheirIntents() {
        // Rate sends ACTION_VIEW to the store's details page for this package.
        home().findViewById(R.id.img_rate_us).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), rate.getDataString());

        home.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT, and its text starts with
        // the app name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download " + home.getString(R.string.app_name) + " App : "));
    }

    private Dialog back() {
        // Each call shows a new dialog, and getLatestDialog returns that one.
        home.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backOpensTheRateDialog() {
        home();
        Dialog dialog = back();
        // Cancel closes the dialog and stores clicked as true in the prefs, and home stays open.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrefsStore.instance.prefs.getBoolean("clicked", false));
        assertFalse(home.isFinishing());

        // Each back() gives a fresh dialog: rate opens ACTION_VIEW, and the exit button below
        // finishes home.
        back().findViewById(R.id.btnrateapp).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());

        back().findViewById(R.id.btnext).performClick();
        assertTrue(home.isFinishing());
    }
}
