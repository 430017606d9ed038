// Stands in for ZXing's EAN13Writer as R8 renamed it (j6.f): encodes 12 or 13 digits (format 8, EAN-13)
// as a one-row BitMatrix of 95 modules.
package j6;

import java.util.EnumMap;

import c6.d;
import f6.b;

public class f implements d {
    private static final int[][] L = {{3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}};
    /** Which of digits 2-7 use the G (reversed) patterns, by the first digit. */
    private static final int[] FIRST_DIGIT_PARITY = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

    public f(int kind) {
    }

    @Override
    public b l(String contents, int format, EnumMap<?, ?> hints) {
        if (format != 8) throw new IllegalArgumentException("Can only encode EAN_13, but got " + format);
        if (contents == null || !contents.matches("\\d{12,13}")) {
            throw new IllegalArgumentException("Requested contents should be 12 or 13 digits long");
        }
        int sum = 0;
        for (int i = 11; i >= 0; i--) sum += (contents.charAt(i) - '0') * ((11 - i) % 2 == 0 ? 3 : 1);
        int check = (10 - sum % 10) % 10;
        if (contents.length() == 12) contents += check;
        else if (contents.charAt(12) - '0' != check) throw new IllegalArgumentException("Contents do not pass checksum");

        b matrix = new b(95, 1);
        int pos = append(matrix, 0, new int[] {1, 1, 1}, true);
        int parities = FIRST_DIGIT_PARITY[contents.charAt(0) - '0'];
        for (int i = 1; i <= 6; i++) {
            int[] widths = L[contents.charAt(i) - '0'];
            if (((parities >> (6 - i)) & 1) == 1) widths = new int[] {widths[3], widths[2], widths[1], widths[0]};
            pos = append(matrix, pos, widths, false);
        }
        pos = append(matrix, pos, new int[] {1, 1, 1, 1, 1}, false);
        for (int i = 7; i <= 12; i++) pos = append(matrix, pos, L[contents.charAt(i) - '0'], true);
        append(matrix, pos, new int[] {1, 1, 1}, true);
        return matrix;
    }

    /** Writes alternating bar/space runs starting with a bar (startColor) or a space; returns the end. */
    private static int append(b matrix, int pos, int[] widths, boolean startColor) {
        boolean color = startColor;
        for (int width : widths) {
            for (int i = 0; i < width; i++, pos++) {
                if (color) matrix.set(pos, 0);
            }
            color = !color;
        }
        return pos;
    }
}
