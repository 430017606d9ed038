package app.sticker3;

/**
 * Callback that takes key/value results and a separate completion signal.
 */
public interface ResultCallback {
    void onResult(String key, String value);

    void onComplete();
}
