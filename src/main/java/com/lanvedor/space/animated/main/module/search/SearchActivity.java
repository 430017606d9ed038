/*
 * Runs the search screen. Until a search runs, saved history is shown as suggestions; a search
 * posts the query to a configured endpoint, and results appear in a three-column grid.
 * performSearch switches the views to the loading state, builds a JSON POST and hands the response
 * to a SearchRequestCallback tied to the activity; if no request can be built, it shows the empty
 * state itself. History is kept in suggestions, and each change is saved through PreferenceStore
 * and passed to historyAdapter as SearchSuggest objects. onCreate wires views, adapters and
 * listeners, then loads history and, if none exists yet for the unit, a banner ad.
 */
package com.lanvedor.space.animated.main.module.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.manager.AdManager;

import api.ApiClient;

import callback.SearchRequestCallback;

import com.google.android.gms.ads.AdSize;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.bean.SearchSuggest;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.search.widget.SearchAdapter;
import com.lanvedor.space.animated.main.module.search.widget.SearchHistoryAdapter;

import app.config.AppConfig;

import app.callback.CallbackDispatcher;

import app.callback2.ActionHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

import search.SearchHistoryListener;

import org.json.JSONObject;

import app.sticker3.FirestoreRepository;

import app.dispatch.ConnectorSource;

import searchui.ActionClickListener;
import searchui.QueryTextListener;
import app.stickerui.SpanSizeHelper;


import app.sticker.util2.PreferenceStore;
import utils.SearchEventManager;

