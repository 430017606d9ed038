/*
 * Runs a sticker search screen: saved history keywords are shown first, and a submitted query is
 * sent to a Firebase callable whose results fill a three-column grid. historyKeywords is the
 * in-memory history; every change to it is written back through PreferenceStore and pushed to the
 * history adapter as SearchSuggest items. The static search() is the entry point shared by the
 * query and paging callbacks. It relies on the lateinit views that onCreate assigns, so it may run
 * only after onCreate. onCreate also puts a banner ad at the bottom, reusing one held by AdManager
 * when it can.
 */
package com.lanvedor.space.animated.main.module.search

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapters.PaidEventAdapter
import ads.manager.AdManager
import app.callback.CallbackDispatcher
import app.dispatch.ConnectorSource
import search.SearchHistoryListener
import app.net.HttpConnectionStack
import app.sticker.FragmentCallback
import app.sticker3.FirestoreRepository
import app.sticker3.StickerRepository
import app.search.SearchRequest
import api.ApiClient
import searchui.ActionClickListener
import app.stickerui.SpanSizeHelper
import searchui.QueryTextListener
import utils.SearchEventManager
import app.sticker.util2.PreferenceStore

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.firebase.functions.FirebaseFunctions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wang.avi.AVLoadingIndicatorView
import com.lanvedor.space.animated.R
import com.lanvedor.space.animated.main.MainApplication
import com.lanvedor.space.animated.main.basic.BaseActivity
import com.lanvedor.space.animated.main.bean.SearchSuggest
import com.lanvedor.space.animated.main.bean.StickerInfo
import com.lanvedor.space.animated.main.module.search.widget.MySearchAdapter
import com.lanvedor.space.animated.main.module.search.widget.SearchHistoryAdapter

class MySearchActivity : BaseActivity(), SearchHistoryListener {
    /**
     * Each lateinit view is assigned in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchView: SearchView
    lateinit var historyRecyclerView: RecyclerView
    lateinit var resultRecyclerView: RecyclerView
    lateinit var resultAdapter: MySearchAdapter
    lateinit var historyAdapter: SearchHistoryAdapter
    lateinit var loadingView: AVLoadingIndicatorView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var emptyView: TextView
    lateinit var actionButton: TextView
    lateinit var adContainer: FrameLayout
    var historyKeywords: MutableList<String> = mutableListOf()
    /**
     * Empties the list, stores the empty list and refreshes the adapter, in that order, so storage
     * and screen stay in step.
     */
    override fun clearHistory() {
        historyKeywords.clear()
        PreferenceStore.saveHistory(historyKeywords)
        historyAdapter.updateHistory(toSearchSuggests(historyKeywords))
    }

    /**
     * A query that is not present causes no save and no refresh; with duplicates, remove() drops
     * only the first occurrence.
     */
    override fun removeHistory(query: String) {
        if (historyKeywords.contains(query)) {
            historyKeywords.remove(query)
            PreferenceStore.saveHistory(historyKeywords)
            historyAdapter.updateHistory(toSearchSuggests(historyKeywords))
        }
    }

