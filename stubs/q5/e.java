// Stands in for Firestore's internal proto Index.IndexField (named q5.e here); arrayConfig is an unboxed enum value.
package q5;

public final class e {
    public String fieldPath;
    public d order;
    public int arrayConfig;

    public String h() {
        return fieldPath;
    }

    public d i() {
        return order;
    }

    public int j() {
        return arrayConfig;
    }
}
