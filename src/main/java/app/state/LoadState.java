package app.state;

/** Process-wide count of sticker feed loads. */
public final class LoadState {
    private static final LoadState instance = new LoadState();
    public int loadCount;

    public static LoadState getInstance() {
        return instance;
    }
}
