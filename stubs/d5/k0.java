// Stands in for Firebase Performance's proto PerfSession under the name its callers use (d5.k0).
package d5;

public final class k0 {
    public final String a;

    public k0(String sessionId) {
        a = sessionId;
    }
}
