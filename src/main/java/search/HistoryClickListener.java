/*
 * Each instance carries one history word, captured at construction; a click hands that exact word
 * to the adapter's screen through SearchHistoryListener.fillQuery, so the adapter's activity must
 * implement that interface.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.main.module.search.widget.SearchHistoryAdapter;

/** Searches a word of the history again. */
public final class HistoryClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * Final, so a row rebound to a different word needs a new listener, or a click would search
     * the old word.
     */
    public final String word;

    public HistoryClickListener(SearchHistoryAdapter adapter, RecyclerView.ViewHolder holder, String word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        ((SearchHistoryListener) adapter.activity).fillQuery(word);
    }
}
