// Stands in for Firestore's internal proto DocumentTransform.FieldTransform (R8-renamed into app.util2.h0_2).
package app.util2;

public final class h0_2 {
    public String fieldPath;
}
