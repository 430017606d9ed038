// The app's class g2.r, with one case per kind. Kinds 8 and 12 are datatransport's TransportRuntime and
// SchedulerConfig factories, which hold their inputs. Kind 23 is the app's completion step of
// FirestoreRepository.logSearch: an existing search_log entry gets its count raised by one, a missing one is
// written as a new SLog. As Crashlytics' analytics receiver it takes no part here.
package g2;

import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanvedor.space.animated.main.bean.SLog;

public final class r implements r1.b<Object>, OnCompleteListener, y2.b {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public r(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 23 && task.isSuccessful()) {
            String key = (String) b;
            DocumentReference document = ((FirebaseFirestore) a).collection("search_log").document(key);
            DocumentSnapshot snapshot = (DocumentSnapshot) task.getResult();
            if (snapshot != null && snapshot.exists()) {
                document.update("count", FieldValue.increment(1L));
            } else {
                document.set(SLog.buildLog(key, (String) c));
            }
        }
    }

    @Override
    public void onEvent(String name, Bundle params) {
    }
}
