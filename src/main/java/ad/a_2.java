// The app's task class ad.a_2, with one case per kind. Kind 9 is the app's delivery of a search answer on the main
// thread: the owner is the search call's jb.e0 (kind 6), whose b_4 is the SearchRequestCallback of the SearchActivity
// that asked. The results replace or extend the list, the next cursor is kept for "load more", and the empty text shows
// when the list stays empty.
package ad;

import android.view.View;

import callback.SearchRequestCallback;

import com.lanvedor.space.animated.main.bean.STResponse;
import com.lanvedor.space.animated.main.module.search.SearchActivity;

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
            SearchRequestCallback request = (SearchRequestCallback) ((jb.e0) owner).b_4;
            SearchActivity activity = (SearchActivity) request.target;
            STResponse response = (STResponse) value;
            if (request.clearResults) {
                activity.searchAdapter.items.clear();
            }
            if (response.stickers != null) {
                activity.searchAdapter.items.addAll(response.stickers);
            }
            activity.searchAdapter.notifyDataSetChanged();
            activity.cursor = response.nextCursor;
            activity.loadingView.setVisibility(View.INVISIBLE);
            if (response.nextCursor > 0L) {
                activity.refreshLayout.finishLoadMore(true);
            } else {
                activity.refreshLayout.finishLoadMoreWithNoMoreData();
            }
            activity.emptyView.setVisibility(activity.searchAdapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
