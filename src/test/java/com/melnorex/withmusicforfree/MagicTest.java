/*
 * Tests the template screen against the content server. setUp builds Mv_MagicActivity and waits
 * until the static videoAdapter exists and is attached to videoList, since the first page arrives
 * asynchronously. The tests then read the activity's public fields and static selection fields to
 * check categories, paging with a loading footer, an empty category response, category switching,
 * a template tap and an unknown category.
 */
package com.melnorex.withmusicforfree;

import android.content.Intent;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.magic.listeners.CategoryAdapter;
import app.magic.listeners.VideoListCallback;
import app.magic.model.VideoItem;
import okhttp3.ResponseBody;
import retrofit2.Response;
import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MagicTest {
    private Mv_MagicActivity magic;

    @Before
    public void setUp() {
        Host.settings();
        magic = Robolectric.buildActivity(Mv_MagicActivity.class).setup().get();
        // Comparing identity with videoList's adapter confirms that the static videoAdapter is the
        // one this activity attached.
        Host.await(() -> Mv_MagicActivity.videoAdapter != null && magic.videoList.getAdapter() == Mv_MagicActivity.videoAdapter);
    }

    private int shown() {
        // The count includes the loading footer while it is present.
        return Mv_MagicActivity.videoAdapter.getItemCount();
    }

    /** Scrolls to the end, past the one-second delay, until the list holds the given count. */
    private void scrollToEnd(int expected) {
        // Scrolling to the last shown position, the footer, asks for the next page; the one-second
        // idle covers the delay the screen waits before loading.
        magic.videoList.scrollToPosition(shown() - 1);
        shadowOf(magic.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.await(() -> shown() == expected);
    }

    @Test
    public void categoriesAndPagesComeFromTheServer() {
        assertEquals(2, magic.categories.size());
        assertEquals("Birthday", magic.categories.get(0).url);
        assertEquals(2, magic.categoryList.getAdapter().getItemCount());
        assertTrue(Mv_Application.blankImageFile.length() > 0);

        // First page of 10, then the loading footer
        assertEquals(11, shown());
        assertEquals("101", magic.allVideos.get(0).videoId);
        assertEquals("Party", magic.allVideos.get(0).videoName);
        // View type 0 marks the footer at index 10, and its videoId is null like every other field
        // of it.
        assertEquals(0, Mv_MagicActivity.videoAdapter.getItemViewType(10));
        assertNull(Mv_MagicActivity.videoAdapter.items.get(10).videoId);

        // After the second page the count is 12, ten plus two, with no footer left since
        // loadingMore is false.
        scrollToEnd(12);
        assertEquals("112", magic.allVideos.get(11).videoId);
        assertTrue(magic.pageLoaded);
        assertFalse(Mv_MagicActivity.videoAdapter.loadingMore);

        // No more after the last page
        magic.videoList.scrollToPosition(11);
        shadowOf(magic.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(12, shown());
        assertEquals(10, magic.offset);
    }

    @Test
    public void anEmptyCategoryListLeavesTheScreenOpen() throws Exception {
        // ContentServer.encrypt builds the data field in the form the callback reads, and the body
        // wraps it in status and payload as the server does.
        String data = ContentServer.encrypt("[]", "scripting");
        String body = new JSONObject().put("status", "200").put("payload", new JSONObject().put("data", data)).toString();
        // Calling the callback directly, with a null call, runs the parse of an empty category
        // list without a network round trip.
        new VideoListCallback(magic).onResponse(null, Response.success(ResponseBody.create(body, null)));
        assertTrue(magic.categories.isEmpty());
        assertEquals(0, magic.categoryList.getAdapter().getItemCount());
    }

    @Test
    public void aCategoryTapLoadsThatCategory() {
        // Idling lays out the category list, so position 1 has a holder.
        shadowOf(magic.getMainLooper()).idle();
        CategoryAdapter.CategoryViewHolder love = (CategoryAdapter.CategoryViewHolder) magic.categoryList.findViewHolderForAdapterPosition(1);
        love.thumb.performClick();
        // The category at index 1 holds three templates, and the first has id 201.
        Host.await(() -> shown() == 3);
        assertEquals(1, magic.categoryIndex);
        assertEquals("201", magic.allVideos.get(0).videoId);
        // The tapped category becomes selectedPosition, and its overlay is hidden.
        assertEquals(1, ((CategoryAdapter) magic.categoryList.getAdapter()).selectedPosition);
        assertEquals(View.GONE, love.overlay.getVisibility());
    }

    @Test
    public void aTemplateTapCountsAViewAndOpensUseNowWithIt() {
        VideoItem second = magic.allVideos.get(1);
        // The count is read from the server before the tap, so the test checks a rise of exactly
        // one.
        int views = ContentServer.count("102", "views");
        shadowOf(magic.getMainLooper()).idle();
        magic.videoList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_thumb).performClick();
        Intent useNow = Host.await(() -> shadowOf(magic).getNextStartedActivity());
        assertEquals(Mv_UseNowActivity.class.getName(), useNow.getComponent().getClassName());
        assertEquals(views + 1, ContentServer.count("102", "views"));
        assertEquals("102", Mv_MagicActivity.videoId);
        assertEquals("Cake", Mv_MagicActivity.videoName);
        assertEquals(second.videoPath, Mv_MagicActivity.videoUrl);
        assertEquals(second.videoBackground, Mv_MagicActivity.downloadUrl);
        assertTrue(Mv_MagicActivity.downloadUrl.endsWith("/media/bg1.mp4"));
        assertEquals("0.01 MB", Mv_MagicActivity.fileSize);
        assertEquals("0", Mv_MagicActivity.premiumFlag);
    }

    @Test
    public void anUnknownCategoryShowsTheEmptyView() {
        // Category 99 is not on the server, so once the response arrives the list is hidden and
        // emptyView is shown.
        magic.loadVideos("99");
        Host.await(() -> magic.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, magic.videoList.getVisibility());
    }
}
