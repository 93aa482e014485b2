// Stand-in for the FFmpeg wrapper library's listener holder passed to Jni.FFmpegCmd.exec.
package h;

import export.ProgressListener;

public class a {
    public final ProgressListener a;

    public a(ProgressListener listener) {
        a = listener;
    }
}
