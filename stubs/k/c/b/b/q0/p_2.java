// Stand-in for ExoPlayer's FileDataSource: opening checks the file named by the data spec and
// records its URI in c.
package k.c.b.b.q0;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class p_2 implements g_2 {
    public Uri c;

    @Override
    public long j0(i_2 dataSpec) throws a {
        c = dataSpec.uri;
        String path = dataSpec.uri.getPath();
        if (path == null || !new File(path).isFile()) {
            throw new a(new FileNotFoundException(String.valueOf(path)));
        }
        long available = new File(path).length() - dataSpec.absoluteStreamPosition;
        if (available < 0) {
            throw new a(new IOException("position beyond end of " + path));
        }
        return dataSpec.length == -1 ? available : Math.min(dataSpec.length, available);
    }

    public static class a extends IOException {
        public a(IOException cause) {
            super(cause);
        }
    }
}
