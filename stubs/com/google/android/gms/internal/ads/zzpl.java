// Stand-in for the Google Mobile Ads parcel com.google.android.gms.internal.ads.zzpl that carries
// native ad options to the loader.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public final class zzpl {
    public final NativeAdOptions options;

    public zzpl(NativeAdOptions options) {
        this.options = options;
    }
}
