// Stands in for the stream state a gRPC stream listener is told about (w9.CallState); only passed along.
package w9;

public class CallState {
}
