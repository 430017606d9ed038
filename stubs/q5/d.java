// Stands in for Firestore's internal proto Index.IndexField.Order (R8-renamed q5.d).
package q5;

public enum d {
    ORDER_UNSPECIFIED, ASCENDING, DESCENDING
}
