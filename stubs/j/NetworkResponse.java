// Stands in for Volley's Response under the name its callers use (j.NetworkResponse): the parsed result or the error,
// and whether a later response will follow (intermediate).
package j;

public final class NetworkResponse {
    public final Object result;
    public final RequestError error;
    public boolean intermediate;

    public NetworkResponse(Object result, RequestError error) {
        this.result = result;
        this.error = error;
    }
}
