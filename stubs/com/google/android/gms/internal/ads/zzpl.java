// Stand-in for the Google Mobile Ads parcel com.google.android.gms.internal.ads.zzpl that carries
// native ad options to the loader.
package com.google.android.gms.internal.ads;

import k.c.b.d.a.k.b;

public final class zzpl {
    public final b options;

    public zzpl(b options) {
        this.options = options;
    }
}
