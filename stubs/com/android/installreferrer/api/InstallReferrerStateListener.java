// Stand-in for the Play Install Referrer library's InstallReferrerStateListener: receives the
// setup result code.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);
}
