package callback;

import com.lanvedor.space.animated.main.module.search.SearchActivity;

/** One request to the search server: the screen that shows the result and whether it starts a new list. */
public final class SearchRequestCallback {
    public final Object target;
    public final boolean clearResults;

    public SearchRequestCallback(SearchActivity target, boolean clearResults) {
        this.target = target;
        this.clearResults = clearResults;
    }
}
