// Stand-in for the Play Install Referrer library's InstallReferrerClient: a() reads the referrer
// details from the connected Play Store service.
package k.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

public abstract class a {
    public abstract Details a() throws RemoteException;

    public static class Details {
        public final Bundle a;

        public Details(Bundle a) {
            this.a = a;
        }
    }
}
