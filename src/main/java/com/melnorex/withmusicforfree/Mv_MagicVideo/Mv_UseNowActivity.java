/*
 * Plays a preview of the chosen template video and lets the user start using it, either through a
 * premium dialog or by making sure the background video is stored locally. onCreate sets up the
 * ads, banner and buttons, then calls initPlayer, which streams Mv_MagicActivity.videoUrl with
 * ExoPlayer; onPlayerStateChanged swaps the spinner for the player view once it is ready. The
 * local file name is derived from Mv_MagicActivity.downloadUrl inside Mv_Application.backVideoDir.
 * If that file exists, fetchAndOpenEditor runs; otherwise showDownloadDialog starts
 * DownloadVideoTask. The static videoFile links these paths, and fetchAndOpenEditor reads it when
 * building the editor intent. The player is released in onPause and rebuilt in onResume.
 */
package com.melnorex.withmusicforfree.Mv_MagicVideo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.melnorex.withmusicforfree.Mv_Other.Mv_ApiService;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.magic.listeners.ActivityRefreshCallback;
import app.magic.listeners.AdLoadingClick;
import app.magic.listeners.AdRewardListener;
import app.magic.listeners.DialogDismissClick;
import app.magic.listeners.InterstitialDismissListener;
import app.magic.listeners.NoOpAdAction;
import app.promo.ads.AdManager;
import app.promo.ads.PrefsStore;
import app.ui.AppUtils;
import k.c.b.d.e.a.ad0;
import k.c.b.d.e.a.d00;
import k.c.b.d.e.a.d5;
import k.c.b.d.e.a.h20;
import k.c.b.d.e.a.j00;
import k.c.b.d.e.a.m00;
import k.c.b.d.e.a.o5;
import k.c.b.d.e.a.q5;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is also its own ExoPlayer listener, but only onPlayerStateChanged reacts to
 * anything; the other callbacks are empty.
 */
public class Mv_UseNowActivity extends AppCompatActivity implements Player.EventListener {

    // this i use for downlode vidoe time
    public LinearLayout downloadLayout;
    /**
     * The bar and the label beside it are updated together in onProgressUpdate with a whole
     * percent from 0 to 100.
     */
    public ProgressBar downloadProgress;
    public AppCompatTextView percentageText;
    // main video
    public SimpleExoPlayerView playerView;
    public SimpleExoPlayer player;
    public TrackSelector trackSelector;
    public AdaptiveTrackSelection.Factory trackSelectionFactory;
    public DefaultLoadControl loadControl;
    public DefaultBandwidthMeter bandwidthMeter;



    /**
     * Static, so it outlives this activity instance. Every path that leads to fetchAndOpenEditor
     * sets it first, and the editor intent passes its absolute path on.
     */
    public static File videoFile = null;
    /**
     * A spinner that stays visible until the player first reaches STATE_READY.
     */
    public ProgressBar pro;

