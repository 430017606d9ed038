// Stands in for Firebase Installations' PersistedInstallationEntry under the name its callers use (k4.b); b is the
// unboxed registration status.
package k4;

public final class b {
    public final String a;
    public final int b;
    public final String c;
    public final String d;
    public final long e_3;
    public final long f;
    public final String g;

    public b(String fid, int status, String authToken, String refreshToken, long expiresInSecs,
             long tokenCreationEpochInSecs, String fisError) {
        a = fid;
        b = status;
        c = authToken;
        d = refreshToken;
        e_3 = expiresInSecs;
        f = tokenCreationEpochInSecs;
        g = fisError;
    }
}
