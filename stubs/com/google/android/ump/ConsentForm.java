// Stand-in for the Google User Messaging Platform (not served by the registry): consent needs no form here.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
