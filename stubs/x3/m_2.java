// Stands in for Firestore's internal local.QueryPurpose (R8-renamed x3.m_2).
package x3;

public enum m_2 {
    LISTEN, EXISTENCE_FILTER_MISMATCH, LIMBO_RESOLUTION
}
