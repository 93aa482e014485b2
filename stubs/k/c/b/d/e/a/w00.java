// Stand-in for the Google Mobile Ads native ad loader builder (obfuscated k.c.b.d.e.a.w00): keeps
// the failure listener (B0), which f1() hands to the AdLoader. Nothing fills, so the loaded
// listener (j3) and the options (B1) are never needed.
package k.c.b.d.e.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzpl;

public class w00 {
    private vz failureListener;

    public void j3(w70 loadedListener) throws RemoteException {
    }

    public void B1(zzpl options) throws RemoteException {
    }

    public void B0(vz listener) throws RemoteException {
        failureListener = listener;
    }

    public vz f1() throws RemoteException {
        return failureListener;
    }
}
