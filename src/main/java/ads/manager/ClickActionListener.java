/*
 * One click handler shared by several screens. The action code fixed at construction picks the
 * branch, and target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException on click. The branches finish screens, switch a fragment, show an exit-game
 * dialog, or open the privacy screen. Any code other than 0 to 6 handles the search button in
 * MainActivity's quit dialog.
 */
package ads.manager;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.callback2.ActionHandler;
import app.dispatch.ConnectorSource;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.module.ad.SplashAdFragment;
import com.lanvedor.space.animated.main.module.edit.ChoisePicFragment;
import com.lanvedor.space.animated.main.module.edit.CreateStickerActivity;
import com.lanvedor.space.animated.main.module.edit.CutePicFragment;
import com.lanvedor.space.animated.main.module.game.GameContainerActivity;
import com.lanvedor.space.animated.main.module.pack.view.CreatePackActivity;
import com.lanvedor.space.animated.main.module.profile.view.WebViewActivity;

import app.analytics.Analytics;
import app.config.AppConfig;
import dialog.ExitGameDialogListener;
import privacy.PrivacyPolicyHost;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // The main activity is opened first, and the splash activity is then finished unless
            // it is already finishing.
            case 0:
                ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
                connectorSource.path = "/main/main";
                connectorSource.type = "type_activity";
                connectorSource.navigate();
                SplashAdFragment splashAdFragment = (SplashAdFragment) this.target;
                if (!splashAdFragment.getActivity().isFinishing()) {
                    splashAdFragment.getActivity().finish();
                    return;
                }
                return;
            case 1:
                ChoisePicFragment choisePicFragment = (ChoisePicFragment) this.target;
                // The null check covers a fragment that is no longer attached to an activity.
                if (choisePicFragment.getActivity() != null && !choisePicFragment.getActivity().isFinishing()) {
                    choisePicFragment.getActivity().finish();
                    return;
                }
                return;
            case 2:
                CutePicFragment cutePicFragment = (CutePicFragment) this.target;
                // Returns to the picture chooser through the host's CreateStickerActivity target;
                // nothing happens when there is no host.
                ActionHandler actionHandler = cutePicFragment.host;
                if (actionHandler != null) {
                    CreateStickerActivity createStickerActivity = (CreateStickerActivity) actionHandler.target;
                    createStickerActivity.switchFragment(createStickerActivity.choisePicFragment);
                    return;
                }
                return;
            case 3:
                int i = GameContainerActivity.defaultValue;
                GameContainerActivity gameContainerActivity = (GameContainerActivity) this.target;
                // The neutral button exits through ExitGameDialogListener. The negative button has
                // a null listener, so it only closes the dialog and play continues.
                new AlertDialog.Builder(gameContainerActivity).setTitle(R.string.exit_game).setMessage(R.string.exit_game_des).setNeutralButton(R.string.exit, new ExitGameDialogListener(gameContainerActivity, 0)).setNegativeButton(R.string.play, (DialogInterface.OnClickListener) null).show();
                return;
            case 4:
                PrivacyPolicyHost privacyPolicyHost = (PrivacyPolicyHost) this.target;
                // Delegates to the host's privacy manager to open the privacy screen.
                privacyPolicyHost.privacyManager.showPrivacyActivity();
                return;
            // Actions 5 and 6 just close the CreatePackActivity or WebViewActivity passed as
            // target.
            case 5:
                ((CreatePackActivity) this.target).finish();
                return;
            case 6:
                ((WebViewActivity) this.target).finish();
                return;
            // Any other action code, including negative values, treats target as MainActivity.
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                // Any previous quit banner is removed before a new one is loaded.
                mainActivity.dialogContainer.setVisibility(View.GONE);
                if (mainActivity.quiteBannerAdContainer.getChildCount() > 0) {
                    mainActivity.quiteBannerAdContainer.removeAllViews();
                }
                MainActivity.loadQuitBannerAd();
                // Opens the app's own search screen when that is enabled. Otherwise the search
                // module opens only if a search URL is configured. The click is logged in every
                // case.
                if (!AppConfig.isMySearchEnabled()) {
                    if (!TextUtils.isEmpty(AppConfig.getSearchUrl())) {
                        ConnectorSource searchSource = new ConnectorSource(MainApplication.instance);
                        searchSource.path = "/module/search";
                        searchSource.type = "type_activity";
                        searchSource.navigate();
                    }
                } else {
                    ConnectorSource mySearchSource = new ConnectorSource(MainApplication.instance);
                    mySearchSource.path = "/module/my/search";
                    mySearchSource.type = "type_activity";
                    mySearchSource.navigate();
                }
                Analytics.logEvent("event_quit_click_search");
                return;
        }
    }
}
