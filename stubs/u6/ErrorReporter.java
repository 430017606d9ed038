// Stands in for an unidentified library error sink (u6.ErrorReporter): reports an exception from a source.
package u6;

public interface ErrorReporter {
    void report(ErrorSource source, Exception exception);
}
