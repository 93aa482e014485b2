// Stand-in for ExoPlayer's DataSpec: the URI, start position and length of the data to read.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public class DataSpec {
    final Uri uri;
    final long absoluteStreamPosition;
    final long length;

    /** length -1 means unknown (read to the end). */
    public DataSpec(Uri uri, long absoluteStreamPosition, long position, long length, String key, int flags) {
        // The position, key and flags are dropped here.
        this.uri = uri;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.length = length;
    }
}
