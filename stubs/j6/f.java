// Stands in for ZXing's EAN13Writer under the name its callers use (j6.f): hands the encoding on to the served
// com.google.zxing:core EAN13Writer and returns its 95 modules as a one-row matrix (format 8, EAN-13).
package j6;

import com.google.zxing.oned.EAN13Writer;

import java.util.EnumMap;

import c6.d;
import f6.b;

public class f implements d {
    public f(int kind) {
    }

    @Override
    public b l(String contents, int format, EnumMap<?, ?> hints) {
        if (format != 8) throw new IllegalArgumentException("Can only encode EAN_13, but got " + format);
        boolean[] modules = new EAN13Writer().encode(contents);
        b matrix = new b(modules.length, 1);
        for (int x = 0; x < modules.length; x++) {
            if (modules[x]) matrix.set(x, 0);
        }
        return matrix;
    }
}
