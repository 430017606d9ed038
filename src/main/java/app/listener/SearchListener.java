package app.listener;

/** Asks for the next page of the current search. */
public interface SearchListener {
    void onSearch();
}
