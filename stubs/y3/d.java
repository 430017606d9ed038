// Stands in for Firestore's internal model.FieldIndex.Segment (named y3.d here): kind 1 asc, 2 desc, 3 contains.
package y3;

public final class d {
    public final int a;
    public final j_2 b;

    public d(int kind, j_2 fieldPath) {
        a = kind;
        b = fieldPath;
    }
}
