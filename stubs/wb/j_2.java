// Stand-in for kotlinx.serialization.json's JsonElement (named wb.j_2 here).
package wb;

public abstract class j_2 {
}
