// Stand-in for ExoPlayer's DefaultDataSourceFactory: hands out file data sources (the stand-in
// has no network source).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    }

    @Override
    public DataSource createDataSource() {
        return new FileDataSource();
    }
}
