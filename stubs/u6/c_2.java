// Stands in for a download result under the name its callers use (u6.c_2): b holds the downloaded file's info, whose
// d_3 is the file path.
package u6;

public final class c_2 {
    public final Info b;

    public c_2(Info b) {
        this.b = b;
    }

    public static final class Info {
        public final Object d_3;

        public Info(Object path) {
            d_3 = path;
        }
    }
}
