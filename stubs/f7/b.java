// Stands in for OkDownload's CallbackDispatcher taskEnd runnable under the name its callers use (f7.b): hands the end
// cause (unboxed EndCause) and error to the task's listener on the UI thread.
package f7;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

public final class b implements Runnable {
    private final DownloadTask task;
    private final int cause;
    private final Exception error;

    public b(DownloadTask task, int cause, Exception error, int kind) {
        this.task = task;
        this.cause = cause;
        this.error = error;
    }

    @Override
    public void run() {
        task.getListener().taskEnd(task, EndCause.values()[cause - 1], error);
    }
}
