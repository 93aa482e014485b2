// Stand-in for the Facebook Audience Network SDK load configurations (the object built by
// buildLoadAdConfig().withAdListener(...).build()): no ad ever fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class LoadConfig<L extends AdListener> {
    private final L listener;

    private LoadConfig(L listener) {
        this.listener = listener;
    }

    /** Answers a load of the given ad with "no fill" on the main looper; no listener, no answer. */
    void noFill(Ad ad) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, new AdError(1001, "No fill")));
    }

    public static final class Builder<L extends AdListener> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return new LoadConfig<>(listener);
        }
    }
}
