// Stands in for a Crashlytics holder under the name its callers use (a3.m_2): the controller (e).
package a3;

public final class m_2 {
    public o_2 e;
}
