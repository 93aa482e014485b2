// Stand-in for the Google Mobile Ads AdRequest (obfuscated k.c.b.d.a.c) and its builder c.a,
// whose field a.d holds test device ids.
package k.c.b.d.a;

import java.util.HashSet;
import java.util.Set;

public final class c {
    public final Set<String> testDevices;

    private c(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class a {
        public final b a = new b();

        public c a() {
            return new c(Set.copyOf(a.d));
        }
    }

    public static final class b {
        public final Set<String> d = new HashSet<>();
    }
}
