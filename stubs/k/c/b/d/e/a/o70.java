// Stand-in for the Google Mobile Ads unified native ad (obfuscated k.c.b.d.e.a.o70): its remote
// ad a and icon c. Nothing ever fills, so no instance is ever made.
package k.c.b.d.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class o70 extends UnifiedNativeAd {
    public Remote a;
    public Image c;

    public interface Remote {
        /** Headline. */
        String b() throws RemoteException;

        void destroy() throws RemoteException;
    }

    public static class Image {
        public Drawable b_3;
    }
}
