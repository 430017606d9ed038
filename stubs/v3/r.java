// Stands in for Firestore's internal core.OrderBy (named v3.r here): direction 1 ascending, 2 descending.
package v3;

public final class r {
    public final int a;
    public final y3.j_2 b;

    public r(int direction, y3.j_2 field) {
        a = direction;
        b = field;
    }
}
