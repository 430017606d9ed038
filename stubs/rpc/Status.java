// Stands in for gRPC's Status as named here (rpc.Status): a code name and a description.
package rpc;

public final class Status {
    public static final Status OK = new Status("OK", null);
    public static final Status UNAVAILABLE = new Status("UNAVAILABLE", null);
    public static final Status FAILURE = new Status("INTERNAL", null);

    public final String code;
    public final String description;

    private Status(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public Status withDescription(String description) {
        return new Status(code, description);
    }

    @Override
    public String toString() {
        return description == null ? code : code + ": " + description;
    }
}