public class SearchActivity extends BaseActivity
implements SearchHistoryListener{
    public static final int DEFAULT_MODE = 0;
    public List suggestions = new ArrayList();
    public SearchHistoryAdapter historyAdapter;
    public SearchView searchView;
    public SearchAdapter searchAdapter;
    public RecyclerView resultRecycler;
    public RecyclerView historyRecycler;
    public AVLoadingIndicatorView loadingView;
    public SmartRefreshLayout refreshLayout;
    public TextView emptyView;
    public long cursor;

    /**
     * The views switch to the loading state before the query is checked. For an empty query,
     * nothing runs after that switch: no request is sent and no callback fires. flag is passed
     * through unchanged to the callback.
     */
    public static void performSearch(SearchActivity activity, String query, long cursor, boolean flag){
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.historyRecycler.setVisibility(View.INVISIBLE);
        activity.refreshLayout.setVisibility(View.VISIBLE);
        ApiClient apiClient = ApiClient.getInstance();
        SearchRequestCallback callback = new SearchRequestCallback(activity, flag);
        if(!TextUtils.isEmpty(query)){
            // The query is logged before the URL is checked, so it is logged even when no request
            // can be built.
            FirestoreRepository.logSearch(query);
            String baseUrl = AppConfig.getSearchUrl();
            Request request = null;
            if(!TextUtils.isEmpty(baseUrl)){
                try {
                    JSONObject params = new JSONObject();
                    params.put("keyword", query);
                    // The body always carries keyword, size 100 and enabledKeywordSearch. A cursor
                    // of 0 or less is left out, so a call with cursor 0 sends only those three
                    // keys.
                    params.put("size", 100L);
                    if(cursor > 0L){
                        params.put("cursor", cursor);
                    }
                    params.put("enabledKeywordSearch", true);
                    // withAnimation travels in the URL, not in the JSON body.
                    baseUrl = baseUrl + "?withAnimation=true";
                    String json = params.toString();
                    if(!TextUtils.isEmpty(json)){
                        RequestBody requestBody = RequestBody.create(ApiClient.JSON_MEDIA_TYPE, json);
                        Request.Builder builder = new Request.Builder();
                        builder.url(baseUrl);
                        builder.addHeader("User-Agent", apiClient.getUserAgent());
                        builder.post(requestBody);
                        request = builder.build();
                    }
                }catch(Exception e){
                }
            }
            if(request == null) {
                // The target is the same activity passed in. finishLoadMore(true) ends any pending
                // load-more on the refresh layout before the empty text is shown.
                SearchActivity target = (SearchActivity) callback.target;
                target.loadingView.setVisibility(View.INVISIBLE);
                target.refreshLayout.finishLoadMore(true);
                target.emptyView.setVisibility(View.VISIBLE);
            }else{
                // enqueue runs the call asynchronously on OkHttp's dispatcher. The client and
                // callback are passed along for the response.
                apiClient.httpClient.newCall(request).enqueue(new jb.e0(apiClient, false, callback, 6));
            }
        }
    }

    /**
     * Each string becomes a SearchSuggest with 0 as its first argument, in list order. An empty
     * list gives an empty result.
     */
    public static ArrayList toSuggests(List<String> list){
        ArrayList<SearchSuggest> suggests = new ArrayList();
        for(String item : list){
            suggests.add(new SearchSuggest(0, item));
        }
        return suggests;
    }

    /**
     * Builds a navigation to the sticker detail route. It carries the sticker and two boolean
     * extras, and uses the application instance as its context.
     */
    public static void openStickerDetail(StickerInfo sticker) {
        ConnectorSource connector = new ConnectorSource(MainApplication.instance);
        connector.path = "/module/sticker/detail";
        connector.type = "type_activity";
        connector.withObject(sticker, "sticker");
        connector.extras.putBoolean("fromS", true);
        connector.extras.putBoolean("shouldUp", true);
        connector.navigate();
    }

    @Override
    public final void clearHistory(){
        this.suggestions.clear();
        // The empty list is saved, so the history stays cleared after a restart.
        PreferenceStore.saveHistory(this.suggestions);
        this.historyAdapter.updateHistory(toSuggests(this.suggestions));
    }

    @Override
    public final void removeHistory(String item){
        // The check skips saving when the item is absent. remove(Object) drops only the first
        // matching entry.
        if(this.suggestions.contains(item)){
            this.suggestions.remove(item);
            PreferenceStore.saveHistory(this.suggestions);
            this.historyAdapter.updateHistory(toSuggests(this.suggestions));
        }
    }

    @Override
    public final void fillQuery(String query){
        // Passing true submits the query, so QueryTextListener handles it as if the user had
        // pressed search.
        this.searchView.setQuery(query, true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        setupWindow();
        this.searchView = findViewById(R.id.search_view);
        this.historyRecycler = findViewById(R.id.search_history);
        this.resultRecycler = findViewById(R.id.search_result_rv);
        this.loadingView = findViewById(R.id.loading_sticker);
        this.refreshLayout = findViewById(R.id.refreshLayout);
        this.emptyView = findViewById(R.id.result_empty_tv);
        SearchAdapter adapter = new SearchAdapter();
        adapter.items = new ArrayList();
        adapter.activity = this;
        this.searchAdapter = adapter;
        this.historyAdapter = new SearchHistoryAdapter(this);
        this.resultRecycler.setAdapter(this.searchAdapter);
        GridLayoutManager resultLayoutManager = new GridLayoutManager(this, 3);
        this.resultRecycler.setLayoutManager(resultLayoutManager);
        // History uses two columns, and SpanSizeHelper decides how many each entry spans.
        GridLayoutManager historyLayoutManager = new GridLayoutManager(this, 2);
        historyLayoutManager.setSpanSizeLookup(new SpanSizeHelper(this));
        this.historyRecycler.setLayoutManager(historyLayoutManager);
        this.historyRecycler.setAdapter(this.historyAdapter);
        // These two calls open the search field at once, without waiting for the user to tap it.
        this.searchView.setIconified(false);
        this.searchView.onActionViewExpanded();
        this.refreshLayout.setOnLoadMoreListener(new CallbackDispatcher(this, 14));
        // Only load-more is enabled; pull-to-refresh is turned off.
        this.refreshLayout.setEnableRefresh(false);
        this.findViewById(R.id.back_img).setOnClickListener(new ActionClickListener(this, 0));
        this.findViewById(R.id.action_btn).setOnClickListener(new ActionClickListener(this, 1));
        this.searchView.setOnQueryTextListener(new QueryTextListener(this));
        SearchEventManager.get(this).listener = new ActionHandler(this, 14);
        // If no history is stored, suggestions stays empty and the history adapter is not updated.
        List list = PreferenceStore.loadHistory();
        if(list != null){
            this.suggestions.addAll(list);
            this.historyAdapter.updateHistory(toSuggests(this.suggestions));
        }
        // The banner is loaded only when none exists for this unit id. The size falls back to
        // SMART_BANNER when no standard size is set.
        String bannerUnitId = AdManager.getInstance().getBannerAdUnitId("sticker_detail_banner");
        if(!AdManager.getInstance().hasBannerView(bannerUnitId)){
            AdSize standardSize = AdManager.standardBannerSize;
            if(standardSize == null){
                standardSize = AdSize.SMART_BANNER;
            }
            AdManager.getInstance().loadBannerAd(bannerUnitId, MainApplication.instance, standardSize);
        }
    }
}
