// Stands in for io.grpc.Context as named here (context.Resource): attach makes this the current one and
// returns the previous one, which detach restores.
package context;

public class Resource {
    private static final ThreadLocal<Resource> CURRENT = new ThreadLocal<>();

    public Resource attach() {
        Resource previous = CURRENT.get();
        CURRENT.set(this);
        return previous;
    }

    public void detach(Resource toRestore) {
        CURRENT.set(toRestore);
    }
}
