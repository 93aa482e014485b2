/*
 * Tests the creations screen against real files in the app's video folder. setUp wipes the DCIM
 * app folder; a helper writes small files with chosen modification times. The tests check
 * newest-first order, opening the share screen, deletion down to the empty state, and the back
 * button.
 */
package com.melnorex.withmusicforfree;

import android.content.Intent;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_MyCreation.Mv_CreationActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.Mv_SaveShare.Mv_ShareViewActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import app.creation.adapter.CreationAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {

    @Before
    public void setUp() throws IOException {
        Host.settings();
        FileUtils.deleteDirectory(Mv_Application.dcimAppDir);
    }

    private static File video(String name, long modified) throws IOException {
        File file = new File(Mv_Application.mvVideoDir, name);
        FileUtils.writeStringToFile(file, name, "UTF-8");
        // The fixed timestamps, 1000000000000 and 1100000000000 ms, decide the order rather than
        // write order or name.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void creationsListNewestFirstOpenTheShareViewAndDelete() throws IOException {
        File older = video("MagicVideo_1.mp4", 1000000000000L);
        File newer = video("MagicVideo_2.mp4", 1100000000000L);
        Mv_CreationActivity creations = Robolectric.buildActivity(Mv_CreationActivity.class).setup().get();
        CreationAdapter adapter = (CreationAdapter) creations.recyclerView.getAdapter();
        // MagicVideo_2, with the later time, comes before MagicVideo_1.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), adapter.paths);
        assertEquals(View.GONE, creations.emptyText.getVisibility());

        // Idling lets the RecyclerView lay out, so position 0 has a holder to click.
        shadowOf(creations.getMainLooper()).idle();
        CreationAdapter.CreationViewHolder first = (CreationAdapter.CreationViewHolder) creations.recyclerView.findViewHolderForAdapterPosition(0);
        // The thumbnail tap opens the share screen with isonBack false and finishes the creations
        // screen.
        first.thumbnail.performClick();
        Intent share = shadowOf(creations).getNextStartedActivity();
        assertEquals(Mv_ShareViewActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), share.getStringExtra("VidPath"));
        assertFalse(share.getBooleanExtra("isonBack", true));
        assertTrue(creations.isFinishing());

        // The same holder is still used after the finish; its delete removes both the file and its
        // path in adapter.paths.
        first.deleteButton.performClick();
        assertFalse(newer.exists());
        assertEquals(Arrays.asList(older.getAbsolutePath()), adapter.paths);
        // The remaining item has moved to index 0, so deleting at 0 through actionListener empties
        // the list, and the empty text replaces the RecyclerView.
        adapter.actionListener.onDelete(0);
        assertFalse(older.exists());
        assertEquals(View.VISIBLE, creations.emptyText.getVisibility());
        assertEquals(View.GONE, creations.recyclerView.getVisibility());
    }

    @Test
    public void noCreationsShowsTheEmptyTextAndBackGoesHome() {
        Mv_CreationActivity creations = Robolectric.buildActivity(Mv_CreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, creations.emptyText.getVisibility());
        // With nothing listed, the back control starts Mv_HomeActivity.
        creations.findViewById(R.id.creation_back).performClick();
        assertEquals(Mv_HomeActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
    }
}
