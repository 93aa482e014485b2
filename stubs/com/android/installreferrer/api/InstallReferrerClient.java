// Stand-in for the Play Install Referrer library's InstallReferrerClient: getInstallReferrer()
// reads the referrer details from the connected Play Store service.
package com.android.installreferrer.api;

import android.os.RemoteException;

public abstract class InstallReferrerClient {
    /** The setup result codes. */
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;
        public static final int PERMISSION_ERROR = 4;
    }

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;
}
