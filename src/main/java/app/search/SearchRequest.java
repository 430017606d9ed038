package app.search;

/** One call of the search function: the screen that shows the result, and whether it replaces the list. */
public final class SearchRequest {
    public final Object activity;
    public final boolean clearResults;

    public SearchRequest(Object activity, boolean loadNextPage) {
        this.activity = activity;
        this.clearResults = !loadNextPage;
    }
}
