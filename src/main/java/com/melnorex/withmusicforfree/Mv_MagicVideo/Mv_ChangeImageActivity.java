/*
 * Previews a template video and collects one cropped picture per template slot, then renders the
 * final video with FFmpeg. The slot count comes from the launching intent; each slot starts as the
 * text "null", and a tap runs a gallery pick (request 1), an interstitial, then Mv_CropImg
 * (request 7), whose returned path replaces that slot. Export fills placeholders in the intent's
 * FFmpeg template with the slot paths, background video, output file and shared blank image, and
 * passes the arguments plus the background's duration to FFmpegCmd.exec. The ExoPlayer instance
 * lives from initializePlayer to onPause, and a visible overlay blocks back navigation while
 * exporting.
 */
package com.melnorex.withmusicforfree.Mv_MagicVideo;

import Jni.FFmpegCmd;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.melnorex.withmusicforfree.Mv_CropImg.Mv_CropImg;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.magic.listeners.ExportTask;
import app.magic.listeners.ImagePickerAdapter;
import app.promo.ads.AdManager;
import app.ui.AppUtils;

public class Mv_ChangeImageActivity extends AppCompatActivity implements Player.EventListener {
    public SimpleExoPlayer player;
    public ProgressBar loadingProgress;
    public SimpleExoPlayerView playerView;
    public TrackSelector trackSelector;
    public AdaptiveTrackSelection.Factory trackSelectionFactory;
    public DefaultLoadControl loadControl;
    public DefaultBandwidthMeter bandwidthMeter;
    public RecyclerView imageList;
    public ImagePickerAdapter imageAdapter;
    /**
     * One entry per slot, in slot order; the literal string "null" marks an unfilled slot, and
     * this same list is handed to the adapter.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Static, holding the tapped slot across the gallery and crop round trip so the crop result
     * can be written back to the right index.
     */
    public static int selectedPosition;
    /**
     * Recomputed on each export tap; with no slots the loop never runs and it keeps its previous
     * value, set true in onCreate.
     */
    public static boolean imagesValid;
    public LinearLayout createLayout;
    public ProgressBar createProgress;
    public AppCompatTextView createPercent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mv_change_image);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imagesValid = true;
        AppUtils.showBanner(this, findViewById(R.id.buttom_banner));
        loadingProgress = findViewById(R.id.chngvide_pro);
        // The spinner stays visible, and the player view hidden, until onPlayerStateChanged sees
        // STATE_READY; if initializePlayer fails that never happens.
        loadingProgress.setVisibility(View.VISIBLE);
        createPercent = findViewById(R.id.tv_creat_persntage);
        createProgress = findViewById(R.id.progress_create);

