// Stands in for Firestore's internal local.QueryPurpose (named x3.m_2 here).
package x3;

public enum m_2 {
    LISTEN, EXISTENCE_FILTER_MISMATCH, LIMBO_RESOLUTION
}
