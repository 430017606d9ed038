// Stand-in for Google Mobile Ads (not served by the registry: only the 19.0.1 API, which the calls do not fit).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** Adapter class name to its state; no mediation adapter runs here, so it is empty. */
    Map<String, Object> getAdapterStatusMap();
}
