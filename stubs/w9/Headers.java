// Stands in for gRPC's Metadata (w9.Headers): header names to values.
package w9;

import java.util.LinkedHashMap;
import java.util.Map;

public class Headers {
    public final Map<String, String> values = new LinkedHashMap<>();
}
