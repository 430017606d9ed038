// Stands in for a task class with one case per kind (androidx.transition.a_2); kind 10 is
// FirebaseRemoteConfig.activate's continuation: the fetched config becomes the activated one when it is new.
// Kind 11 is Remote Config's realtime-stream start: it fails with the installation id or token task's error,
// and otherwise hands on both results.
package androidx.transition;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;

public final class a_2 implements Continuation<List<Task<?>>, Task<Object>> {
    private final Object owner;
    private final Task<Object> fetched;
    private final Task<Object> activated;
    private final int kind;

    public a_2(Object owner, Task<Object> fetched, Task<Object> activated, int kind) {
        this.owner = owner;
        this.fetched = fetched;
        this.activated = activated;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<List<Task<?>>> all) {
        if (kind == 11) {
            if (!fetched.isSuccessful()) return Tasks.forException(fetched.getException());
            if (!activated.isSuccessful()) return Tasks.forException(activated.getException());
            return Tasks.forResult(Arrays.asList(fetched.getResult(), activated.getResult()));
        }
        if (!fetched.isSuccessful() || fetched.getResult() == null) {
            return Tasks.forResult(false);
        }
        if (activated.isSuccessful() && fetched.getResult().equals(activated.getResult())) {
            return Tasks.forResult(false);
        }
        ((f5.b) owner).e.config = fetched.getResult();
        return Tasks.forResult(true);
    }
}
