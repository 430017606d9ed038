// Stands in for grpc-okhttp's HTTP/2 ErrorCode (ba.ErrorCode).
package ba;

public enum ErrorCode {
    NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR, CANCEL
}
