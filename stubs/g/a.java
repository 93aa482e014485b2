// Stand-in for the FFmpeg wrapper library's track helpers: the index of a MediaExtractor's first
// video (b) or audio (a) track, or -1.
package g;

import android.media.MediaExtractor;
import android.media.MediaFormat;

public class a {
    public static int b(MediaExtractor extractor) {
        return firstTrack(extractor, "video/");
    }

    public static int a(MediaExtractor extractor) {
        return firstTrack(extractor, "audio/");
    }

    private static int firstTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }
}
