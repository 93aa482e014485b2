// Stand-in for ExoPlayer's FileDataSource: opening checks the file named by the data spec and
// records its URI.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileDataSource implements DataSource {
    private Uri uri;

    /**
     * Unlike ExoPlayer's FileDataSource, this stub opens no stream and has no read or close; it
     * only checks the file and counts the bytes.
     */
    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        uri = dataSpec.uri;
        String path = dataSpec.uri.getPath();
        if (path == null || !new File(path).isFile()) {
            throw new FileDataSourceException(new FileNotFoundException(String.valueOf(path)));
        }
        long available = new File(path).length() - dataSpec.absoluteStreamPosition;
        if (available < 0) {
            throw new FileDataSourceException(new IOException("position beyond end of " + path));
        }
        return dataSpec.length == -1 ? available : Math.min(dataSpec.length, available);
    }

    public Uri getUri() {
        return uri;
    }

    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
