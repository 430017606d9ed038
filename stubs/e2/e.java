// Stands in for Guava's BaseEncoding under the name its callers use (e2.e): c is base64(), and c(bytes) encodes.
package e2;

import java.util.Base64;

public final class e {
    public static final e c = new e();

    public String c(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
