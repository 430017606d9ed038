// Stands in for the PubMatic OpenWrap AdMob adapter's error converter under the name its callers use (d3.t1).
package d3;

import com.google.android.gms.ads.AdError;
import com.pubmatic.sdk.common.POBError;

public final class t1 {
    public static AdError k(POBError error) {
        return new AdError(error.getErrorCode(), error.getErrorMessage(), "com.pubmatic.sdk");
    }
}
