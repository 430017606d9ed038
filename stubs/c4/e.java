// Stands in for Firestore's AsyncQueue.TimerId as R8 renamed it (c4.e).
package c4;

public enum e {
    INDEX_BACKFILL
}
