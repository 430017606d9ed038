// Stands in for OkDownload's CallbackDispatcher runnables, all in one class (f7.a_2): each hands one event to
// the task's listener on the UI thread: connectStart (block index, headers), connectTrialStart (headers) or
// downloadFromBeginning (breakpoint info, unboxed ResumeFailedCause).
package f7;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;

public final class a_2 implements Runnable {
    private final DownloadTask task;
    private final int kind;
    private final int number;
    private final Object value;

    public a_2(DownloadTask task, int blockIndex, Map<?, ?> requestHeaders) {
        this(task, 0, blockIndex, requestHeaders);
    }

    public a_2(DownloadTask task, Map<?, ?> requestHeaders, int kind) {
        this(task, kind, 0, requestHeaders);
    }

    public a_2(DownloadTask task, BreakpointInfo info, int cause) {
        this(task, 1, cause, info);
    }

    private a_2(DownloadTask task, int kind, int number, Object value) {
        this.task = task;
        this.kind = kind;
        this.number = number;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 0:
                task.getListener().connectStart(task, number, (Map<String, List<String>>) value);
                break;
            case 1:
                task.getListener().downloadFromBeginning(task, (BreakpointInfo) value, ResumeFailedCause.values()[number - 1]);
                break;
            default:
                task.getListener().connectTrialStart(task, (Map<String, List<String>>) value);
                break;
        }
    }
}
