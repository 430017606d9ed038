// Stand-in for kotlinx.serialization.json's JsonPrimitive (wb.y); a() is its content.
package wb;

public abstract class y extends j_2 {
    public abstract String a();
}
