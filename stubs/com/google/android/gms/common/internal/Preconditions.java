// Stand-in for Google Play services' Preconditions: checkNotNull throws with the given message.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static void checkNotNull(Object object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
