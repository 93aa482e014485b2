// Stand-in for the Play Install Referrer library's client implementation: holds the state (a_4),
// the context (b_3) and the service connection (d). It does not carry the Play Store service's
// protocol, so reading details from a connected service fails with a RemoteException.
package k.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public class b extends a {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    public final Context b_3;
    public b_2 d;
    private IBinder service;

    public b(Context context) {
        b_3 = context.getApplicationContext();
    }

    /** Whether the client is connected to the service. */
    public boolean b() {
        return a_4 == 2 && d != null && service != null;
    }

    @Override
    public Details a() throws RemoteException {
        if (!b()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        throw new RemoteException("Install referrer service protocol is not available in this build.");
    }

    public class b_2 implements ServiceConnection {
        private final c listener;

        public b_2(c listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            a_4 = 2;
            listener.D(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            a_4 = 0;
            listener.D(-1);
        }
    }
}
