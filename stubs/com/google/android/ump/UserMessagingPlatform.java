// Stand-in for the Google User Messaging Platform (not served by the registry): consent needs no form here.
// An update finds consent not required (no form to show), so ads may be requested; it reports
// success on the main looper, as the SDK does.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ConsentInformation information;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) {
            information = new ConsentInformation() {
                int status = ConsentStatus.UNKNOWN;

                @Override
                public int getConsentStatus() { return status; }

                @Override
                public boolean isConsentFormAvailable() { return false; }

                @Override
                public boolean canRequestAds() { return status == ConsentStatus.NOT_REQUIRED; }

                @Override
                public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                        OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                    MAIN.post(() -> {
                        status = ConsentStatus.NOT_REQUIRED;
                        onSuccess.onConsentInfoUpdateSuccess();
                    });
                }
            };
        }
        return information;
    }

    /** No form is required, so the listener is told at once that the (absent) form closed. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(() -> listener.onConsentFormDismissed(null));
    }
}
