// Stands in for ZXing's Writer under the name its callers use (c6.d): encodes contents in a barcode format (ZXing's
// BarcodeFormat ordinal + 1) with optional hints.
package c6;

import java.util.EnumMap;

import f6.b;

public interface d {
    b l(String contents, int format, EnumMap<?, ?> hints);
}
