/*
 * A click sends the suggestion's word to the adapter's screen through
 * SearchHistoryListener.fillQuery, the same call a history word takes in HistoryClickListener; the
 * adapter's activity must implement that interface.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.main.bean.SearchSuggest;
import com.lanvedor.space.animated.main.module.search.widget.SearchHistoryAdapter;

/** Searches a trending word. */
public final class TrendingClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * getWord() is read at click time, not at construction, so the word sent is whatever the
     * suggestion holds when tapped.
     */
    public final SearchSuggest suggest;

    public TrendingClickListener(SearchHistoryAdapter adapter, RecyclerView.ViewHolder holder, SearchSuggest suggest) {
        this.adapter = adapter;
        this.holder = holder;
        this.suggest = suggest;
    }

    @Override
    public void onClick(View v) {
        ((SearchHistoryListener) adapter.activity).fillQuery(suggest.getWord());
    }
}
