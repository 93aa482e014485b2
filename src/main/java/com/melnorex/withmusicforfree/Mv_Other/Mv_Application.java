/*
 * Keeps a static reference to the running Application and sets up the app's shared storage
 * locations. Public-storage folders are fixed when the class is initialized, while folders under
 * the private files directory are assigned in onCreate because they need a Context. The class also
 * loads "native-lib" in a static initializer. It exposes two wrappers that turn a hex string into
 * text through Mv_Scripting or Mv_ScripSetting, returning null on any failure.
 */
package com.melnorex.withmusicforfree.Mv_Other;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import app.promo.ads.PrefsStore;

import androidx.multidex.MultiDex;

import java.io.File;

public class Mv_Application extends Application {

    public static Mv_Application mInstance;
    public static File appDir;
    public static File backVideoDir;

    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final File whatsAppDir = new File(externalStoragePath, "WhatsApp");
    public static final File whatsAppMediaDir = new File(whatsAppDir, "Media");
    public static final File statusesDir = new File(whatsAppMediaDir, ".Statuses");
    public static File blackImgDir;
    public static File imgCropDir;
    public static final File dcimAppDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), "MVMasTerVideo");
    public static final File dcimStatusDir = new File(dcimAppDir, "Status");
    public static final File mvVideoDir = new File(dcimAppDir, "MvViDeo");
    public static File blankImageFile;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs, so classes in secondary dex files are
        // available once application code starts.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // These fields stay null until this line runs, so code that reads them must not run before
        // the Application has been created.
        appDir = new File(getInstance().getFilesDir().getAbsolutePath(), "MVMasTerVideo");
        backVideoDir = new File(appDir, ".BackVideo");
        blackImgDir = new File(appDir, ".BlackImg");
        blankImageFile = new File(blackImgDir, "blank.png");
        imgCropDir = new File(appDir, ".ImgCrop");
        new PrefsStore(mInstance);
    }

    public static synchronized Mv_Application getInstance() {
        return mInstance;
    }

    static {
        System.loadLibrary("native-lib");
    }

    public static String decryptScripting(String encryptedStringUTF) {
        String decryptedString = null;
        Mv_Scripting decryption = new Mv_Scripting();
        try {
            // The decrypted bytes become a String in the platform default charset; any exception,
            // including one for empty input, is printed and null is returned.
            decryptedString = new String(decryption.decrypt(encryptedStringUTF));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedString;
    }

    public static String decryptSetting(String encryptedStringUTF) {
        String decryptedString = null;
        Mv_ScripSetting decryption = new Mv_ScripSetting();
        try {
            decryptedString = new String(decryption.decrypt(encryptedStringUTF));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedString;
    }

}
