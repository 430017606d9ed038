// Stands in for an R8 lambda group (ad.a_2). Kind 9 delivers a search answer on the main thread: the owner is
// the search call's jb.e0 (kind 6), whose b_4 is the search callback, and that callback gets the STResponse as
// an OnSuccessListener.
package ad;

import com.google.android.gms.tasks.OnSuccessListener;

public final class a_2 implements Runnable {
    private final Object owner;
    private final Object value;
    private final int kind;

    public a_2(Object owner, boolean flag, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 9) {
            ((OnSuccessListener<Object>) ((jb.e0) owner).b_4).onSuccess(value);
        }
    }
}
