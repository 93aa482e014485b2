// Stand-in for the Google Mobile Ads SDK's initializer: there is no network to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context) {
    }
}
