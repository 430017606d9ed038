// Stands in for ZXing's package-private datamatrix.encoder.EncoderContext (encoder.JsonEncoderState): the
// message, the position in it, the codewords so far, the chosen symbol size and the next encoding mode.
package encoder;

public final class JsonEncoderState {
    /** Data capacities of the square DataMatrix symbols, smallest first. */
    private static final int[] CAPACITIES = {3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114, 144, 174, 204, 280,
            368, 456, 576, 696, 816, 1050, 1304, 1558};

    public final String message;
    public final StringBuilder codewords;
    public int pos;
    public int newEncoding = -1;
    public SymbolInfo symbolInfo;

    public JsonEncoderState(String message) {
        this.message = message;
        this.codewords = new StringBuilder(message.length());
    }

    public boolean hasMoreCharacters() {
        return pos < message.length();
    }

    public char currentChar() {
        return message.charAt(pos);
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    /** Picks the smallest symbol holding len codewords, keeping the current one while it fits. */
    public void updateSymbolInfo(int len) {
        if (symbolInfo != null && len <= symbolInfo.dataCapacity) return;
        for (int capacity : CAPACITIES) {
            if (capacity >= len) {
                symbolInfo = new SymbolInfo(capacity);
                return;
            }
        }
        throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: " + len);
    }

    public static final class SymbolInfo {
        public final int dataCapacity;

        public SymbolInfo(int dataCapacity) {
            this.dataCapacity = dataCapacity;
        }
    }
}
