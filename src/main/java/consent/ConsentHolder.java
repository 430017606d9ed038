package consent;

import org.json.JSONObject;

/** The GDPR consent object last given to the ad networks. */
public final class ConsentHolder {
    public static JSONObject consentObject;
}
