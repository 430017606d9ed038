// Stands in for grpc-okhttp's OkHttpClientStream under the name its callers use (z9.j_2): its method (j, whose d is the
// full method name), the use-GET flag (q) and its transport state (n).
package z9;

public final class j_2 {
    public final Method j;
    public boolean q;
    public final i n = new i();

    public j_2(String fullMethodName) {
        j = new Method(fullMethodName);
    }

    public static final class Method {
        public final Object d;

        Method(String fullMethodName) {
            d = fullMethodName;
        }
    }
}
