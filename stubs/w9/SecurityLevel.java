// Stands in for gRPC's SecurityLevel (w9.SecurityLevel).
package w9;

public enum SecurityLevel {
    NONE, INTEGRITY, PRIVACY_AND_INTEGRITY
}
