/*
 * A click is passed to the screen held in the adapter's activity field, which must implement
 * SearchHistoryListener for the cast to succeed; that screen does the clearing.
 */
package search;

import android.view.View;

import com.lanvedor.space.animated.main.module.search.widget.SearchHistoryAdapter;

/** Clears the whole search history. */
public final class ClearHistoryListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;

    public ClearHistoryListener(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((SearchHistoryListener) adapter.activity).clearHistory();
    }
}