// clickable overlay, so touches don't reach the views underneath
        createLayout = findViewById(R.id.LL_create);
        createLayout.setVisibility(View.GONE);
        createLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        playerView = findViewById(R.id.chngvide_view);
        playerView.setVisibility(View.GONE);
        imageList = findViewById(R.id.rv_userimag);
        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        findViewById(R.id.chngeimg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.img_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first unfilled slot: ["a.png", "null", "b.png"] clears imagesValid
                // and shows one toast at index 1, while every slot filled leaves it true.
                for (int i = 0; i < imagePaths.size(); i++) {
                    final String string = imagePaths.get(i).toString();
                    if (string.equalsIgnoreCase("null")) {
                        imagesValid = false;
                        Toast.makeText(Mv_ChangeImageActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        imagesValid = true;
                    }
                }
                if (imagesValid) {
                    File host = Mv_Application.appDir;
                    if (!host.exists()) {
                        host.mkdir();
                    }
                    File file = Mv_Application.mvVideoDir;
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // A per-second timestamp keeps output names distinct across exports.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String timeStamp = simpleDateFormat.format(new Date());
                    String imageFileName = "MagicVideo_" + timeStamp + ".mp4";
                    String outputPath = new File(file, imageFileName).getAbsolutePath();
                    // The template uses '&' as the argument separator; after dropping the
                    // "©&-acodec" text and turning each '&' into a space, "-i&{video_url}" splits
                    // into ["ffmpeg", "-i", "{video_url}"].
                    String ffmpegCmd = getIntent().getStringExtra("vdFfCmd");
                    ffmpegCmd = ffmpegCmd.replace("©&-acodec", "");
                    ffmpegCmd = ffmpegCmd.replace("&", " ");
                    String[] cmdArgs = ("ffmpeg " + ffmpegCmd).split(" ");
                    String videoBackPath = getIntent().getStringExtra("VideoBackPath");
                    // Placeholders are replaced after splitting, so a substituted path that
                    // contains spaces still stays a single argument.
                    for (int a = 0; a < cmdArgs.length; a++) {
                        String arg = cmdArgs[a];
                        // Placeholders count from 1: slot 0 fills {img_url1}, slot 1 fills
                        // {img_url2}.
                        for (int i = 0; i < imagePaths.size(); i++) {
                            arg = arg.replace("{img_url" + (i + 1) + "}", imagePaths.get(i).toString());
                        }
                        arg = arg.replace("{video_url}", videoBackPath);
                        arg = arg.replace("{dest_url}", outputPath);
                        // {def_img} points at the blank PNG that Mv_MagicActivity writes on
                        // launch.
                        arg = arg.replace("{def_img}", Mv_Application.blankImageFile.getAbsolutePath());
                        cmdArgs[a] = arg;
                    }
                    // From here onBackPressed refuses to leave, since it checks this overlay's
                    // visibility.
                    createLayout.setVisibility(View.VISIBLE);

                    AdManager.showNative(Mv_ChangeImageActivity.this,
                            findViewById(R.id.nativeAd),
                            findViewById(R.id.native_ad_container));
                    createPercent.setText("0 %");
                    createProgress.setProgress(0);
                    String vidurl = getIntent().getStringExtra("VideoBackPath");
                    // Duration stays 0 if the file can't be read, no track is found or the format
                    // lacks KEY_DURATION; when present it is in microseconds.
                    long duration = 0;
                    MediaExtractor extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(vidurl);
                        // The second lookup runs only when the first returns -1; any exception is
                        // swallowed and the extractor is still released in finally.
                        int trackIndex = g.a.b(extractor);
                        if (trackIndex == -1) {
                            trackIndex = g.a.a(extractor);
                        }
                        if (trackIndex != -1) {
                            MediaFormat mf = extractor.getTrackFormat(trackIndex);
                            duration = mf.containsKey(MediaFormat.KEY_DURATION) ? mf.getLong(MediaFormat.KEY_DURATION) : 0;
                        }
                    } catch (Exception e) {

                    } finally {
                        extractor.release();
                    }
                    // ExportTask gets the output path, and the wrapped listener is what
                    // FFmpegCmd.exec receives along with the argument array and duration.
                    h.a exportListener = new h.a(new ExportTask(Mv_ChangeImageActivity.this, outputPath));
                    FFmpegCmd.exec(cmdArgs, duration, exportListener);
                }
            }
        });
        // The extra arrives as a string, e.g. "3", which yields three "null" slots; a missing or
        // non-numeric value throws.
        int imgsize = Integer.parseInt(getIntent().getStringExtra("vdTotalImage"));
        for (int i = 0; i < imgsize; i++) {
            imagePaths.add("null");
        }
        imageAdapter = new ImagePickerAdapter(Mv_ChangeImageActivity.this, imagePaths);
        imageList.setAdapter(imageAdapter);
        imageAdapter.onItemClickListener = new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored before launching the picker because the result callbacks receive no slot
                // index.
                selectedPosition = position;
                Intent getImageFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getImageFromGallery.setType("image/*");
                startActivityForResult(Intent.createChooser(getImageFromGallery, "SELECT PICTURE"), 1);
            }
        };
        // Created here on first start; onResume rebuilds it only after onPause has released it and
        // set the field to null.
        initializePlayer();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // player is ready: swap the loader for the video
        if (playbackState == Player.STATE_READY) {
            loadingProgress.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only after onPause, so returning from the gallery, ad or crop screen builds a fresh
        // player.
        if (player == null) {
            initializePlayer();
        }
    }

    /**
     * Builds an adaptive-track player, binds it to the view and prepares the "videoUrl" extra as
     * an extractor source with autoplay; any exception is printed and leaves the loader showing.
     */
    public final void initializePlayer() {
        try {
            bandwidthMeter = new DefaultBandwidthMeter();
            trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            loadControl = new DefaultLoadControl();
            player = new SimpleExoPlayer(new DefaultRenderersFactory(this), trackSelector, loadControl, null);
            playerView.setPlayer(player);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.exoplayerdemo"), bandwidthMeter);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            String string = getIntent().getStringExtra("videoUrl");
            Uri parse = Uri.parse(string);
            ExtractorMediaSource mediaSource = new ExtractorMediaSource(parse, dataSourceFactory, extractorsFactory, null, null);
            // Both reset flags restart the preview from the beginning each time the player is
            // rebuilt.
            player.prepare(mediaSource, true, true);
            // Registers this activity as the listener so the ready state in onPlayerStateChanged() can
            // swap the loader for the player view.
            player.addListener(this);
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored, with a toast, while the export overlay is up.
        if (createLayout.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Plese Wait Video is Creating..", Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Releasing on every pause frees the player while the gallery, ad or crop screen is in
            // front; nulling the field is what lets onResume rebuild it.
            player.release();
            player = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the content Uri is resolved to a file path through the MediaStore DATA
        // column before cropping.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri selectedPath = data.getData();
            if (selectedPath != null) {
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedPath, filePath, null, null, null);
                String picturePath;
                // A null cursor or an empty one leaves picturePath null, and the crop screen is
                // still launched with that value.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        picturePath = cursor.getString(columnIndex);
                    } else {
                        picturePath = null;
                    }
                    cursor.close();
                } else {
                    picturePath = null;
                    Toast.makeText(this, "Cursor null" + filePath, Toast.LENGTH_SHORT).show();
                }
                final String selectedPath1 = picturePath;
                // The crop screen is started only from inside onDone, so it follows the
                // interstitial; the callback is assigned before showInterstitial is called.
                AdManager.closeCallback = new AdManager.AdCompletionListener() {
                    @Override
                    public void onDone() {
                        Intent intent = new Intent(Mv_ChangeImageActivity.this, Mv_CropImg.class);
                        intent.putExtra("path", selectedPath1);
                        // The slot index travels to Mv_CropImg, which uses it to name
                        // img_<index>.png.
                        intent.putExtra("posi", selectedPosition);
                        intent.putExtra("vdVideoResolution", getIntent().getStringExtra("vdVideoResolution"));
                        intent.putExtra("vdImgRatio", getIntent().getStringExtra("vdImgRatio"));
                        startActivityForResult(intent, 7);
                    }
                };
                AdManager.showInterstitial();
            }
        }
        // RESULT_OK here comes from Mv_CropImg.saveBitmap, which always attaches the path, so data
        // is read without a null check.
        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                String pathiii = data.getStringExtra("finlpath");
                // selectedPosition still holds the tapped slot; its "null" is replaced and the
                // whole list redrawn.
                imagePaths.set(selectedPosition, pathiii);
                imageAdapter.notifyDataSetChanged();

            } else {
                // Cancelling the crop leaves the slot as it was.
                Log.e("IMAGE PATH TAG", "Image possel 222: ");
            }
        }
    }
}
