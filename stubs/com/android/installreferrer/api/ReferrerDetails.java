// Stand-in for the Play Install Referrer library's ReferrerDetails: the bundle the service sent.
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
    public final Bundle originalBundle;

    public ReferrerDetails(Bundle originalBundle) {
        this.originalBundle = originalBundle;
    }
}
