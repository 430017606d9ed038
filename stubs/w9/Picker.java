// Stands in for gRPC's LoadBalancer.SubchannelPicker (w9.Picker); only passed along.
package w9;

public class Picker {
}
