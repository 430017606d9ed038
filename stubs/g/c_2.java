// Stands in for a class with one case per kind (g.c_2); kind 1 is an Executor that posts to a Handler (Volley's
// delivery executor).
package g;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class c_2 implements Executor {
    private final Handler handler;

    public c_2(Handler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
