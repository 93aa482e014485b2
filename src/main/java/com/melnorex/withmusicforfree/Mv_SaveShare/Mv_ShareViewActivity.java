package com.melnorex.withmusicforfree.Mv_SaveShare;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.promo.ads.AdManager;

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
import com.melnorex.withmusicforfree.Mv_HomeActivity;
import com.melnorex.withmusicforfree.Mv_MyCreation.Mv_CreationActivity;
import com.melnorex.withmusicforfree.R;

import java.io.File;

public class Mv_ShareViewActivity extends AppCompatActivity {

    public String videoPath;
    public SimpleExoPlayerView playerView;
    public DataSpec mediaSpec;
    public SimpleExoPlayer player;
    /**
     * Set in onCreate from getBooleanExtra, which gives false when the extra is absent.
     */
    public Boolean isOnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mv_share_view);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdManager.showNative(this, findViewById(R.id.nativeAd), findViewById(R.id.native_ad_container));

        playerView = findViewById(R.id.vidViw);
        videoPath = getIntent().getStringExtra("VidPath");
        isOnBack = getIntent().getBooleanExtra("isonBack",false);
        // The player is built here; the onResume that follows finds it non-null and skips building
        // a second one, unless setup failed before the player was assigned.
        initPlayer();

        findViewById(R.id.share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.Shr_WS).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        findViewById(R.id.Shr_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends to whichever app the user picks, with no target package and no check that
                // the file exists; the text links to this app's Play Store listing, built from its
                // package name.
                String mVideoShareMsg = "Download " + getString(R.string.app_name) + " : " + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Uri mPhotoUri = Uri.fromFile(new File(videoPath));
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_TEXT, mVideoShareMsg);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_STREAM, mPhotoUri);
                startActivity(share);
            }
        });
    }

    /**
     * Shares the video with one named app. A missing file shows a generic error toast, and a
     * package that PackageManager cannot find shows "<appName> is not Installed." instead of
     * launching anything.
     */
    public void shareToApp(String appName, String packagename, String path) {
        File videoPathFile = new File(path);
        if (videoPathFile.exists()) {
            PackageManager pm = getPackageManager();
            boolean app_installed;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // and that exception is how absence is detected here.
                pm.getPackageInfo(packagename, 0);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
            }
            if (app_installed) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                String mVideoShareMsg = "Download " + getString(R.string.app_name) + " : " + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Uri mPhotoUri = Uri.fromFile(videoPathFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                // Restricts delivery to activities of the given package.
                share.setPackage(packagename);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, mPhotoUri);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, mVideoShareMsg);
                startActivity(share);
            } else {
                Toast.makeText(Mv_ShareViewActivity.this, appName + " is not Installed.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(Mv_ShareViewActivity.this, "Something went wrong...!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the player around a single opened FileDataSource and a looping media source; any
     * exception during setup is printed, and whatever was assigned up to that point is kept.
     */
    public final void initPlayer() {
        try {
            DefaultBandwidthMeter bandwidthMeter=new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory trackSelectionFactory =new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector =new DefaultTrackSelector(trackSelectionFactory);

            DefaultRenderersFactory renderersFactory=new DefaultRenderersFactory(this);
            DefaultLoadControl loadControl=new DefaultLoadControl();

            player=new SimpleExoPlayer(renderersFactory,trackSelector,loadControl,null);

            // -1L: length not known
            DataSpec mediaDataSpec = new DataSpec(
                    Uri.parse(videoPath),
                    0L,
                    0L,
                    -1L,
                    null,
                    0
            );
            // The spec's Uri is parsed from the raw path, reading starts at byte 0 of the file,
            // and the null key and zero flags request no special handling.
            mediaSpec = mediaDataSpec;
            final FileDataSource mediaLoader = new FileDataSource();
            try {
                // Opening the source here is what gives getUri a value for the media source below;
                // an open failure is only printed.
                mediaLoader.open(mediaSpec);
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
            // The factory returns the same already-opened instance on every call rather than a new
            // source.
            DataSource.Factory dataSourceFactory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return mediaLoader;
                }
            };
            ExtractorMediaSource mediaSource =new ExtractorMediaSource(mediaLoader.getUri(), dataSourceFactory, new DefaultExtractorsFactory(), null, null);
            // LoopingMediaSource and REPEAT_MODE_ALL both make the clip restart when it ends.
            LoopingMediaSource wrappedSource =new LoopingMediaSource(mediaSource);
            // The two true arguments reset position and state, so each newly built player starts
            // the clip from the beginning.
            player.prepare(wrappedSource, true, true);
            player.setPlayWhenReady(true);
            playerView.setPlayer(player);
            playerView.setVisibility(View.VISIBLE);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null player means onPause released it or setup failed, so a new one is built; after
        // switching away and back, the video plays again from 0.
        if(player ==null)
            initPlayer();
    }

    @Override
    public void onBackPressed() {
        // When isonBack is true, Back leads to the home screen; otherwise it leads to the
        // creations list. Both branches start a new activity and finish this one.
        if (isOnBack){
            startActivity(new Intent(Mv_ShareViewActivity.this, Mv_HomeActivity.class));
            finish();
        }else {
            startActivity(new Intent(Mv_ShareViewActivity.this, Mv_CreationActivity.class));
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(player!=null) {
            // release frees the player's resources; setting the field to null is what makes
            // onResume rebuild the player.
            player.release();
            player=null;
        }
    }
}
