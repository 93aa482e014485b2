// Stand-in for the Google Mobile Ads log helpers the app calls: they log through android.util.Log.
package j.w;

import android.util.Log;

public class b {
    private static final String TAG = "Ads";

    public static void Z0(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void b1(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void i1(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
