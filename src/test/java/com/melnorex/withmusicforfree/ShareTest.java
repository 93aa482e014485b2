/*
 * Drives the status view and share view screens under Robolectric with small files written into
 * Host.folder(). Each screen gets the file path as "VidPath" and a flag as "isonBack" through its
 * intent. The tests check whether the image or the player is shown, and that the app buttons send
 * only when that app is installed while "more" sends with no package. They also check where back
 * leads for each flag value and which toast appears when the file does not exist.
 */
package com.melnorex.withmusicforfree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_MyCreation.Mv_CreationActivity;
import com.melnorex.withmusicforfree.Mv_SaveShare.Mv_ShareViewActivity;
import com.melnorex.withmusicforfree.Mv_SaveShare.Mv_StatusViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The three-byte clip, written again before each test.
     */
    private File video;

    @Before
    public void setUp() throws IOException {
        Host.settings();
        video = file("clip.mp4");
    }

    /**
     * Writes three bytes so the file exists. These bytes are not real media, so the tests check
     * which view a screen picks and never what it decodes.
     */
    static File file(String name) throws IOException {
        File file = new File(Host.folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /**
     * setup() takes the activity through its whole start-up, so its views and player exist on
     * return. The path is passed as an absolute path.
     */
    private static <T extends Activity> T open(Class<T> screen, File file, boolean isonBack) {
        Intent intent = new Intent().putExtra("VidPath", file.getAbsolutePath()).putExtra("isonBack", isonBack);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Shares to an app only when it is installed; more sends to any app through the system. */
    private static void sharing(Activity activity, File file) {
        // The Robolectric package manager has no WhatsApp installed, so this button only shows a
        // toast and starts nothing.
        activity.findViewById(R.id.Shr_WS).performClick();
        assertEquals("WhatsApp is not Installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registering a PackageInfo with Instagram's package name is enough for the screen to see
        // the app as installed.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        activity.findViewById(R.id.Shr_insta).performClick();
        // getNextStartedActivity takes the intent off the queue, so the later call reads only the
        // intent from the "more" button.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        // The shared stream is the file: URI of the same file that was opened.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.Shr_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, more.getAction());
        // With no package set, the system picks the receiving app.
        assertNull(more.getPackage());
    }

    @Test
    public void statusViewShowsAnImageInImageModeAndPlaysAVideo() throws IOException {
        Mv_StatusViewActivity image = open(Mv_StatusViewActivity.class, file("photo.jpg"), true);
        assertEquals(View.VISIBLE, image.imageLayout.getVisibility());
        assertEquals(View.GONE, image.playerView.getVisibility());
        // In image mode no player is created.
        assertNull(image.player);

        Mv_StatusViewActivity status = open(Mv_StatusViewActivity.class, video, false);
        assertEquals(View.GONE, status.imageLayout.getVisibility());
        assertNotNull(status.player);
        assertEquals(View.VISIBLE, status.playerView.getVisibility());
        sharing(status, video);
    }

    @Test
    public void shareViewPlaysTheVideoSharesItAndGoesBackWhereItCameFrom() {
        Mv_ShareViewActivity share = open(Mv_ShareViewActivity.class, video, true);
        assertNotNull(share.player);
        assertEquals(View.VISIBLE, share.playerView.getVisibility());
        sharing(share, video);
        // With isonBack true, the back button opens the home screen and finishes this one.
        share.findViewById(R.id.share_back).performClick();
        assertEquals(Mv_HomeActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());

        Mv_ShareViewActivity fromCreations = open(Mv_ShareViewActivity.class, video, false);
        // With isonBack false, back leads to the creations screen instead.
        fromCreations.onBackPressed();
        assertEquals(Mv_CreationActivity.class.getName(), shadowOf(fromCreations).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingAFileThatIsGoneSaysSo() {
        // This file is never written, so sharing it fails with the generic toast.
        Mv_ShareViewActivity share = open(Mv_ShareViewActivity.class, new File(Host.folder(), "gone.mp4"), true);
        share.findViewById(R.id.Shr_WS).performClick();
        assertEquals("Something went wrong...!!", ShadowToast.getTextOfLatestToast());
    }
}
