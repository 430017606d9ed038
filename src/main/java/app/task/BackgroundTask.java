package app.task;

import java.io.IOException;

import context.Resource;

import transport.WriteSession;

/**
 * A runnable whose work is selected by {@code kind}. Subclasses supply the work for each kind.
 */
public abstract class BackgroundTask implements Runnable {
    
    public final Object payload;
    public final int kind;

    /**
     * Creates a new {@code BackgroundTask} whose behavior depends on the given kind:
     * <ul>
     *   <li><b>0</b>: runs {@link #process()} with the current thread renamed to {@code payload}, then calls {@link #finish()}</li>
     *   <li><b>1</b>: attaches the {@link Resource} in {@code payload} while {@link #execute()} runs, then restores the previous one</li>
     *   <li>any other value: runs {@link #write()} for the {@link WriteSession} in {@code payload}, reporting failures to its listener</li>
     * </ul>
     *
     * @param payload Internal data, varies by {@code kind}
     * @param kind specifies the execution behavior
     */
    public BackgroundTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Executes the work specific to this instance's {@code kind} using {@code payload}.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String previousName = Thread.currentThread().getName();
                // The cast sits before the try, so a payload that is not a String throws here and
                // finish() is never called.
                Thread.currentThread().setName((String) payload);
                try {
                    process();
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // set again for code further up the stack to see.
                    Thread.currentThread().interrupt();
                } finally {
                    // The original name is restored and finish() runs even when process() throws
                    // an unchecked exception.
                    Thread.currentThread().setName(previousName);
                    finish();
                }
                break;

            case 1:
                Resource lock = (Resource) payload;
                // attach() hands back the previously attached Resource, which detach() needs in
                // order to put it back.
                Resource previous = lock.attach();
                try {
                    execute();
                } finally {
                    lock.detach(previous);
                }
                break;

            default:
                WriteSession session = (WriteSession) payload;
                try {
                    // A missing sink is reported through the listener as an IOException instead of
                    // calling write().
                    if (session.sink == null) {
                        throw new IOException("Unable to perform write due to unavailable sink.");
                    }
                    write();
                } catch (Exception e) {
                    session.listener.onError(e);
                }
                break;
        }
    }

    /**
     * Subclasses should override {@code write()} to perform a task involving output.
     *
     * <p> Used by every {@code kind} other than 0 and 1.</p>
     */
    public abstract void write();

    /**
     * Subclasses should override {@code process()} to perform the work of {@code kind} 0.
     */
    public abstract void process() throws InterruptedException;

    /**
     * Subclasses should override {@code finish()} to perform cleanup after {@link #process()}
     * completes.
     */
    public abstract void finish();

    /**
     * Subclasses should override {@code execute()} to perform the intended task.
     *
     * <p> Used by {@code kind} 1.</p>
     */
    public abstract void execute();
}
