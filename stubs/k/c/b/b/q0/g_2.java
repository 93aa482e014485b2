// Stand-in for ExoPlayer's DataSource interface and its nested Factory (a).
package k.c.b.b.q0;

import java.io.IOException;

public interface g_2 {
    /** Opens the source for the given data spec; returns the number of bytes that can be read. */
    long j0(i_2 dataSpec) throws IOException;

    interface a {
        g_2 a();
    }
}
