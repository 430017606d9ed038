package handler;

import com.lanvedor.space.animated.main.module.game.jsbridge.BridgeWebView;

import app.analytics.Analytics;

/** The game page reports an event by name. */
public final class SendEventHandler implements BridgeWebView.BridgeHandler {
    @Override
    public void handler(String data) {
        if (data != null && !data.isEmpty()) {
            Analytics.logEvent(data);
        }
    }
}
