// Stands in for Volley's VolleyError under the name its callers use (j.RequestError).
package j;

public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }
}
