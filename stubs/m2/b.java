// Stands in for Firebase's AnalyticsConnector as R8 renamed it (m2.b).
package m2;

public interface b {
}
