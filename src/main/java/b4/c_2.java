// The app's task class b4.c_2, with one case per kind. Kind 11 is the app's handling of a failed search call on the
// main thread: the owner is the search call's jb.e0 (kind 6), whose b_4 is the SearchRequestCallback; as when no
// request could be sent, loading is hidden, the load is ended and the empty text is shown.
package b4;

import android.view.View;

import callback.SearchRequestCallback;

import com.lanvedor.space.animated.main.module.search.SearchActivity;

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
            SearchActivity activity = (SearchActivity) ((SearchRequestCallback) ((jb.e0) owner).b_4).target;
            activity.loadingView.setVisibility(View.INVISIBLE);
            activity.refreshLayout.finishLoadMore(true);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
