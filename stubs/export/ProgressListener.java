// Stand-in for the FFmpeg wrapper library's progress listener.
package export;

public interface ProgressListener {
    void onProgress(float progress);

    void onError();

    void onSuccess();
}
