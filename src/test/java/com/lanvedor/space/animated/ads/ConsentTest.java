package com.lanvedor.space.animated.ads;

import android.preference.PreferenceManager;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ads.ConsentFormDismissListener;
import app.ads.ConsentInfoFailureListener;
import app.ads.ConsentInfoSuccessListener;
import app.sticker.util2.PreferenceStore;
import consent.ConsentHolder;

import static org.junit.Assert.*;

/** GDPR consent: the update MainActivity asks for, what a closed form hands on, and the next start. */
public class ConsentTest extends AppTest {
    @Before
    public void noConsentYet() {
        ConsentHolder.consentObject = null;
    }

    /** The main screen refreshes the consent info; once a form closes, every SDK gets consent and the flag is kept. */
    @Test
    public void consentFromTheFormReachesTheSdks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        // not required here (no form): ads may be requested, nothing is stored yet
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, main.consentInformation.getConsentStatus());
        assertTrue(main.consentInformation.canRequestAds());
        assertFalse(PreferenceStore.preferences.contains("user_consent_gdpr"));

        // the callback UMP gives when its form closes
        new ConsentFormDismissListener(new ConsentInfoSuccessListener(main)).onConsentFormDismissed(null);
        idle(100);
        assertTrue(PreferenceStore.preferences.getBoolean("user_consent_gdpr", false));
        assertEquals("1", ConsentHolder.consentObject.getString("gdpr"));
        assertTrue(ConsentHolder.consentObject.getBoolean("gdpr_consent_available"));
        assertTrue(AppLovinPrivacySettings.hasUserConsent(main));
        assertNull(main.consentInformation);
    }

    /** Where GDPR applies and the user refused the ad purposes in the form, every SDK is told there is no consent. */
    @Test
    public void refusalInTheFormReachesTheSdks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "1000000000").commit();
        new ConsentFormDismissListener(new ConsentInfoSuccessListener(main)).onConsentFormDismissed(null);
        assertFalse(ConsentHolder.consentObject.getBoolean("gdpr_consent_available"));
        assertFalse(AppLovinPrivacySettings.hasUserConsent(main));
        assertFalse(PreferenceStore.preferences.getBoolean("user_consent_gdpr", true));
    }

    /** A failed update drops the info, so no form follows and nothing is stored. */
    @Test
    public void failedUpdateShowsNoForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new ConsentInfoFailureListener(main).onConsentInfoUpdateFailure(new FormError(2, "offline"));
        new ConsentInfoSuccessListener(main).onConsentInfoUpdateSuccess();
        idle(500);
        assertNull(main.consentInformation);
        assertFalse(PreferenceStore.preferences.contains("user_consent_gdpr"));
        assertNull(ConsentHolder.consentObject);
    }

    /** On a later start, the stored flag sends consent to the SDKs before any screen opens. */
    @Test
    public void storedConsentIsAppliedAtStart() throws Exception {
        assertNull(ConsentHolder.consentObject);
        PreferenceStore.putValue("user_consent_gdpr", true);
        restartApplication();
        assertEquals("1", ConsentHolder.consentObject.getString("gdpr"));
        assertTrue(AppLovinPrivacySettings.hasUserConsent(RuntimeEnvironment.getApplication()));
    }

    /** The process starts again: MainApplication.onCreate runs once more over the kept preferences. */
    private static void restartApplication() throws Exception {
        java.lang.reflect.Field singleton = com.liulishuo.okdownload.OkDownload.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        ((MainApplication) RuntimeEnvironment.getApplication()).onCreate();
    }
}
