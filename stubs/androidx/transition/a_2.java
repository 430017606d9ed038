// Stands in for an R8 lambda group that R8 placed in this package (androidx.transition.a_2); kind 10 is
// FirebaseRemoteConfig.activate's continuation: the fetched config becomes the activated one when it is new.
package androidx.transition;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public final class a_2 implements Continuation<List<Task<?>>, Task<Object>> {
    private final f5.b owner;
    private final Task<Object> fetched;
    private final Task<Object> activated;

    public a_2(f5.b owner, Task<Object> fetched, Task<Object> activated, int kind) {
        this.owner = owner;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task<Object> then(Task<List<Task<?>>> all) {
        if (!fetched.isSuccessful() || fetched.getResult() == null) {
            return Tasks.forResult(false);
        }
        if (activated.isSuccessful() && fetched.getResult().equals(activated.getResult())) {
            return Tasks.forResult(false);
        }
        owner.e.config = fetched.getResult();
        return Tasks.forResult(true);
    }
}
