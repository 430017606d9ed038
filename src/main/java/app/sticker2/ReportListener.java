package app.sticker2;

/** The screen that hosts the report reasons (ReportActivity). */
public interface ReportListener {
}
