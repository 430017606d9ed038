package search;

/** A search screen, as its history list talks to it. */
public interface SearchHistoryListener {
    void clearHistory();

    void removeHistory(String query);

    void fillQuery(String query);
}
