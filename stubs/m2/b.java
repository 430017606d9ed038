// Stands in for Firebase's AnalyticsConnector under the name its callers use (m2.b).
package m2;

public interface b {
}
