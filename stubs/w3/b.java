// Stands in for the Pangle AdMob adapter's PangleConstants under the name its callers use (w3.b): h builds an AdError
// in the Pangle SDK's error domain.
package w3;

import com.google.android.gms.ads.AdError;

public final class b {
    public static AdError h(int code, String message) {
        return new AdError(code, message, "com.pangle.ads");
    }
}
