package app.util;

/** The page listener a BridgeWebView keeps for its host. */
public interface Listener {
    void onPageFinished(String url);
}
