// Stands in for Volley's VolleyError as R8 renamed it (j.RequestError).
package j;

public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }
}
