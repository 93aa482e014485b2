// Stand-in for the Play Install Referrer library's client implementation: holds the client state,
// the application context and the service connection. It does not carry the Play Store service's
// protocol, so reading details from a connected service fails with a RemoteException.
package com.android.installreferrer.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public class InstallReferrerClientImpl extends InstallReferrerClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int clientState;
    public final Context applicationContext;
    public InstallReferrerServiceConnection serviceConnection;
    private IBinder service;

    public InstallReferrerClientImpl(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Whether the client is connected to the service. */
    public boolean isReady() {
        return clientState == 2 && serviceConnection != null && service != null;
    }

    @Override
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!isReady()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        throw new RemoteException("Install referrer service protocol is not available in this build.");
    }

    public class InstallReferrerServiceConnection implements ServiceConnection {
        private final InstallReferrerStateListener listener;

        public InstallReferrerServiceConnection(InstallReferrerStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            clientState = 2;
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            clientState = 0;
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_DISCONNECTED);
        }
    }
}
