/*
 * Tests the use-now screen for a template chosen through the static fields of Mv_MagicActivity.
 * Its media comes from Host.serve() and its download count from ContentServer. A free template
 * whose background is missing shows a download dialog, fetches the file into backVideoDir, raises
 * the count and opens Mv_ChangeImageActivity. A background that is already there skips both the
 * dialog and the count. A premium template shows its own dialog, then a loading dialog for a
 * countdown. A broken download leaves no file behind, and back is refused while downloadLayout is
 * visible.
 */
package com.melnorex.withmusicforfree;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_ChangeImageActivity;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;

import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UseNowTest {
    private Mv_UseNowActivity useNow;

    @Before
    public void setUp() throws IOException {
        Host.settings();
        // Deleting backVideoDir leaves every background missing unless a test copies one in.
        FileUtils.deleteDirectory(Mv_Application.backVideoDir);
    }

    /** Selects a template as a tap in the template list does, and opens its use-now screen. */
    private void select(String id, String name, String background, String premium) {
        // The base URL ends in a slash, since "media/..." is appended to it directly.
        String base = Host.serve();
        Mv_MagicActivity.videoId = id;
        Mv_MagicActivity.videoName = name;
        Mv_MagicActivity.videoUrl = base + "media/preview.mp4";
        Mv_MagicActivity.downloadUrl = base + "media/" + background;
        Mv_MagicActivity.fileSize = "0.01 MB";
        Mv_MagicActivity.premiumFlag = premium;
        useNow = Robolectric.buildActivity(Mv_UseNowActivity.class).setup().get();
        // Runs posted main-looper work before the use-now button is tapped.
        shadowOf(useNow.getMainLooper()).idle();
        useNow.findViewById(R.id.btn_usenow).performClick();
    }

    private Intent editor() {
        // The editor is found through Host.await, not by one direct read, because it is started
        // only after the background has been fetched.
        Intent editor = Host.await(() -> shadowOf(useNow).getNextStartedActivity());
        assertEquals(Mv_ChangeImageActivity.class.getName(), editor.getComponent().getClassName());
        return editor;
    }

    @Test
    public void aFreeTemplateDownloadsItsMissingBackgroundThenOpensTheEditor() {
        // The count is read before and compared after, so downloads made by earlier tests do not
        // matter.
        int downloads = ContentServer.count("101", "downloads");
        select("101", "Party", "bg3.mp4", "0");
        assertEquals(View.VISIBLE, useNow.playerView.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Party", ((TextView) dialog.findViewById(R.id.tv_videoname)).getText().toString());
        // The dialog shows the fileSize string exactly as it was set in select.
        assertEquals("File Size : 0.01 MB", ((TextView) dialog.findViewById(R.id.tv_filesize)).getText().toString());
        dialog.findViewById(R.id.btn_download).performClick();
        // downloadLayout stays visible while the file downloads.
        assertEquals(View.VISIBLE, useNow.downloadLayout.getVisibility());

        Intent editor = editor();
        File background = new File(Mv_Application.backVideoDir, "bg3.mp4");
        // The size is compared with the served file, by a path relative to the working directory.
        assertEquals(new File("stubs/server/media/bg3.mp4").length(), background.length());
        assertEquals("100 %", useNow.percentageText.getText().toString());
        assertEquals(View.GONE, useNow.downloadLayout.getVisibility());
        assertEquals(downloads + 1, ContentServer.count("101", "downloads"));
        assertEquals(background.getAbsolutePath(), editor.getStringExtra("VideoBackPath"));
        assertEquals(Mv_MagicActivity.videoUrl, editor.getStringExtra("videoUrl"));
        assertEquals("1", editor.getStringExtra("vdTotalImage"));
        assertEquals("720x1280", editor.getStringExtra("vdVideoResolution"));
        assertEquals("9,16", editor.getStringExtra("vdImgRatio"));
        // The command still holds the {img_url1} placeholder when the editor gets it.
        assertTrue(editor.getStringExtra("vdFfCmd").contains("{img_url1}"));
    }

    @Test
    public void aDownloadedBackgroundGoesStraightToTheEditor() throws IOException {
        // Copying the file in first makes the background already present.
        FileUtils.copyFile(new File("stubs/server/media/bg2.mp4"), new File(Mv_Application.backVideoDir, "bg2.mp4"));
        int downloads = ContentServer.count("103", "downloads");
        select("103", "Balloons", "bg2.mp4", "0");
        // No dialog is shown at all on this path.
        assertNull(ShadowDialog.getLatestDialog());
        editor();
        // No download took place, so the count is unchanged.
        assertEquals(downloads, ContentServer.count("103", "downloads"));
    }

    @Test
    public void aPremiumTemplateShowsItsDialogAndGoesOnAfterTheCountdown() {
        select("105", "Gift Box", "bg1.mp4", "1");
        Dialog premium = ShadowDialog.getLatestDialog();
        assertEquals("Gift Box", ((TextView) premium.findViewById(R.id.tv_videoname)).getText().toString());
        premium.findViewById(R.id.btn_download).performClick();
        // Tapping download in the premium dialog closes it and opens a ProgressDialog.
        assertFalse(premium.isShowing());
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Four seconds of looper time let the countdown end. The loading dialog then closes and
        // the download dialog appears.
        shadowOf(useNow.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(loading.isShowing());
        Dialog download = ShadowDialog.getLatestDialog();
        assertEquals("File Size : 0.01 MB", ((TextView) download.findViewById(R.id.tv_filesize)).getText().toString());
    }

    @Test
    public void aDownloadThatBreaksOffLeavesNoFileAndLetsTheUserLeave() throws IOException {
        // Sends part of the background, then drops the connection.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of 0 makes the response chunked with no set size. The 4096 bytes go out, and
        // the exception then cuts the connection before the response ends.
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[4096]);
            exchange.getResponseBody().flush();
            throw new IOException("dropped");
        });
        broken.start();
        select("101", "Party", "bg3.mp4", "0");
        // Set after select but before the tap, so the tap downloads from the broken server. Its
        // port is read from the bound address because port 0 asked for any free one.
        Mv_MagicActivity.downloadUrl = "http://127.0.0.1:" + broken.getAddress().getPort() + "/media/bg3.mp4";
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();
        // The toast comes only after the network fails, so it is waited for through Host.await.
        assertEquals("Download Failed. Try Again", Host.await(ShadowToast::getTextOfLatestToast));
        broken.stop(0);
        // The part that was received is not kept as a file.
        assertFalse(new File(Mv_Application.backVideoDir, "bg3.mp4").exists());
        assertEquals(View.GONE, useNow.downloadLayout.getVisibility());
        useNow.onBackPressed();
        assertTrue(useNow.isFinishing());
    }

    @Test
    public void backWaitsWhileTheBackgroundDownloads() {
        select("101", "Party", "bg3.mp4", "0");
        // Visibility is set by hand to act like a download in progress, and no download is
        // started. Back is ignored while the layout is visible.
        useNow.downloadLayout.setVisibility(View.VISIBLE);
        useNow.onBackPressed();
        assertFalse(useNow.isFinishing());
        useNow.downloadLayout.setVisibility(View.GONE);
        useNow.onBackPressed();
        assertTrue(useNow.isFinishing());
    }
}
