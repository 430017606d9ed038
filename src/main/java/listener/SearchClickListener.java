package listener;

import android.text.TextUtils;
import android.view.View;

import com.lanvedor.space.animated.main.MainApplication;

import app.config.AppConfig;
import app.dispatch.ConnectorSource;

/** Opens the search screen that the config enables: the function search first, else the server search. */
public final class SearchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ConnectorSource connector = new ConnectorSource(MainApplication.instance);
        connector.type = "type_activity";
        if (AppConfig.isMySearchEnabled()) {
            connector.path = "/module/my/search";
        } else if (!TextUtils.isEmpty(AppConfig.getSearchUrl())) {
            connector.path = "/module/search";
        } else {
            return;
        }
        connector.navigate();
    }
}
