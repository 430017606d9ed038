// Stands in for Crashlytics' breadcrumb handler under the name its callers use (a3.r): the core it logs to.
package a3;

public final class r {
    public final t_2 a;

    public r(t_2 core) {
        a = core;
    }
}
