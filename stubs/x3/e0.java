// Stands in for Firestore's internal local.TargetData (named x3.e0 here).
package x3;

public final class e0 {
    public final v3.z a;
    public final int b;
    public final long c;
    public final m_2 d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public e0(v3.z target, int targetId, long sequenceNumber, m_2 purpose, Object snapshotVersion,
              Object lastLimboFreeSnapshotVersion, Object resumeToken, Object expectedCount) {
        a = target;
        b = targetId;
        c = sequenceNumber;
        d = purpose;
        e = snapshotVersion;
        f = lastLimboFreeSnapshotVersion;
        g = resumeToken;
        h = expectedCount;
    }
}
