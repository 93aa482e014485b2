/*
 * Shows one saved status file full screen and lets the user share it. onCreate reads the file path
 * and the isonBack flag from the launching intent. When the flag is set, the file is drawn as a
 * rounded image through Glide; otherwise initPlayer builds an ExoPlayer that loops the file from
 * local storage. onPause releases the video player and onResume rebuilds it, so a player exists
 * only while the activity is in the foreground. The share buttons send the same path either
 * through shareToApp, which targets one package, or through a generic send intent that any app may
 * answer.
 */
package com.melnorex.withmusicforfree.Mv_SaveShare;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.melnorex.withmusicforfree.R;

import java.io.File;

import app.promo.ads.AdManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class Mv_StatusViewActivity extends AppCompatActivity {
    /**
     * Set once in onCreate from the intent. True means image mode, which turns off player creation
     * and release in onPause and onResume; those methods unbox it, so they rely on onCreate having
     * run first.
     */
    public Boolean isOnBack;
    public AppCompatImageView statusImage;
    public LinearLayout imageLayout;
    public SimpleExoPlayerView playerView;
    /**
     * Null after onPause until onResume calls initPlayer again.
     */
    public SimpleExoPlayer player;
    /**
     * File path from the VidPath extra, used in both image and video mode and by every share
     * action.
     */
    public String videoPath;
    public DataSpec dataSpec;

    /**
     * Shares the file at uri with the app named by packageName, or shows a toast instead. A
     * missing file gives a generic error and a missing package gives "<name> is not Installed.".
     * The file check runs first, so an absent file is reported even when the target app is absent
     * too.
     */
    public void shareToApp(String name, String packageName, String uri) {
        String message;
        File file = new File(uri);
        if (file.exists()) {
            boolean isInstalled = false;
            PackageManager packageManager = getPackageManager();
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // which leaves isInstalled false.
                packageManager.getPackageInfo(packageName, 0);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (isInstalled) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                String downloadText = "Download " + getString(R.string.app_name) + " : ";
                StringBuilder sb = new StringBuilder();
                sb.append("https://play.google.com/store/apps/details?id=");
                sb.append(getPackageName());
                Uri storeUri = Uri.parse(sb.toString());
                // The text extra is "Download <app name> : " followed by the store details URL
                // ending in this app's own package name.
                String shareText = downloadText + storeUri;
                Uri fileUri = Uri.fromFile(file);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("*/*");
                // Restricting the intent to one package skips the chooser, and the package was
                // confirmed installed above, so startActivity has a receiver.
                intent.setPackage(packageName);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", fileUri);
                intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", shareText);
                startActivity(intent);
                // Returning here skips the toast below, which is reached only on the two failure
                // paths.
                return;
            }
            message = name + " is not Installed.";
        } else {
            message = "Something went wrong...!!";
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a new SimpleExoPlayer for videoPath, attaches it to playerView and starts looped
     * playback at once. Any exception during setup is caught and printed rather than passed to the
     * caller.
     */
    public final void initPlayer() {
        try {

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(Mv_StatusViewActivity.this);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            player = new SimpleExoPlayer(renderersFactory, trackSelector, loadControl, null);
            // Offsets 0 with length -1 (unset) ask for the file from its start to its end.
            // videoPath is parsed as a Uri, so it is expected to be a plain path or a file URI.
            dataSpec = new DataSpec(Uri.parse(videoPath), 0L, 0L, -1L, null, 0);

            FileDataSource fileDataSource = new FileDataSource();

            try {
                // A failure here is only logged; setup continues with the data source as is.
                fileDataSource.open(dataSpec);
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
            // Each time the media source asks for a data source, the factory hands back the single
            // source opened above.
            DataSource.Factory dataSourceFactory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            };

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // The media URI is read back from the opened data source rather than taken from
            // videoPath.
            ExtractorMediaSource mediaSource = new ExtractorMediaSource(fileDataSource.getUri(), dataSourceFactory, extractorsFactory, null, null);
            // Wrapping the source in a LoopingMediaSource and setting REPEAT_MODE_ALL below both
            // make the clip replay without end.
            LoopingMediaSource videoSource = new LoopingMediaSource(mediaSource);

            // The two true arguments reset the position and the player state, so every rebuild
            // starts from the beginning.
            player.prepare(videoSource, true, true);
            player.setPlayWhenReady(true);

            playerView.setPlayer(player);
            playerView.setVisibility(View.VISIBLE);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Wires the layout, the native ad slot and all the buttons, then picks image or video mode
     * from the intent extras. videoPath must be set before initPlayer runs, and this order ensures
     * that.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mv_share_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        NativeAdLayout mNativeAdFacebook = findViewById(R.id.native_ad_container);
        FrameLayout mNativeAdView = findViewById(R.id.nativeAd);

        AdManager.showNative(this, mNativeAdView, mNativeAdFacebook);
        playerView = findViewById(R.id.vidViw);
        imageLayout = findViewById(R.id.LL_img);
        statusImage = findViewById(R.id.img_statushow);
        videoPath = getIntent().getStringExtra("VidPath");
        // The extra defaults to false, so an intent without it opens video mode.
        isOnBack = Boolean.valueOf(getIntent().getBooleanExtra("isonBack", false));
        if (isOnBack.booleanValue()) {
            imageLayout.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            // Memory and disk caches are both skipped, so the image is decoded from the file each
            // time and a replaced file at the same path shows its current content.
            // RoundedCorners(10) rounds the corners by 10 pixels.
            Glide.with(this).load(Uri.fromFile(new File(videoPath)))
                    .apply(new RequestOptions().transform(new RoundedCorners(10)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(statusImage);
        } else {
            imageLayout.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            initPlayer();
        }
        findViewById(R.id.share_back).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                onBackPressed();

            }
        });
        findViewById(R.id.Shr_WS).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                // Each platform button passes a display name, used only in the not-installed
                // toast, and the fixed package to target.
                shareToApp("WhatsApp", "com.whatsapp", videoPath);
            }
        });
        findViewById(R.id.Shr_fb).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                shareToApp("Facebook", "com.facebook.katana", videoPath);
            }
        });
        findViewById(R.id.Shr_insta).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                shareToApp("Instagram", "com.instagram.android", videoPath);
            }
        });
        // Builds the same payload as shareToApp but sets no package and checks neither the file
        // nor any install, so the system offers every app that accepts a send intent.
        findViewById(R.id.Shr_more).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                StringBuilder sb = new StringBuilder();
                sb.append("Download ");
                sb.append(getString(R.string.app_name));
                sb.append(" : ");
                StringBuilder storeUrl = new StringBuilder();
                storeUrl.append("https://play.google.com/store/apps/details?id=");
                storeUrl.append(getPackageName());
                sb.append(Uri.parse(storeUrl.toString()));
                String shareText = sb.toString();
                Uri uri = Uri.fromFile(new File(videoPath));
                // As in shareToApp, the VM policy is reset before the file Uri leaves this
                // process.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("*/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                intent.putExtra("android.intent.extra.STREAM", uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Back only finishes the activity; in video mode, playback stops through onPause, which
     * releases the player.
     */
    public void onBackPressed() {
        finish();
    }

    public void onPause() {
        super.onPause();
        // Releasing frees the decoder and the file while the activity is hidden, and nulling the
        // field is what tells onResume to rebuild.
        if (!isOnBack && player != null) {
            player.release();
            player = null;
        }
    }

    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but player was just built there, so the null
        // check avoids a second player on first start.
        if (!isOnBack && player == null) {
            initPlayer();

        }
    }
}
