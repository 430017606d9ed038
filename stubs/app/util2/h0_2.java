// Stands in for Firestore's internal proto DocumentTransform.FieldTransform (named app.util2.h0_2 here).
package app.util2;

public final class h0_2 {
    public String fieldPath;
}
