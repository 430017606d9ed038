// Stands in for an unidentified library error origin (u6.ErrorSource) passed to an ErrorReporter.
package u6;

public interface ErrorSource {
}
