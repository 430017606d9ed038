// Stands in for ZXing's BitMatrix under the name its callers use (f6.b): a width x height grid of set modules.
package f6;

public final class b {
    public final int width;
    public final int height;
    private final boolean[] bits;

    public b(int width, int height) {
        this.width = width;
        this.height = height;
        this.bits = new boolean[width * height];
    }

    public boolean get(int x, int y) {
        return bits[y * width + x];
    }

    public void set(int x, int y) {
        bits[y * width + x] = true;
    }
}
