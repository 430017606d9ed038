// Stands in for OkHttp's internal concurrent.TaskRunner as named here (concurrent.TaskRunner): the ready
// tasks, taken one at a time, and the backend whose executor runs the runner.
package concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class TaskRunner {
    public static final Logger logger = Logger.getLogger(TaskRunner.class.getName());

    public final Backend backend;
    private final ArrayDeque<QueuedTask> ready = new ArrayDeque<>();

    public TaskRunner(Backend backend) {
        this.backend = backend;
    }

    public synchronized void schedule(QueuedTask task) {
        ready.add(task);
    }

    public QueuedTask nextTask() {
        return ready.poll();
    }

    public static void runTask(TaskRunner runner, QueuedTask task) {
        long delay = task.runOnce();
        if (delay != -1L) {
            synchronized (runner) {
                runner.ready.add(task);
            }
        }
    }

    public static final class Backend {
        public final Executor executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }
    }
}
