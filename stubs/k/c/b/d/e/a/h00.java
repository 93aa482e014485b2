// Stand-in for the Google Mobile Ads task (obfuscated k.c.b.d.e.a.h00) that makes a native ad
// loader builder.
package k.c.b.d.e.a;

import android.content.Context;

public class h00 implements d00.a<w00> {
    public h00(d00 client, Context context, String adUnitId, ad0 adapterCreator) {
    }

    @Override
    public w00 a() {
        return new w00();
    }
}
