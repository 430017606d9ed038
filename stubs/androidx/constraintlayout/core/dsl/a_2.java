// Stands in for library helpers kept in this package (a_2): z is an instanceof check
// (ImmersionBar's delegate host, grpc-okhttp's proxy address), B the name of a ZXing BarcodeFormat
// from its unboxed ordinal + 1.
package androidx.constraintlayout.core.dsl;

import android.app.Activity;

import java.net.InetSocketAddress;

public final class a_2 {
    private static final String[] FORMATS = {"AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128",
            "DATA_MATRIX", "EAN_8", "EAN_13", "ITF", "MAXICODE", "PDF_417", "QR_CODE", "RSS_14",
            "RSS_EXPANDED", "UPC_A", "UPC_E", "UPC_EAN_EXTENSION"};

    public static boolean z(Object o) {
        return o instanceof Activity || o instanceof InetSocketAddress;
    }

    public static String B(int format) {
        return format >= 1 && format <= FORMATS.length ? FORMATS[format - 1] : "null";
    }
}
