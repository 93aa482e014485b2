// Stand-in for the Play Install Referrer library's InstallReferrerStateListener: D receives the
// setup result code.
package k.a.a.a;

public interface c {
    void D(int responseCode);
}
