/*
 * Serves both search screens: a submitted query is trimmed, the screen's history list is reordered
 * and saved, the history adapter gets the new list, focus leaves the SearchView and the screen's
 * own search call runs.
 */
package searchui;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import com.lanvedor.space.animated.main.module.search.MySearchActivity;
import com.lanvedor.space.animated.main.module.search.SearchActivity;

import java.util.List;

import app.sticker.util2.PreferenceStore;

/**
 * A submitted query goes to the front of the saved history (once) and starts a new search on
 * the screen's search service.
 */
public final class QueryTextListener implements SearchView.OnQueryTextListener {
    public final Activity activity;

    public QueryTextListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A null query becomes empty and surrounding spaces are dropped, so " cat " is stored and
        // searched as "cat".
        String word = query == null ? "" : query.trim();
        if (TextUtils.isEmpty(word)) {
            // Blank input is reported as handled, so nothing is saved or searched.
            return true;
        }
        if (activity instanceof SearchActivity) {
            SearchActivity search = (SearchActivity) activity;
            remember(search.suggestions, word);
            search.historyAdapter.updateHistory(SearchActivity.toSuggests(search.suggestions));
            search.searchView.clearFocus();
            // SearchActivity also has its cursor set to 0 before its search starts;
            // MySearchActivity has no such step.
            search.cursor = 0;
            SearchActivity.performSearch(search, word, 0, true);
        } else {
            MySearchActivity search = (MySearchActivity) activity;
            remember(search.getHistoryKeywords(), word);
            search.historyAdapter.updateHistory(MySearchActivity.toSearchSuggests(search.getHistoryKeywords()));
            search.searchView.clearFocus();
            MySearchActivity.search(search, word, false);
        }
        return true;
    }

    private static void remember(List history, String word) {
        // Removing before inserting moves a repeated word instead of duplicating it: history [a,
        // b] with b submitted gives [b, a].
        history.remove(word);
        history.add(0, word);
        // The list is saved after reordering, so the stored order matches the one shown.
        PreferenceStore.saveHistory(history);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView's default handling; nothing is searched
        // until submit.
        return false;
    }
}