    // ad load
    public static  boolean adPending ;
    /**
     * Static and created lazily in loadAdAndStart, only when adPending is set while the Google
     * interstitial is not loaded.
     */
    public static InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialListener;
    /**
     * Assigned in onCreate from the instance built under the shared lock.
     */
    public q5 rewardedVideoAd;
    public long adTotalTime = 4000L;
    public long adInterval = 500L;
    public long adTimeLeft = 4000L;
    public Handler handler = new Handler();
    public Runnable pendingTask;
    public boolean isAdShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mv_activity_use_now);

        // The fullscreen flag is applied to the window right after the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // video code
        playerView =  findViewById(R.id.usevidViw);


        //admob rewarded and banner ad
        String adid = (String) PrefsStore.instance.prefs.getAll().get("PREF_BANNER_GOOGLE_REWARD");
        // shared rewarded video ad instance, created on first use
        Object lock = h20.c;
        // Both synchronized blocks lock the same object h20.c. As a result, h20.b and its field a
        // are each created at most once, however many activities run this code.
        h20 adsInstance;
        synchronized (lock) {
            if (h20.b == null) {
                h20.b = new h20();
            }
            adsInstance = h20.b;
        }
        q5 rewardedAd;
        synchronized (lock) {
            rewardedAd = adsInstance.a;
            if (rewardedAd == null) {
                ad0 adapterCreator = new ad0();
                d00 client = m00.c();
                d5 remoteAd = d00.a(this, false, new j00(client, this, adapterCreator));
                rewardedAd = adsInstance.a = new q5(this, remoteAd);
            }
        }
        this.rewardedVideoAd = rewardedAd;
        // The ad unit id comes from preferences as a raw map lookup. If the key is absent, the id
        // passed here is null.
        rewardedAd.loadAd(adid, new AdRequest.Builder().build());
        q5 rewardedVideo = this.rewardedVideoAd;
        AdRewardListener rewardedListener = new AdRewardListener(this, adid);
        // The reward listener is stored on the adapter under the lock rewardedVideo.c. It is
        // forwarded through L only when the field a is non-null.
        synchronized (rewardedVideo.c) {
            o5 adapter = rewardedVideo.d;
            adapter.b = rewardedListener;
            d5 remote = rewardedVideo.a;
            if (remote != null) {
                try {
                    remote.L(adapter);
                } catch (RemoteException ex) {
                    // A RemoteException is logged and swallowed, so onCreate carries on and still
                    // shows the banner and player.
                    j.w.b.i1("#007 Could not call remote method.", ex);
                }
            }
        }
        AppUtils.showBanner(this, findViewById(R.id.buttom_banner));


        // The player view starts hidden so the spinner covers the gap until playback is ready.
        playerView.setVisibility(View.GONE);
        pro= findViewById(R.id.usevidViw_pro);
        pro.setVisibility(View.VISIBLE);

        // for downlode vidoe time
        downloadLayout=findViewById(R.id.LL_download);
        downloadLayout.setVisibility(View.GONE);
        // Setting a click listener makes the overlay clickable. Taps on it are consumed instead of
        // reaching the buttons underneath while a download runs.
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   }
        });
        percentageText=findViewById(R.id.tv_down_persntage);
        downloadProgress=findViewById(R.id.progress_download);


        // onclick
        findViewById(R.id.use_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        findViewById(R.id.btn_usenow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A premium flag of "1" shows the premium dialog. Any other value goes straight to
                // the local file check.
                if(Mv_MagicActivity.premiumFlag.matches("1")) {
                    try {
                        final Dialog dialog = new Dialog(Mv_UseNowActivity.this);
                        dialog.setContentView(R.layout.mv_alertdilog_primium);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The dialog cannot be cancelled by the back key or an outside touch, so
                        // only its two buttons close it.
                        dialog.setCancelable(false);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        AppCompatTextView artext_1 = dialog.findViewById(R.id.tv_videoname);
                        artext_1.setText("" + Mv_MagicActivity.videoName);

                        Button btn_thnx = dialog.findViewById(R.id.btn_thnks);
                        Button btn_download = dialog.findViewById(R.id.btn_download);
                        // The thanks button only dismisses the dialog; the download button hands
                        // the dialog to AdLoadingClick.
                        btn_thnx.setOnClickListener(new DialogDismissClick(Mv_UseNowActivity.this,dialog));
                        btn_download.setOnClickListener(new AdLoadingClick(Mv_UseNowActivity.this,dialog));
                        dialog.show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else {
                    // nomal time in a file

                    videoFile = new File(Mv_Application.backVideoDir.getAbsolutePath(), Mv_MagicActivity.downloadUrl.substring(Mv_MagicActivity.downloadUrl.lastIndexOf('/') + 1, Mv_MagicActivity.downloadUrl.length()));
                    // The file name is everything after the last '/' in downloadUrl. For example,
                    // .../bg/clip.mp4 gives clip.mp4 in backVideoDir. Whether that file exists is
                    // the only check that decides between downloading and going to the editor.
                    if (videoFile.exists()) {
                        fetchAndOpenEditor();
                    }
                    else
                    {
                        showDownloadDialog();
                    }

                }

            }
        });

        // This runs last, after playerView and pro have been looked up, because initPlayer and the
        // ready callback use both.
        initPlayer();

    }

    /**
     * Shows an interstitial when one is ready and otherwise moves on to the file check. If there
     * is no Google interstitial, it starts loading ads and proceeds immediately. If one exists but
     * is not loaded, it requests a load and may try the Facebook interstitial. If one is loaded,
     * it shows it, and onAdClosed below continues the flow.
     */
    public void loadAdAndStart() {
        if (AdManager.googleInterstitial == null) {
            // Installs an empty close callback before initAds, so closing an ad started here
            // triggers nothing extra.
            AdManager.closeCallback = () -> {
            };
            AdManager.initAds();
            AdManager.loadGoogleInterstitial(Mv_Application.getInstance());
            videoFile = new File(Mv_Application.backVideoDir.getAbsolutePath(), Mv_MagicActivity.downloadUrl.substring(Mv_MagicActivity.downloadUrl.lastIndexOf('/') + 1, Mv_MagicActivity.downloadUrl.length()));
            if (videoFile.exists()) {
                fetchAndOpenEditor();
            } else {
                showDownloadDialog();
            }
            // Returning here means this path never registers the close listener at the bottom of
            // the method.
            return;
        } else {
            if (!AdManager.googleInterstitial.isLoaded()) {
                AdManager.googleInterstitial.loadAd(new AdRequest.Builder().build());
                // The pending flag is consumed, so the Facebook interstitial is tried at most once
                // each time the flag is set.
                if (adPending) {
                    adPending = false;
                    if (interstitialAd == null) {
                        String placementId = (String) PrefsStore.instance.prefs.getAll().get("PREF_INTER_FB");
                        interstitialAd = new InterstitialAd(this, placementId);

                        interstitialAd = new InterstitialAd(Mv_Application.getInstance(), (String) PrefsStore.instance.prefs.getAll().get("PREF_INTER_FB"));
                        interstitialListener = new InterstitialDismissListener(this);
                        // The load is requested only if the new instance has nothing loaded, with
                        // InterstitialDismissListener reacting to its events.
                        if (!interstitialAd.isAdLoaded()) {
                            interstitialAd.loadAd(
                                    interstitialAd.buildLoadAdConfig()
                                            .withAdListener(interstitialListener)
                                            .build());
                        }
                        videoFile = new File(Mv_Application.backVideoDir.getAbsolutePath(), Mv_MagicActivity.downloadUrl.substring(Mv_MagicActivity.downloadUrl.lastIndexOf('/') + 1, Mv_MagicActivity.downloadUrl.length()));
                        if (!videoFile.exists()) {
                            showDownloadDialog();
                        } else {
                            fetchAndOpenEditor();
                        }
                    } else if (interstitialAd.isAdLoaded()) {
                        AdManager.closeCallback = new NoOpAdAction(this);
                        interstitialAd.show();
                    } else {
                        // An unloaded Facebook ad is asked to load again, this time with
                        // AdManager's shared listener.
                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(AdManager.interstitialListener).build());
                        if (adPending) {
                            adPending = false;
                            loadAdAndStart();
                        } else {
                            videoFile = new File(Mv_Application.backVideoDir.getAbsolutePath(), Mv_MagicActivity.downloadUrl.substring(Mv_MagicActivity.downloadUrl.lastIndexOf('/') + 1, Mv_MagicActivity.downloadUrl.length()));
                            if (!videoFile.exists()) {
                                showDownloadDialog();
                            } else {
                                fetchAndOpenEditor();
                            }
                        }

                    }
                } else {
                    // With no pending ad request, the flow goes directly to the file check, as in
                    // onCreate's non-premium branch.
                    videoFile = new File(Mv_Application.backVideoDir.getAbsolutePath(), Mv_MagicActivity.downloadUrl.substring(Mv_MagicActivity.downloadUrl.lastIndexOf('/') + 1, Mv_MagicActivity.downloadUrl.length()));
                    if (videoFile.exists()) {
                        fetchAndOpenEditor();
                    } else {
                        showDownloadDialog();
                    }
                }

            } else {
                // Only the loaded case shows the ad. Continuing to the video happens in
                // onAdClosed, registered just below.
                AdManager.googleInterstitial.show();
            }


        }

        // The listener is replaced on each call that reaches this point, so only the latest one
        // runs on close.
        AdManager.googleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // A new interstitial is requested as soon as one closes, so a later call to this
                // method can find one loaded.
                AdRequest.Builder interstitialRequest = new AdRequest.Builder();
                interstitialRequest.addTestDevice("6E891474321CDC35A8DA2EEA6C76E539");
                AdManager.googleInterstitial.loadAd(interstitialRequest.build());

                // After the ad closes, the same exists-or-download decision as in onCreate is
                // made.
                videoFile = new File(Mv_Application.backVideoDir.getAbsolutePath(), Mv_MagicActivity.downloadUrl.substring(Mv_MagicActivity.downloadUrl.lastIndexOf('/') + 1, Mv_MagicActivity.downloadUrl.length()));
                if (videoFile.exists()) {
                    fetchAndOpenEditor();
                } else {
                    showDownloadDialog();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

    /**
     * Builds a fresh player with adaptive track selection and prepares it with the preview URL. It
     * is called from onCreate and from onResume whenever player is null. Any exception is only
     * printed, so player may stay null or unprepared.
     */
    public final void initPlayer(){

        try {
            bandwidthMeter=new DefaultBandwidthMeter();
            trackSelectionFactory=new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector=new DefaultTrackSelector(trackSelectionFactory);
            loadControl=new DefaultLoadControl();
            // The last argument is null, so no DRM session manager is supplied.
            player=new SimpleExoPlayer(new DefaultRenderersFactory(this),trackSelector,loadControl,null);
            // pass the player to the view
            playerView.setPlayer(player);

            // This is the MediaSource representing the media to be played.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // This local meter shadows the field. The data source reports to a separate meter from
            // the one the track selector uses.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.exoplayerdemo"), bandwidthMeter);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The handler and listener are null, so load errors are not reported through a media
            // source callback.
            ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(Mv_MagicActivity.videoUrl), dataSourceFactory, extractorsFactory, null, null);



            // Prepare the player with the source.

            ArrayList<String> listUrls = new ArrayList<>(1);
            CopyOnWriteArrayList<CopyOnWriteArrayList<String>> listErrors = new CopyOnWriteArrayList<>();
            HashMap<Uri, String> timeline = new HashMap<>();
            Assertions.checkState(true);
            // With resetPosition and resetState both true, playback starts from the beginning,
            // including after each pause and resume.
            player.prepare(videoSource,true,true);
            // The listener is added right after prepare. Preparation runs asynchronously, so the
            // later READY state still reaches onPlayerStateChanged.
            player.addListener(this);
            // Playback starts automatically as soon as enough is buffered.
            player.setPlayWhenReady(true);


        }
        catch (Exception e){
            e.printStackTrace();
        }


    }
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only STATE_READY is handled. Buffering and ended states leave the views as they are, so
        // the spinner is not shown again after the first ready.
        switch (playbackState){
            case Player.STATE_READY:
                // Ready to play.
                pro.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);


                break;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPause() {
        // Releasing and nulling the player frees decoders while in the background. onResume
        // rebuilds it, and the position restarts at zero.
        super.onPause();
        if(player!=null){
            player.release();
            player=null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
            // A player already present is reused, so it is not built twice when onResume follows
            // onCreate.
            if(player==null) {
                initPlayer();
            }
    }
    /**
     * Downloads downloadUrl into backVideoDir on a background thread, publishing whole percents.
     * It returns the saved path on success or a message string on failure, and onPostExecute
     * treats either one as a file path.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadVideoTask extends AsyncTask<String, String, Object> {
        /**
         * Both fields are set inside doInBackground so the catch block can delete a partial file.
         * If the failure comes before folder is set, it stays null and nothing is deleted.
         */
        private String fileName;
        private String folder;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Making the overlay visible also makes onBackPressed refuse to close the activity
            // until it is hidden again.
            downloadLayout.setVisibility(View.VISIBLE);
            AdManager.showNative(Mv_UseNowActivity.this, findViewById(R.id.nativeAd), findViewById(R.id.native_ad_container));

            percentageText.setText("0 %");
            downloadProgress.setProgress(0);
        }

        @Override
        protected Object doInBackground(String... f_url) {
            InputStream input = null;
            OutputStream output = null;
            try {
                // Only the first argument is used; execute is always called with one URL.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // lenghtOfFile is used for calculating download progress
                int lenghtOfFile = connection.getContentLength();

                // The length comes from the first connection, while the bytes are read from a
                // stream opened by url.openStream.
                input = new BufferedInputStream(url.openStream(), 8192);

                // The same last-segment rule used in onCreate, so a later existence check finds
                // this file.
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());

                folder = Mv_Application.backVideoDir.getAbsolutePath() + File.separator;

                //create the new folder if it doesn't exist
                File directory = new File(folder);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                output = new FileOutputStream(folder + fileName);

                // Data is read and written in 1 KB chunks; each chunk can trigger one progress
                // update.
                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress, when the length is known
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        // Worked example: with a length of 2,500,000 and 1,250,000 bytes read,
                        // 125,000,000 / 2,500,000 gives 50. Because total is a long, total*100
                        // does not overflow for large files. When getContentLength reports -1, no
                        // progress is published.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // The absolute path of the saved file becomes onPostExecute's argument.
                return folder + fileName;
            } catch (Exception e) {
                e.printStackTrace();
                // Both streams are closed without throwing, whichever of them was opened before
                // the failure.
                IOUtils.closeQuietly(input, output);
                // a partial file would pass for the downloaded video on the next tap
                if (folder != null) {
                    new File(folder + fileName).delete();
                }
            }
            // On failure this text becomes a relative File in onPostExecute, which normally does
            // not exist, so the failure toast is shown.
            return "Something went wrong";
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // The value is always an integer string made in doInBackground, so parseInt does not
            // fail here.
            percentageText.setText("" + Integer.parseInt(progress[0]) + " %");
            downloadProgress.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(Object result) {
            videoFile = new File((String) result);
            if (videoFile.exists()) {
                // The network is checked again before calling fetchVideoDownload with videoId. The
                // overlay is not hidden on this path.
                if (AppUtils.isNetworkAvailable(Mv_UseNowActivity.this)) {
                    Mv_ApiService.getApi().fetchVideoDownload(Mv_MagicActivity.videoId).enqueue(new ActivityRefreshCallback(Mv_UseNowActivity.this));
                } else {
                    AppUtils.showNoInternetDialog(Mv_UseNowActivity.this);
                }
            }
            else {
                // Hiding the overlay re-enables the back button and lets the user try the download
                // again.
                downloadLayout.setVisibility(View.GONE);
                Toast.makeText(Mv_UseNowActivity.this, "Download Failed. Try Again", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Shows a non-cancellable dialog with the video name and file size. The download button
     * dismisses the dialog and then starts a new DownloadVideoTask for downloadUrl.
     */
    public void showDownloadDialog() {

        try {
            final Dialog dialog = new Dialog(Mv_UseNowActivity.this);
            dialog.setContentView(R.layout.mv_alertdilog_downloadsize);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            AppCompatTextView artext_1 = dialog.findViewById(R.id.tv_videoname);
            AppCompatTextView artext_2 = dialog.findViewById(R.id.tv_filesize);

            artext_1.setText("" + Mv_MagicActivity.videoName);
            artext_2.setText("File Size : " + Mv_MagicActivity.fileSize);

            Button btn_thnx = dialog.findViewById(R.id.btn_thnks);
            Button btn_download = dialog.findViewById(R.id.btn_download);
            btn_thnx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // A new task is created on each tap, because an AsyncTask instance can only be
                    // executed once.
                    new DownloadVideoTask().execute(Mv_MagicActivity.downloadUrl);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the template details for videoId and passes the decoded fields to
     * Mv_ChangeImageActivity together with videoFile's path. Without a network connection, it only
     * shows the no-internet dialog.
     */
    public final void fetchAndOpenEditor() {
        if (AppUtils.isNetworkAvailable(this)) {
            Call<ResponseBody> call = Mv_ApiService.getApi().fetchVideoDetail(Mv_MagicActivity.videoId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {

                        try {

                            // The overlay is hidden on any successful HTTP response, before
                            // parsing, so it is not left up when parsing fails.
                            downloadLayout.setVisibility(View.GONE);
                            JSONObject jsonObject = null;
                            // The body can be read only once, so it is parsed into a single
                            // JSONObject here.
                            JSONObject responseObj = new JSONObject(response.body().string());
                            JSONObject payload = responseObj.getJSONObject("payload");
                            String status = responseObj.getString("status");
                            String msg = responseObj.getString("message");
                            // The status inside the JSON is compared as the string "200",
                            // separately from the HTTP code. Any other status closes the overlay
                            // without navigating.
                            if (status.equals("200")) {
                                // The payload's data string is run through decryptScripting, and
                                // the result must be JSON text; otherwise a JSONException stops
                                // the navigation.
                                String result = Mv_Application.decryptScripting(payload.getString("data"));

                                jsonObject = new JSONObject(result);
                                Intent intent=new Intent(Mv_UseNowActivity.this, Mv_ChangeImageActivity.class);
                                intent.putExtra("VideoBackPath",videoFile.getAbsoluteFile().toString());
                                intent.putExtra("videoUrl",Mv_MagicActivity.videoUrl);

                                // The four keys are copied as strings. If any key is missing, a
                                // JSONException is thrown and caught below, so the editor is not
                                // opened.
                                intent.putExtra("vdTotalImage",jsonObject.getString("total_image"));
                                intent.putExtra("vdVideoResolution",jsonObject.getString("video_resolution"));
                                intent.putExtra("vdFfCmd",jsonObject.getString("ff_cmd"));
                                intent.putExtra("vdImgRatio",jsonObject.getString("img_ratio"));
                                startActivity(intent);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("magic 3 ", "fail" + t.getMessage());
                    // The overlay is also hidden on network failure so the user can leave or
                    // retry.
                    downloadLayout.setVisibility(View.GONE);
                }
            });
        } else {
            AppUtils.showNoInternetDialog(this);
        }
    }


    @Override
    public void onBackPressed() {
        // Back is blocked whenever the overlay is visible. This covers a running download and a
        // finished one until a detail response hides the overlay.
        if (downloadLayout.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Plese Wait Video is Downloading..", Toast.LENGTH_SHORT).show();
            return;
        }
        finish();
    }
}
