// Stands in for Firestore's AsyncQueue.TimerId under the name its callers use (c4.e).
package c4;

public enum e {
    INDEX_BACKFILL
}
