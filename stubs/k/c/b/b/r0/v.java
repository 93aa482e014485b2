// Stand-in for ExoPlayer's Util: m builds a user-agent string from the app name and version.
package k.c.b.b.r0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class v {
    public static String m(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
