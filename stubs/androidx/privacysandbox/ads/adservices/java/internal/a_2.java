// Stands in for a task class with one case per kind, kept in this package (a_2). Kind 11 is Remote Config's
// realtime-stream finish step: the client is no longer in progress. Kind 14 is firebase-common's
// ComponentMonitor factory: it creates the named component through the component's own factory.
package androidx.privacysandbox.ads.adservices.java.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.List;

import realtime.RealtimeStreamClient;

public final class a_2 implements Continuation<List<Task<?>>, Object>, ComponentFactory<Object> {
    private final int kind;
    private final Object owner;
    private final Object value;

    public a_2(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object then(Task<List<Task<?>>> all) {
        synchronized (owner) {
            ((RealtimeStreamClient) owner).setInProgress(false);
        }
        return ((Task<?>) value).isSuccessful() ? ((Task<?>) value).getResult() : null;
    }

    @Override
    public Object create(ComponentContainer container) {
        return ((Component<Object>) value).getFactory().create(container);
    }
}
