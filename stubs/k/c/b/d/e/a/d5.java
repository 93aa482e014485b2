// Stand-in for the Google Mobile Ads remote rewarded video ad (obfuscated k.c.b.d.e.a.d5).
package k.c.b.d.e.a;

import android.os.RemoteException;

public class d5 {
    /** Registers the listener adapter; the owning q5 answers through that same adapter. */
    public void L(o5 adapter) throws RemoteException {
    }
}
