// Stand-in for kotlinx.serialization.json's JsonLiteral (wb.q_2): a number, boolean or string.
package wb;

public final class q_2 extends y {
    private final String content;
    private final boolean isString;

    public q_2(Object body, boolean isString) {
        this.content = body.toString();
        this.isString = isString;
    }

    @Override
    public String a() {
        return content;
    }
}
