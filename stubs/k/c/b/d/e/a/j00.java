// Stand-in for the Google Mobile Ads task (obfuscated k.c.b.d.e.a.j00) that makes a remote
// rewarded video ad.
package k.c.b.d.e.a;

import android.content.Context;

public class j00 implements d00.a<d5> {
    public j00(d00 client, Context context, ad0 adapterCreator) {
    }

    @Override
    public d5 a() {
        return new d5();
    }
}
