// Stands in for Volley's Request under the name its callers use (j.HttpRequest), with the delivery hooks Volley keeps
// package-private: the markers logged on it, its cancel flag, finish and the result/error delivery.
package j;

import java.util.ArrayList;
import java.util.List;

public abstract class HttpRequest {
    public final List<String> markers = new ArrayList<>();
    private boolean canceled;
    private boolean finished;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void addMarker(String tag) {
        markers.add(tag);
    }

    public void finish(String tag) {
        addMarker(tag);
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public abstract void deliverResponse(Object result);

    public abstract void deliverError(RequestError error);
}
