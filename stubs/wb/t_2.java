// Stand-in for kotlinx.serialization.json's JsonNull (wb.t_2), the single instance a.
package wb;

public final class t_2 extends y {
    public static final t_2 a = new t_2();

    private t_2() {}

    @Override
    public String a() {
        return "null";
    }
}
