// Stands in for Crashlytics' BreadcrumbSource under the name its callers use (z2.a_2): registers the breadcrumb
// handler.
package z2;

public interface a_2 {
    void d(a3.r handler);
}
