// Stand-in for the FFmpeg wrapper library's JNI entry point: runs the system's ffmpeg program on a
// background thread and reports progress from its "time=" output against the duration.
package Jni;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import export.ProgressListener;

public class FFmpegCmd {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");

    /** Starts ffmpeg with args (args[0] is "ffmpeg") and returns at once; durationUs 0 = unknown. */
    public static void exec(final String[] args, final long durationUs, final h.a callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runFfmpeg(args, durationUs, callback.a);
            }
        }, "ffmpeg").start();
    }

    private static void runFfmpeg(String[] args, long durationUs, ProgressListener listener) {
        int exitCode;
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                StringBuilder line = new StringBuilder();
                int ch;
                while ((ch = reader.read()) != -1) {
                    if (ch == '\r' || ch == '\n') {
                        reportProgress(line, durationUs, listener);
                        line.setLength(0);
                    } else {
                        line.append((char) ch);
                    }
                }
                reportProgress(line, durationUs, listener);
            }
            exitCode = process.waitFor();
        } catch (IOException e) {
            exitCode = -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            exitCode = -1;
        }
        if (exitCode == 0) {
            listener.onSuccess();
        } else {
            listener.onError();
        }
    }

    private static void reportProgress(CharSequence line, long durationUs, ProgressListener listener) {
        if (durationUs <= 0) {
            return;
        }
        Matcher m = TIME.matcher(line);
        while (m.find()) {
            double seconds = Integer.parseInt(m.group(1)) * 3600.0 + Integer.parseInt(m.group(2)) * 60.0
                    + Double.parseDouble(m.group(3));
            listener.onProgress((float) Math.min(1.0, seconds * 1_000_000.0 / durationUs));
        }
    }
}
