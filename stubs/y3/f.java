// Stands in for Firestore's internal model.DatabaseId (named y3.f here).
package y3;

public final class f {
    public final String a;
    public final String b;

    public f(String projectId, String database) {
        a = projectId;
        b = database;
    }

    @Override
    public String toString() {
        return "DatabaseId(" + a + ", " + b + ")";
    }
}
