// Stands in for a task class with one case per kind (c8.a_2); kind 7 is Volley's
// ExecutorDelivery.ResponseDeliveryRunnable. Volley's delivery hooks on Request are not public, so the stand-in runs
// only the follow-up runnable.
package c8;

import com.android.volley.Request;
import com.android.volley.Response;

public final class a_2 implements Runnable {
    private final Request<?> request;
    private final Runnable followUp;

    public a_2(int kind, Request<?> request, Response<?> response, Runnable followUp, boolean unused) {
        this.request = request;
        this.followUp = followUp;
    }

    @Override
    public void run() {
        if (!request.isCanceled() && followUp != null) {
            followUp.run();
        }
    }
}
