/*
 * Tests the status saver screen on files the tests write into Mv_Application's directories. It has
 * image, video and saved tabs, and each tab swaps the paths shown by the StatusAdapter. A tap on a
 * video copies it into dcimStatusDir. A tap in the saved tab opens Mv_StatusViewActivity with
 * isonBack false. A tab with nothing to show hides the list and shows its own text.
 */
package com.melnorex.withmusicforfree;

import android.content.Intent;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.Mv_SaveShare.Mv_StatusViewActivity;
import com.melnorex.withmusicforfree.Mv_StatusSaver.Mv_StatusSaverActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import app.common.base.status.StatusAdapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    private Mv_StatusSaverActivity saver;

    @Before
    public void setUp() throws IOException {
        Host.settings();
        // Both trees are deleted before each test, so each test starts from directories it fills
        // itself.
        FileUtils.deleteDirectory(Mv_Application.whatsAppDir);
        FileUtils.deleteDirectory(Mv_Application.dcimAppDir);
    }

    /**
     * The paths of whichever tab is showing.
     */
    private List<String> shown() {
        return ((StatusAdapter) saver.recyclerView.getAdapter()).paths;
    }

    private void tap(int position) {
        // Lets the recycler view lay out its rows first, because findViewHolderForAdapterPosition
        // gives null for a row that is not laid out.
        shadowOf(saver.getMainLooper()).idle();
        saver.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void statusesShowInTheirTabsAndATapSavesACopyThatTheSavedTabOpens() throws IOException {
        Mv_Application.statusesDir.mkdirs();
        String photo = statusFile("a.jpg"), clip = statusFile("b.mp4");
        // "c.JPG" is written but is not in the image list below, so an upper-case extension is not
        // picked up.
        statusFile("c.JPG");
        saver = Robolectric.buildActivity(Mv_StatusSaverActivity.class).setup().get();
        // The image tab shows first.
        assertEquals(Arrays.asList(photo), shown());
        assertEquals(View.VISIBLE, saver.imageLayout.getVisibility());

        saver.findViewById(R.id.LL_video).performClick();
        assertEquals(Arrays.asList(clip), shown());
        assertEquals(View.VISIBLE, saver.videoLayout.getVisibility());
        // The image tab is made INVISIBLE, not GONE, when the video tab opens.
        assertEquals(View.INVISIBLE, saver.imageLayout.getVisibility());
        tap(0);
        assertEquals("Download Done", ShadowToast.getTextOfLatestToast());
        File saved = new File(Mv_Application.dcimStatusDir, "b.mp4");
        // The saved copy must match the status file byte for byte.
        assertArrayEquals(FileUtils.readFileToByteArray(new File(clip)), FileUtils.readFileToByteArray(saved));

        saver.findViewById(R.id.LL_saved).performClick();
        assertEquals(Arrays.asList(saved.getAbsolutePath()), shown());
        tap(0);
        Intent view = shadowOf(saver).getNextStartedActivity();
        assertEquals(Mv_StatusViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), view.getStringExtra("VidPath"));
        // Opened from the saved tab, the viewer gets isonBack false.
        assertFalse(view.getBooleanExtra("isonBack", true));
    }

    @Test
    public void eachTabSaysWhenItHasNothing() {
        saver = Robolectric.buildActivity(Mv_StatusSaverActivity.class).setup().get();
        assertEquals("Images Not Available", saver.emptyText.getText().toString());
        // With no files the list is hidden, not just left empty.
        assertEquals(View.GONE, saver.recyclerView.getVisibility());
        saver.findViewById(R.id.LL_video).performClick();
        assertEquals("Video Not Available", saver.emptyText.getText().toString());
        saver.findViewById(R.id.LL_saved).performClick();
        // The saved tab has its own empty text, distinct from the image and video tabs.
        assertEquals("No Data Available", saver.emptyText.getText().toString());
        assertEquals(View.VISIBLE, saver.emptyText.getVisibility());
    }

    private static String statusFile(String name) throws IOException {
        File file = new File(Mv_Application.statusesDir, name);
        // Each file holds its own name, so every file has different contents.
        FileUtils.writeStringToFile(file, name, "UTF-8");
        return file.getAbsolutePath();
    }
}
