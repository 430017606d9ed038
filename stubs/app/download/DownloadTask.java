// Stands in for the Pangle SDK's internal resumable download task as named here (app.download.DownloadTask):
// the target file and its RandomAccessFile with their lock, the resume offset and expected length, the
// success flag, the request told of progress (cl() data written, zPa() read step done) and the listener
// told of the outcome.
package app.download;

import java.io.File;
import java.io.RandomAccessFile;

public class DownloadTask {
    public final File file;
    public final RandomAccessFile raf;
    public final Object lock = new Object();
    public final Request request;
    public final Listener listener;
    public long startPosition;
    public long contentLength;
    public boolean isSuccess;

    public DownloadTask(File file, RandomAccessFile raf, Request request, Listener listener) {
        this.file = file;
        this.raf = raf;
        this.request = request;
        this.listener = listener;
    }

    public static void notifyFailure(DownloadTask task, int code, String message) {
        task.listener.onFailure(code, message);
    }

    public static void notifyComplete(DownloadTask task) {
        task.listener.onComplete(task.file);
    }

    public interface Request {
        void cl();

        void zPa();
    }

    public interface Listener {
        void onFailure(int code, String message);

        void onComplete(File file);
    }
}
