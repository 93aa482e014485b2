/*
 * Runs the home screen: it shows a native ad, starts one shared SplashTimer per process, and sends
 * three tiles (status saver, magic video, creations) through a storage-permission check and then
 * an interstitial ad. Each tile stores its choice in the static targetScreen before asking for
 * permission, so onRequestPermissionsResult, which runs after the system dialog, can open the same
 * screen. Navigation always happens inside AdManager.closeCallback, which must be assigned before
 * AdManager.showInterstitial is called. Back press opens a rate/exit dialog, and the rate and
 * share tiles use this package's Play Store link.
 */
package com.melnorex.withmusicforfree;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAdLayout;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_MyCreation.Mv_CreationActivity;
import com.melnorex.withmusicforfree.Mv_StatusSaver.Mv_StatusSaverActivity;

import app.promo.ads.AdManager;
import app.promo.ads.PrefsStore;
import app.ui.SplashTimer;

public class Mv_HomeActivity extends AppCompatActivity {
    public ConstraintLayout cont_lay;
    /**
     * Screen chosen by the last tapped tile: 1 is the status saver, 2 is creations, 3 is magic
     * video. Any other value makes onRequestPermissionsResult return without showing an ad or
     * opening anything.
     */
    public static int targetScreen;
    /**
     * Static, so it is created only while null; a recreated home activity in the same process
     * keeps the running timer instead of starting a second one.
     */
    public static CountDownTimer adTimer;

