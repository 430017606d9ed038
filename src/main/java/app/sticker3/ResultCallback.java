package app.sticker3;

/**
 * Callback that takes a downloaded file's path and sticker id, and a separate completion signal.
 */
public interface ResultCallback {
    void onResult(String path, String id);

    void onComplete();
}
