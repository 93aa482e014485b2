// Stand-in for the Google Mobile Ads client (obfuscated k.c.b.d.e.a.d00) that builds remote ad
// objects: a(context, ..., task) runs the task (h00: a native loader builder, j00: a rewarded ad).
package k.c.b.d.e.a;

import android.content.Context;

public class d00 {
    public static <T> T a(Context context, boolean unused, a<T> task) {
        return task.a();
    }

    /** A remote object to build. */
    public interface a<T> {
        T a();
    }
}
