// Stand-in for ExoPlayer's DataSource interface and its nested Factory.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataSource {
    /** Opens the source for the given data spec; returns the number of bytes that can be read. */
    long open(DataSpec dataSpec) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
