// Stands in for an R8 lambda group (b4.c_2). Kind 11 reports a failed search call on the main thread: the
// owner is the search call's jb.e0 (kind 6), whose b_4 is the search callback, told as an OnFailureListener.
package b4;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;

public final class c_2 implements Runnable {
    private final Object owner;
    private final int kind;

    public c_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ((OnFailureListener) ((jb.e0) owner).b_4).onFailure(new IOException("search request failed"));
        }
    }
}
