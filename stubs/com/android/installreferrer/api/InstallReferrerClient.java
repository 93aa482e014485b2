// Stand-in for the Play Install Referrer library's InstallReferrerClient: getInstallReferrer()
// reads the referrer details from the connected Play Store service.
package com.android.installreferrer.api;

import android.os.RemoteException;

public abstract class InstallReferrerClient {
    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;
}
