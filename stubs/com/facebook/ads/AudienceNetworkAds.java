// Stand-in for the Facebook Audience Network SDK's initializer: there is no network to set up.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
