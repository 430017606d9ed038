// Stand-in for kotlinx.serialization.json's JsonElement (R8 name wb.j_2).
package wb;

public abstract class j_2 {
}
