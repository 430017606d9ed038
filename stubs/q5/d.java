// Stands in for Firestore's internal proto Index.IndexField.Order (named q5.d here).
package q5;

public enum d {
    ORDER_UNSPECIFIED, ASCENDING, DESCENDING
}
