package privacy;

import com.lanvedor.space.animated.main.MainApplication;

import app.dispatch.ConnectorSource;

/** A screen with a privacy-policy entry; its manager opens the policy page. */
public class PrivacyPolicyHost {
    public static final class PrivacyManager {
        public void showPrivacyActivity() {
            ConnectorSource connector = new ConnectorSource(MainApplication.instance);
            connector.path = "/module/profile/privacy";
            connector.type = "type_activity";
            connector.navigate();
        }
    }

    public final PrivacyManager privacyManager = new PrivacyManager();
}
