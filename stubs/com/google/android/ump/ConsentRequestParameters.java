// Stand-in for the Google User Messaging Platform (not served by the registry): consent needs no form here.
package com.google.android.ump;

public final class ConsentRequestParameters {
    ConsentRequestParameters() {}

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
