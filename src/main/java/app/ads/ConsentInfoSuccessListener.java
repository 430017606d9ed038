/*
 * Shows the consent form after a successful consent-information update. It does so only while the
 * activity still holds its consent reference, the status is REQUIRED and a form is available.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.lanvedor.space.animated.main.MainActivity;

public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;
    public ConsentInfoSuccessListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConsentInfoUpdateSuccess() {
        MainActivity mainActivity = this.activity;
        ConsentInformation consentInformation = mainActivity.consentInformation;
        if (consentInformation != null && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED && mainActivity.consentInformation.isConsentFormAvailable()) {
            // Passing itself lets the dismiss listener reach the activity through this listener's
            // field.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(mainActivity, new ConsentFormDismissListener(this));
        }
    }
}
