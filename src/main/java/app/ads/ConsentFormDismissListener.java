package app.ads;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.inmobi.sdk.InMobiSdk;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacySettings;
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
        // This runs whenever the form closes, error or not. Consent reaches the ad SDKs only once
        // ads may be requested.
        if (mainActivity.consentInformation.canRequestAds()) {
            try {
                MetaData metaData = new MetaData(mainActivity);
                metaData.set("gdpr.consent", true);
                metaData.commit();
                AppLovinPrivacySettings.setHasUserConsent(true, mainActivity);
                JSONObject consent = new JSONObject();
                consent.put("gdpr", "1");
                consent.put("gdpr_consent_available", true);
                JSONObject consent_old = privacy.ConsentHolder.consent;
                if (InMobiSdk.isSDKInitialized()) {
                    InMobiSdk.updateGDPRConsent(consent);
                }
                privacy.ConsentHolder.consent = consent;
                VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
                //Mintegral
                MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(mainActivity, 1);
                MobileAds.initialize(MainApplication.instance);
            } catch (Exception e) {
            }
            PreferenceStore.put("user_consent_gdpr", true);
            // With this cleared, ConsentInfoSuccessListener's null check stops the form from being
            // shown again.
            mainActivity.consentInformation = null;
        }
    }
}
