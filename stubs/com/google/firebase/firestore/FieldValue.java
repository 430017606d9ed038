// Stand-in for Cloud Firestore (not served by the registry): a local in-memory store, see FirebaseFirestore.
package com.google.firebase.firestore;

public abstract class FieldValue {
    abstract Object applyTo(Object current);

    /** Adds to the stored number; a missing or non-numeric field counts as 0. */
    public static FieldValue increment(long l) {
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                if (current instanceof Double) {
                    return (Double) current + l;
                }
                return (current instanceof Long ? (Long) current : 0L) + l;
            }
        };
    }

    public static FieldValue increment(double d) {
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                return (current instanceof Number ? ((Number) current).doubleValue() : 0d) + d;
            }
        };
    }
}
