/*
 * Each instance carries one history word, captured at construction; a click asks the adapter's
 * screen, cast to SearchHistoryListener, to drop exactly that word through removeHistory.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.main.module.search.widget.SearchHistoryAdapter;

/** Removes one word from the search history. */
public final class HistoryCloseListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * Final, so a row rebound to another word needs a new listener, or a click would remove the
     * old word.
     */
    public final String word;

    public HistoryCloseListener(SearchHistoryAdapter adapter, RecyclerView.ViewHolder holder, String word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        ((SearchHistoryListener) adapter.activity).removeHistory(word);
    }
}
