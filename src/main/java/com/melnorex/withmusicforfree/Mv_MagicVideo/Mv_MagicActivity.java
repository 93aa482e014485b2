/*
 * Browses template videos by category from a remote API and shows them ten at a time in a
 * two-column grid with endless scrolling. The category request goes through VideoListCallback,
 * while loadVideos fetches one page for a category kind, decodes the payload into VideoItem
 * objects and feeds them to a shared VideoAdapter. Paging state lives in offset, loadingMore,
 * placeholderAdded and pageLoaded: the scroll listener advances offset, a response clears the
 * footer and decides whether another page exists, and a failure rolls offset back. On launch it
 * also writes the bundled blank.png asset to the shared blank image file used by the export step.
 */
package com.melnorex.withmusicforfree.Mv_MagicVideo;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.withmusicforfree.Mv_Other.Mv_ApiService;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.magic.model.VideoCategory;
import app.magic.model.VideoItem;
import app.magic.listeners.ScrollListener;
import app.magic.listeners.VideoAdapter;
import app.magic.listeners.VideoListCallback;
import app.ui.AppUtils;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mv_MagicActivity extends AppCompatActivity implements VideoAdapter.VideoAdapterListener {
    public ImageView backButton;
    public static String videoId;
    public static String videoName;
    public static String videoUrl;
    public static String downloadUrl;
    public static String fileSize;
    public static String premiumFlag;
    public RecyclerView categoryList, videoList;
    public LinearLayout emptyView;
    /**
     * Index into categories whose kind is sent when further pages are requested.
     */
    public int categoryIndex;
    /**
     * Total count from the pager of the last response, used to decide whether a further page
     * exists.
     */
    public int totalRecords;
    /**
     * Start of the next page to request; grows by pageDisplayed per scroll-triggered load and
     * shrinks back on failure.
     */
    public int offset;
    public static VideoAdapter videoAdapter;
    public ArrayList<VideoCategory> categories = new ArrayList<>();
    public ArrayList<VideoItem> allVideos = new ArrayList<>();
    public ArrayList<VideoItem> pageVideos = new ArrayList<>();
    /**
     * Becomes true once a further page is requested; while false a response builds a fresh adapter
     * instead of appending.
     */
    public boolean loadingMore;
    /**
     * Guards against queuing a second page request while one is pending.
     */
    public boolean placeholderAdded = false;
    /**
     * Set when the last page has arrived, stopping further scroll loads.
     */
    public boolean pageLoaded = false;
    /**
     * Page size sent to the API and the step by which offset moves.
     */
    public int pageDisplayed = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mv_magic);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        categoryList = findViewById(R.id.rv_catgory);
        // Two columns; the same manager is handed to the scroll listener below.
        final GridLayoutManager relay = new GridLayoutManager(Mv_MagicActivity.this, 2);
        AppUtils.showBanner(this, findViewById(R.id.buttom_banner));
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        videoList = this.findViewById(R.id.rv_videolst);
        this.emptyView = findViewById(R.id.text_novid);
        this.videoList.setHasFixedSize(true);
        this.videoList.setLayoutManager(relay);
        videoList.addOnScrollListener(new ScrollListener(relay) {
            @Override
            protected void onLoadMore(int currentPage) {
                // request the next page unless one is pending or the last page is shown
                if (!placeholderAdded && !pageLoaded) {
                    placeholderAdded = true;
                    // After a one-second delay the offset moves one page on, e.g. 0 to 10, and
                    // that page is requested for the current category's kind.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            offset += pageDisplayed;
                            loadingMore = true;
                            loadVideos("" + categories.get(categoryIndex).kind);
                        }
                    }, 1000);
                }
            }

        });
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Without a connection only the dialog appears and no list is loaded.
        if (AppUtils.isNetworkAvailable(this)) {
            Mv_ApiService.getApi().fetchCategories("213", "-1").enqueue(new VideoListCallback(Mv_MagicActivity.this));
        } else {
            AppUtils.showNoInternetDialog(this);
        }
        AssetManager assetManager = getResources().getAssets();
        Bitmap blank = null;
        InputStream inputStream = null;

        try {
            // If the asset can't be opened or decoded, blank stays null.
            inputStream = assetManager.open("blank.png");
            blank = BitmapFactory.decodeStream(inputStream);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Both directories are created before writing, since FileOutputStream does not create
        // parent folders.
        if (!Mv_Application.appDir.exists()) {
            Mv_Application.appDir.mkdirs();
        }
        if (!Mv_Application.blackImgDir.exists()) {
            Mv_Application.blackImgDir.mkdirs();
        }
        // The blank image is rewritten on every launch: an existing file is deleted first, then
        // the decoded asset is saved as PNG, where the quality value 100 has no effect because PNG
        // is lossless.
        try {
            OutputStream outputStream;
            if (Mv_Application.blankImageFile.exists()) {
                Mv_Application.blankImageFile.delete();
                outputStream = new FileOutputStream(Mv_Application.blankImageFile);
                blank.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            } else {
                outputStream = new FileOutputStream(Mv_Application.blankImageFile);
                blank.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            }

            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page for the given category kind at the current offset; Retrofit on Android
     * runs these callbacks on the main thread, so they update views directly.
     */
    public final void loadVideos(String stringF) {
        if (AppUtils.isNetworkAvailable(this)) {
            Mv_ApiService.getApi().fetchVideos("213", stringF, offset + "", pageDisplayed + "").enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> callResVid, Response<ResponseBody> rspVid) {
                    if (rspVid.isSuccessful()) {
                        if (loadingMore) {
                            // drop the loading footer shown while this page was fetched
                            videoAdapter.loadingMore = false;
                            // Assumes the last adapter item is the loading footer added after the
                            // previous page; a null item is left in place.
                            int last = videoAdapter.items.size() - 1;
                            if (videoAdapter.items.get(last) != null) {
                                videoAdapter.items.remove(last);
                                videoAdapter.notifyItemRemoved(last);
                            }
                            // Clearing the guard lets the scroll listener ask for the page after
                            // this one.
                            placeholderAdded = false;
                        }
                        try {
                            // Expects a root object with "payload", "pager", "status" and
                            // "message"; a missing key or unreadable body lands in the catch and
                            // leaves the views untouched.
                            JSONObject rootObjVideos = new JSONObject(rspVid.body().string());
                            JSONObject obVids = rootObjVideos.getJSONObject("payload");
                            JSONObject pager = rootObjVideos.getJSONObject("pager");
                            totalRecords = Integer.parseInt(pager.getString("totalRecord"));
                            String status = rootObjVideos.getString("status");
                            rootObjVideos.getString("message");
                            // Status is compared as text; any other value shows the empty view.
                            if (status.equals("200")) {
                                // The list sits in payload.data and passes through
                                // Mv_Application.decryptScripting before being parsed as a JSON
                                // array.
                                String responseVideo = Mv_Application.decryptScripting(obVids.getString("data"));
                                // pageVideos holds only this page for addItems, while allVideos
                                // keeps every page seen.
                                pageVideos.clear();
                                JSONArray videoArray = new JSONArray(responseVideo);
                                for (int i = 0; i < videoArray.length(); i++) {
                                    JSONObject object = videoArray.getJSONObject(i);
                                    VideoItem videoItem = new VideoItem();
                                    videoItem.videoId = object.getString("video_id");
                                    videoItem.videoName = object.getString("video_name");
                                    videoItem.videoPath = object.getString("video_path");
                                    videoItem.videoThumb = object.getString("video_thumb");
                                    videoItem.videoBackground = object.getString("video_bkgrd");
                                    // Bytes to megabytes with two decimals: 5242880 gives 5.00 MB;
                                    // the decimal separator follows the device locale.
                                    Integer bckimg = Integer.parseInt(object.getString("video_bkgrd_size"));
                                    double b = bckimg;
                                    b /= 1024;
                                    b /= 1024;
                                    videoItem.backgroundSize = String.format("%.2f", b) + " MB";

                                    videoItem.views = object.getString("views");
                                    videoItem.downloads = object.getString("downloads");
                                    videoItem.isPremium = object.getString("is_premium");
                                    allVideos.add(videoItem);
                                    pageVideos.add(videoItem);
                                }
                                emptyView.setVisibility(View.GONE);
                                videoList.setVisibility(View.VISIBLE);
                                // Only the first page creates and attaches an adapter; later pages
                                // append to the existing one.
                                if (!loadingMore) {
                                    videoAdapter = new VideoAdapter(Mv_MagicActivity.this);
                                    videoList.setAdapter(videoAdapter);
                                }
                                videoAdapter.addItems(pageVideos);
                                VideoAdapter.host = Mv_MagicActivity.this;
                                // Trace with 25 records and pages of 10: offsets 0 and 10 add a
                                // footer (25 >= 10, 25 >= 20), while offset 20 fails 25 >= 30 and
                                // marks the last page.
                                if (totalRecords > pageDisplayed && totalRecords >= (offset + pageDisplayed)) {
                                    videoAdapter.addLoadingItem();
                                } else {
                                    pageLoaded = true;
                                }
                            } else {
                                // A non-200 status hides the grid and shows the empty view.
                                emptyView.setVisibility(View.VISIBLE);
                                videoList.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        // An unsuccessful HTTP response hides the grid, including pages already
                        // shown.
                        emptyView.setVisibility(View.VISIBLE);
                        videoList.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable th) {
                    // a further page that failed is asked for again on the next scroll
                    if (loadingMore) {
                        // E.g. offset 20 goes back to 10, so the retried scroll lands on the same
                        // page again.
                        offset -= pageDisplayed;
                        placeholderAdded = false;
                    }
                }
            });

        } else {
            AppUtils.showNoInternetDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
