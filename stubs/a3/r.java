// Stands in for Crashlytics' breadcrumb handler as R8 renamed it (a3.r): the core it logs to.
package a3;

public final class r {
    public final t_2 a;

    public r(t_2 core) {
        a = core;
    }
}
