/*
 * Builds one mixed list for a search screen: a history header and the given history words, then a
 * trending header and the trending words read from the stored "trending_se" JSON string. Each
 * entry is a SearchSuggest whose type also serves as the view type. Type 0 is a history word, 1 a
 * trending word, 2 the history header and 3 the trending header. updateHistory rebuilds the list,
 * onCreateViewHolder inflates a layout per type, and onBindViewHolder fills in text and attaches
 * listeners that receive this adapter.
 */
package com.lanvedor.space.animated.main.module.search.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.bean.SearchSuggest;

import remote.LocaleSource;

import java.util.ArrayList;
import java.util.List;

import search.HistoryCloseListener;
import search.HistoryClickListener;
import search.TrendingClickListener;
import search.ClearHistoryListener;
import search.SearchHistoryListener;
import search.HistoryHeaderViewHolder;
import search.HistoryViewHolder;
import search.TrendingHeaderViewHolder;
import search.TrendingViewHolder;

import types.StringListType;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    public final BaseActivity activity;
    public final ArrayList history = new ArrayList();

    /**
     * The argument is cast to BaseActivity, so it must be an activity that implements
     * SearchHistoryListener, or the cast throws.
     */
    public SearchHistoryAdapter(SearchHistoryListener activity) {
        this.activity = (BaseActivity) activity;
    }

    /**
     * Returns a new list of type-1 suggestions. It returns null when the stored string is empty,
     * fails to parse, or parses to an empty list, and parse errors are swallowed. For example,
     * ["cat","dog"] gives two type-1 entries.
     */
    public static ArrayList loadTrendingSuggestions() {
        String suggestsString = null;
        List<String> suggestions = null;
        suggestsString = LocaleSource.getInstance().getString("trending_se");
        if (!TextUtils.isEmpty(suggestsString)) {
            try {
                suggestions = (List<String>) new Gson().fromJson(suggestsString, TypeToken.get(new StringListType().type));
            } catch (Exception e) {

            }
        }
        if (suggestions != null && suggestions.size() > 0) {
            ArrayList suggestSearches = new ArrayList();
            for (String word : suggestions) {
                SearchSuggest ss = new SearchSuggest(1, word);
                suggestSearches.add(ss);
            }
            return suggestSearches;
        } else {
            return null;
        }
    }

    /**
     * historyWords must not be null. When it has entries, a type-2 header is inserted at its index
     * 0, so the caller's list changes too. Each loadTrendingSuggestions call re-reads and
     * re-parses the stored string. The type-3 header is added only when trending words exist, so
     * two history words and three trending words give 1+2+1+3 = 7 rows.
     */
    public void updateHistory(ArrayList historyWords) {
        this.history.clear();
        if (historyWords.size() > 0) {
            historyWords.add(0, new SearchSuggest(2, "history"));
            this.history.addAll(historyWords);

        }
        if (loadTrendingSuggestions() != null && loadTrendingSuggestions().size() > 0) {

            history.add(new SearchSuggest(3, ""));

            this.history.addAll(loadTrendingSuggestions());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the item's type lets onCreateViewHolder choose the matching layout.
        return ((SearchSuggest) history.get(position)).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchSuggest searchSuggest = (SearchSuggest) history.get(position);
        // Type-3 rows get nothing bound, because their holder has no views to fill.
        if (searchSuggest.getType() == 0) {

            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            String word = searchSuggest.getWord();
            historyViewHolder.titleTv.setText(word);
            // The close icon and the whole row get separate listeners, each given the adapter, the
            // holder and the word.
            HistoryCloseListener closeListener = new HistoryCloseListener(this, holder, word);
            historyViewHolder.closeImg.setOnClickListener(closeListener);
            historyViewHolder.itemView.setOnClickListener(new HistoryClickListener(this, holder, word));

        } else if (searchSuggest.getType() == 1) {

            TrendingViewHolder trendViewHolder = (TrendingViewHolder) holder;
            trendViewHolder.wordTv.setText(searchSuggest.getWord());
            //点击热搜词
            trendViewHolder.itemView.setOnClickListener(new TrendingClickListener(this, holder, searchSuggest));

        } else if (searchSuggest.getType() == 2) {

            //清除历史记录的逻辑
            HistoryHeaderViewHolder headerViewHolder = (HistoryHeaderViewHolder) holder;
            headerViewHolder.deleteImg.setOnClickListener(new ClearHistoryListener(this));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View historyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item_layout, parent, false);
            HistoryViewHolder historyViewHolder = new HistoryViewHolder(historyView);
            historyViewHolder.titleTv = historyView.findViewById(R.id.history_title_tv);
            historyViewHolder.closeImg = historyView.findViewById(R.id.close_img);
            return historyViewHolder;
        } else if (viewType == 2) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hitory_header_layout, parent, false);
            HistoryHeaderViewHolder headerViewHolder = new HistoryHeaderViewHolder(headerView);
            headerViewHolder.deleteImg = headerView.findViewById(R.id.delete_history);
            return headerViewHolder;
        } else if (viewType == 1) {
            View trendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_word_layout, parent, false);
            TrendingViewHolder trendingViewHolder = new TrendingViewHolder(trendView);
            trendingViewHolder.wordTv = trendView.findViewById(R.id.trending_word_tv);
            return trendingViewHolder;
        } else if (viewType == 3) {
            View trendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_header_layout, parent, false);
            TrendingHeaderViewHolder trendingHeaderViewHolder = new TrendingHeaderViewHolder(trendView);
            return trendingHeaderViewHolder;
        }
        // Any view type outside 0 to 3 returns null, so every entry in history must carry one of
        // those four types.
        return null;
    }
}