    /**
     * With submit set to true, SearchView calls onQueryTextSubmit on its listener, so a history
     * entry runs a search just as if the user had submitted it.
     */
    override fun fillQuery(query: String) {
        searchView.setQuery(query, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_layout)
        setupWindow()
        searchView = findViewById(R.id.search_view)
        historyRecyclerView = findViewById(R.id.search_history)
        resultRecyclerView = findViewById(R.id.search_result_rv)
        loadingView = findViewById(R.id.loading_sticker)
        refreshLayout = findViewById(R.id.refreshLayout)
        emptyView = findViewById(R.id.result_empty_tv)
        actionButton = findViewById(R.id.action_btn)
        adContainer = findViewById(R.id.search_ad_container)
        // The result list starts empty; the adapter keeps the activity reference it is given.
        resultAdapter = MySearchAdapter().apply {
            stickers = ArrayList<StickerInfo>()
            activity = this@MySearchActivity
        }
        historyAdapter = SearchHistoryAdapter(this)
        resultRecyclerView.adapter = resultAdapter
        resultRecyclerView.layoutManager = GridLayoutManager(this, 3)
        // History uses two columns, and SpanSizeHelper decides how many columns each item spans.
        historyRecyclerView.layoutManager = GridLayoutManager(
            this,
            2
        ).apply {
            spanSizeLookup = SpanSizeHelper(this@MySearchActivity)
        }
        historyRecyclerView.adapter = historyAdapter
        // Together these two calls open the search field already expanded when the screen appears.
        searchView.isIconified = false
        searchView.onActionViewExpanded()
        refreshLayout.setOnLoadMoreListener(FragmentCallback(this, 13))
        // Only load-more paging is enabled; pull-to-refresh is turned off.
        refreshLayout.setEnableRefresh(false)
        findViewById<View>(R.id.back_img).setOnClickListener(ActionClickListener(this, 0))
        actionButton.setOnClickListener(ActionClickListener(this, 1))
        searchView.setOnQueryTextListener(QueryTextListener(this))
        SearchEventManager.get(this).listener = StickerRepository(this, 12)
        // A null result leaves the list empty and the adapter unchanged.
        PreferenceStore.loadHistory()?.let {
            historyKeywords.addAll(it)
            historyAdapter.updateHistory(toSearchSuggests(historyKeywords))
        }

        val stickerDetailAdUnit = AdManager.getInstance().getBannerAdUnitId("sticker_detail_banner")
        // Loads the detail banner only when AdManager holds no view for that unit; SMART_BANNER is
        // the fallback whenever standardBannerSize is null.
        if (!AdManager.getInstance().hasBannerView(stickerDetailAdUnit)) {
            val size = AdManager.standardBannerSize ?: AdSize.SMART_BANNER
            AdManager.getInstance().loadBannerAd(stickerDetailAdUnit, MainApplication.instance, size)
        }

        val searchAdUnitId = AdManager.getInstance().getBannerAdUnitId("search_bottom_ad")
        // A view already held for this unit is reused. Otherwise a new AdView is built, but only
        // if the unit id is not empty; with no held view and an empty id, the container stays
        // empty.
        var bottomAdView: BaseAdView? = AdManager.getInstance().takeBannerView(searchAdUnitId)
        val adSize = AdManager.standardBannerSize ?: AdSize.SMART_BANNER

        // Clears any leftover children so the container holds at most the one banner added below.
        if (adContainer.childCount > 0) {
            adContainer.removeAllViews()
        }

        if (bottomAdView == null && !TextUtils.isEmpty(searchAdUnitId)) {
            val newAdView = AdView(AdManager.getAppContext())
            newAdView.adUnitId = searchAdUnitId
            newAdView.setAdSize(adSize)
            val request = AdManager.createAdRequest()
            newAdView.setOnPaidEventListener(HttpConnectionStack(9))
            newAdView.loadAd(request)
            bottomAdView = newAdView
        }

        if (bottomAdView != null) {
            adContainer.addView(bottomAdView)
        }

        AdManager.getInstance().loadBannerAd(searchAdUnitId, MainApplication.instance, adSize)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Example: "  cat " is trimmed to "cat", sent as {"query": "cat"}, and the loader and
         * result area are shown. A blank "   " trims to "" and changes no view at all. Hiding
         * history with INVISIBLE keeps its layout space.
         */
        @JvmStatic
        fun search(
            activity: MySearchActivity,
            query: String?,
            loadNextPage: Boolean
        ) {
            // A null, empty or blank query does nothing. TextUtils.isEmpty is true for null, which
            // makes the !! below safe.
            if (!TextUtils.isEmpty(query?.trim())) {
                activity.loadingView.visibility = View.VISIBLE
                activity.emptyView.visibility = View.GONE
                activity.historyRecyclerView.visibility = View.INVISIBLE
                activity.refreshLayout.visibility = View.VISIBLE
                val keyword = query!!.trim()
                ApiClient.getInstance()
                // SearchRequest holds the activity and the paging flag, and CallbackDispatcher
                // hands it the callable's task once the continueWith step has finished.
                val callback = SearchRequest(activity, loadNextPage)
                if (!TextUtils.isEmpty(keyword)) {
                    val params = HashMap<String, Any>()
                    params["query"] = keyword
                    // The keyword is logged before the call is sent, so it is recorded even if the
                    // search then fails.
                    FirestoreRepository.logSearch(keyword)
                    // One functions instance per region. The params map carries the trimmed keyword.
                    FirebaseFunctions.getInstance("us-central1").getHttpsCallable("search").call(params)
                        .continueWith(PaidEventAdapter(9)).addOnCompleteListener(CallbackDispatcher(callback, 15))
                    return
                }
            }
        }

        /**
         * Each keyword becomes SearchSuggest(0, keyword), so ["cat", "dog"] gives two items. Any
         * element that is not a non-null String makes the cast throw, and an empty list gives an
         * empty ArrayList.
         */
        @JvmStatic
        fun toSearchSuggests(list: List<*>): ArrayList<SearchSuggest> {
            return ArrayList<SearchSuggest>().apply {
                list.forEach {
                    add(SearchSuggest(0, it as String))
                }
            }
        }

        /**
         * Navigates with the application context rather than an activity. The sticker goes under
         * "sticker", and the cast throws if extras is not a Bundle.
         */
        @JvmStatic
        fun openStickerDetail(sticker: StickerInfo) {
            ConnectorSource(MainApplication.instance).apply {
                path = "/module/sticker/detail"
                type = "type_activity"
                withObject(sticker, "sticker")
                (extras as Bundle).run {
                    putBoolean("fromS", true)
                    putBoolean("shouldUp", false)
                }
            }.navigate()
        }
    }
}
