/*
 * Bridge handler that ignores the data sent by the page and asks the game activity to show a
 * rewarded ad.
 */
package handler;

import com.lanvedor.space.animated.main.module.game.GameContainerActivity;
import com.lanvedor.space.animated.main.module.game.jsbridge.BridgeWebView;

/** The game page asks for a rewarded ad. */
public final class ShowRewardAdHandler implements BridgeWebView.BridgeHandler {
    public final GameContainerActivity activity;

    public ShowRewardAdHandler(GameContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data) {
        activity.showRewardAd();
    }
}
