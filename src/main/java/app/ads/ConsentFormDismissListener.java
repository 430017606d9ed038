/*
 * Reacts to the user closing the consent form. Once ads may be requested, it derives one yes/no
 * consent flag from the stored TCF strings and passes it to the Unity, AppLovin, InMobi, Vungle
 * and Mintegral SDKs before starting Mobile Ads. It reaches the activity through the success
 * listener that created it, and at the end it saves the flag and clears the activity's consent
 * reference.
 */
package app.ads;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.inmobi.sdk.InMobiSdk;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacySettings;
import consent.ConsentHolder;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.MainApplication;

import org.json.JSONObject;

import app.sticker.util2.PreferenceStore;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInfoSuccessListener parent;
    public ConsentFormDismissListener(ConsentInfoSuccessListener parent) {
        this.parent = parent;
    }
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        MainActivity mainActivity = parent.activity;
        // When ads still cannot be requested, nothing is written and the activity keeps its
        // consent reference.
        if (mainActivity.consentInformation.canRequestAds()) {
            // Ads may be requested after a refusal too. The user's choice is in the TCF strings the
            // form stores: where GDPR applies, consent to purposes 1, 3 and 4 (store on the device,
            // build and use an ad profile) is what personalised ads need.
            SharedPreferences tcf = PreferenceManager.getDefaultSharedPreferences(mainActivity);
            // Example: with gdprApplies 1, purposes "1011" match because positions 1, 3 and 4 are
            // '1', while "1101" do not; a missing gdprApplies reads as 0 and counts as granted.
            boolean granted = tcf.getInt("IABTCF_gdprApplies", 0) != 1
                    || tcf.getString("IABTCF_PurposeConsents", "").matches("1.11.*");
            // An exception at any step skips the steps after it, but the preference write and the
            // reset below still run.
            try {
                MetaData metaData = new MetaData(mainActivity);
                metaData.set("gdpr.consent", granted);
                metaData.commit();
                AppLovinPrivacySettings.setHasUserConsent(granted, mainActivity);
                JSONObject consent = new JSONObject();
                consent.put("gdpr", "1");
                consent.put("gdpr_consent_available", granted);
                JSONObject consent_old = ConsentHolder.consentObject;
                // InMobi gets the update only when it is already initialized, but the object is
                // kept in ConsentHolder either way.
                if (InMobiSdk.isSDKInitialized()) {
                    InMobiSdk.updateGDPRConsent(consent);
                }
                ConsentHolder.consentObject = consent;
                VunglePrivacySettings.setGDPRStatus(granted, "v1.0.0");
                //Mintegral
                MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(mainActivity, granted ? 1 : 0);
                MobileAds.initialize(MainApplication.instance);
            } catch (Exception e) {
            }
            PreferenceStore.putValue("user_consent_gdpr", granted);
            // Clearing the reference makes later success callbacks skip the form, because the
            // success listener checks for null.
            mainActivity.consentInformation = null;
        }
    }
}
