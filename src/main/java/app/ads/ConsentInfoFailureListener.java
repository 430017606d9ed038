/*
 * Handles a failed consent-information update by clearing the activity's consent reference, so the
 * success listener's null check will not show a form.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.lanvedor.space.animated.main.MainActivity;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final MainActivity activity;
    public ConsentInfoFailureListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        this.activity.consentInformation = null;
    }
}
