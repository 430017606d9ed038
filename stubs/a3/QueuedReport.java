// Stands in for Crashlytics' CrashlyticsReportWithSessionId (a3.QueuedReport): a report and its id.
package a3;

public final class QueuedReport {
    public final Object report;
    public final String reportId;

    public QueuedReport(Object report, String reportId) {
        this.report = report;
        this.reportId = reportId;
    }
}
