// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdError: the reason a load
// failed.
package com.facebook.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
