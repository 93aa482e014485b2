package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.melnorex.withmusicforfree.Mv_SplashActivity;

import java.io.File;

import app.promo.ads.AdManager;
import app.promo.ads.FinishOnClickListener;

/**
 * The app's screen helpers: network check, the no-connection dialog, the bottom banner and the
 * clean-up of a work folder.
 */
public class AppUtils {

    // True when a network is connected
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager or no active network, this reports no connection.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // The dialog can't be cancelled; its button finishes the activity.
    public static void showNoInternetDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Please check your internet connection and try again.");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new FinishOnClickListener(activity));
        builder.create().show();
    }

    /**
     * Picks the network like AdManager.showNative; bannerPending lets a failed banner fall back
     * once to the other network.
     */
    public static void showBanner(Activity activity, RelativeLayout layout) {
        // matches("") is true only for an empty string. That case is stored as "0", so any value
        // but "1" picks the Facebook banner.
        if (Mv_SplashActivity.referrerUrl.matches("")) Mv_SplashActivity.referrerUrl = "0";

        // Set before either load starts, so the first failure can still fall back.
        AdManager.bannerPending = true;

        if (Mv_SplashActivity.referrerUrl.equalsIgnoreCase("1")) AdManager.loadGoogleBanner(activity, layout);
        else AdManager.loadFbBanner(activity, layout);
    }

    // Deletes the folder with the files in it
    public static void deleteFolder(File folder) {
        // listFiles gives null for a missing path or a non-directory; then only the final delete
        // runs. Deletion goes one level deep: a subfolder with files stays, and so does this
        // folder.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) file.delete();
        }
        folder.delete();
    }
}
