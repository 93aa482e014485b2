// Stand-in for the Google Mobile Ads RewardedVideoAdListener (obfuscated k.c.b.d.a.p.a); R is
// "failed to load".
package k.c.b.d.a.p;

import k.c.b.d.e.a.m5;

public interface a {
    void g0();

    void p();

    void w();

    void u();

    void x();

    void R(int errorCode);

    void onRewardedVideoCompleted();

    void h0(m5 reward);
}
