// Bridge to ZXing's Data Matrix HighLevelEncoder.lookAheadTest, which is package-private in the served
// com.google.zxing:core; the Data Matrix encoder inlined in app.net.HttpConnectionStack calls it.
package com.google.zxing.datamatrix.encoder;

public final class LookAhead {
    public static int test(CharSequence message, int start, int currentMode) {
        return HighLevelEncoder.lookAheadTest(message, start, currentMode);
    }
}