    @Override
    public void onBackPressed() {
        // Super is not called, so back never closes the screen directly; only the exit button in
        // this dialog finishes the activity.
        try {
            final Dialog dialog = new Dialog(Mv_HomeActivity.this);
            dialog.setContentView(R.layout.mv_alertdilog_rate_us);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back and outside touches cannot dismiss the dialog, so the user must press one of
            // its three buttons.
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
            AppCompatButton btnext = dialog.findViewById(R.id.btnext);
            AppCompatButton btnrateapp = dialog.findViewById(R.id.btnrateapp);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores "clicked" = true in the shared preferences and closes the dialog,
                    // leaving the user on the home screen; commit writes synchronously before the
                    // dismiss.
                    SharedPreferences.Editor editor = PrefsStore.instance.prefs.edit();
                    editor.putBoolean("clicked", true);
                    editor.commit();
                    dialog.dismiss();

                }
            });
            btnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Finishing here is the only path by which back press leaves the home screen.
                    finish();

                }
            });
            btnrateapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Opens the Play Store listing built from this app's package name, e.g.
                    // ".../details?id=" plus getPackageName().
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Mv_HomeActivity.this.getPackageName()));
                    startActivity(in);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mv_home);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        FrameLayout nativeAd = findViewById(R.id.nativeAd);
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        AdManager.showNative(Mv_HomeActivity.this, nativeAd, nativeAdLayout);
        // The preference must hold a String of decimal digits: a non-String value throws
        // ClassCastException, and a missing or non-numeric one makes parseLong throw, so onCreate
        // fails.
        String showTime = (String) PrefsStore.instance.prefs.getAll().get("PREF_AD_SHOW_TIME");
        long adTime = Long.parseLong(showTime);
        // Reduces the time to its sign: -5 gives -1, 0 gives 0, 3000 gives 1.
        int showTimeInt = adTime < 0 ? -1 : (adTime == 0 ? 0 : 1);
        if (adTimer == null) {
            adTimer = new SplashTimer(100, 1000);
            adTimer.start();
        }

        cont_lay = findViewById(R.id.cont_lay);
        // On Android 11 (API 30) and newer the container is hidden; on older versions it is shown.
        cont_lay.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? View.GONE : View.VISIBLE);

        findViewById(R.id.img_saver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the permission check, because a permission request only returns
                // through onRequestPermissionsResult, which reads this value.
                targetScreen = 1;
                if (!hasStoragePermission(Mv_HomeActivity.this)){
                    requestStoragePermission(Mv_HomeActivity.this);
                }else {
                    // Each tap replaces the shared callback, so only the most recently chosen
                    // destination opens when the ad finishes.
                    AdManager.closeCallback = new AdManager.AdCompletionListener() {
                        @Override
                        public void onDone() {
                            Intent intent = new Intent(Mv_HomeActivity.this, Mv_StatusSaverActivity.class);
                            startActivity(intent);
                        }
                    };
                    AdManager.showInterstitial();
                }
            }
        });
        findViewById(R.id.img_magic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetScreen = 3;
                if (!hasStoragePermission(Mv_HomeActivity.this)){
                    requestStoragePermission(Mv_HomeActivity.this);
                }else {
                    AdManager.closeCallback = new AdManager.AdCompletionListener() {
                        @Override
                        public void onDone() {
                            Intent intent = new Intent(Mv_HomeActivity.this, Mv_MagicActivity.class);
                            startActivity(intent);
                        }
                    };
                    AdManager.showInterstitial();

                }
            }
        });
        findViewById(R.id.img_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetScreen = 2;
                if (!hasStoragePermission(Mv_HomeActivity.this)){
                    requestStoragePermission(Mv_HomeActivity.this);
                }else {
                    AdManager.closeCallback = new AdManager.AdCompletionListener() {
                        @Override
                        public void onDone() {
                            Intent intent = new Intent(Mv_HomeActivity.this, Mv_CreationActivity.class);
                            startActivity(intent);
                            // Unlike the other two tiles, the creations path finishes the home
                            // screen, so back from creations does not return here.
                            finish();
                        }
                    };
                    AdManager.showInterstitial();
                }
            }
        });
        findViewById(R.id.img_rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareMessage = "Download " + getString(R.string.app_name) + " App : " + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(sendIntent, "Share ApplicationNature"));
            }
        });
    }
    /**
     * True only when both write and read storage permissions are granted; the check uses the
     * application context.
     */
    public static boolean hasStoragePermission(Mv_HomeActivity activity) {
        int write = ContextCompat.checkSelfPermission(activity.getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(activity.getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return (write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED);
    }
    public static void requestStoragePermission(Mv_HomeActivity activity) {
        // The order matters: onRequestPermissionsResult reads index 0 as write and index 1 as
        // read.
        String[] PERMISSIONS_STORAGE = { android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 200 must match the check in onRequestPermissionsResult, or the result
            // is ignored there.
            activity.validateRequestPermissionsRequestCode(200);
            activity.requestPermissions(PERMISSIONS_STORAGE, 200);
        } else {
            // Older platforms: report the result back on the main thread
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 200);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 200 with a non-empty result; results arrive in the order they
        // were requested.
        if (requestCode == 200 && grantResults.length > 0) {
            boolean write = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean read = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            // A false rationale after a denial means the system will not show the prompt again,
            // which picks the settings dialog below.
            boolean showRationalWrite = shouldShowRequestPermissionRationale(permissions[0]);
            boolean showRationalRead = shouldShowRequestPermissionRationale(permissions[1]);
            // With both granted, the callback is rebuilt from targetScreen and the interstitial is
            // shown, just as a tile tap with permission already granted would do.
            if (write && read) {
                if (targetScreen == 1){
                    AdManager.closeCallback = new AdManager.AdCompletionListener() {
                        @Override
                        public void onDone() {
                            Intent intent = new Intent(Mv_HomeActivity.this, Mv_StatusSaverActivity.class);
                            startActivity(intent);
                        }
                    };
                }else if (targetScreen == 2){
                    AdManager.closeCallback = new AdManager.AdCompletionListener() {
                        @Override
                        public void onDone() {
                            Intent intent = new Intent(Mv_HomeActivity.this, Mv_CreationActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    };
                }else if (targetScreen == 3){
                    AdManager.closeCallback = new AdManager.AdCompletionListener() {
                        @Override
                        public void onDone() {
                            Intent intent = new Intent(Mv_HomeActivity.this, Mv_MagicActivity.class);
                            startActivity(intent);
                        }
                    };
                }else {
                    // Unknown target: no callback is set and no ad is shown.
                    return;
                }
                AdManager.showInterstitial();
                return;
            }

            // Neither permission can be asked for again, so the only route left is the app's
            // system settings page.
            if (!showRationalWrite && !showRationalRead) {
                DialogInterface.OnClickListener packageDetailsListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:<name>" URI points the settings screen at this app's own
                        // details page.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Permission Denied");
                builder.setMessage("You need to allow access to the permissions. Without this permission you can\'t access your storage. Are you sure deny this permission?");
                builder.setPositiveButton("Give Permission", packageDetailsListener);
                // A null listener means the negative button only closes the dialog.
                builder.setNegativeButton("Deny Permission", null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                // At least one permission can still be asked for: explain, then on OK request both
                // again with code 200, which comes back into this method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE))) {

                    DialogInterface.OnClickListener alertClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                android.Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("You need to allow access to the permissions");
                    builder.setPositiveButton("OK", alertClickListener);
                    builder.setNegativeButton("Cancel", null);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        }
    }

}
