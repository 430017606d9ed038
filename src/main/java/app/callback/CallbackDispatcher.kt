/*
 * Routes callbacks from several libraries (Firestore and Play services tasks, ad SDK listeners,
 * OkDownload events, list refresh and load-more, color and permission results) through one class.
 * An integer kind and an untyped delegate decide what each call does. Most handlers cast delegate
 * to the one type they expect, so an instance only fits the callbacks that match the delegate it
 * was built with. The kind-only constructor makes its own delegate, and in most kinds that is a
 * one-count latch that the cancel, failure and kind-9 success handlers release. Where one
 * interface method serves several kinds, a when on kind picks the branch.
 */
package app.callback

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory

import ads.scar.ScarAdFactory
import ads.scar.TaskRunnable
import app.callback2.ActionHandler
import app.ads.unit.RewardedAdHolder
import model.TextInfo
import app.edit.dialog.TextEditDialog
import app.sticker.util2.PermissionCallback
import app.listener.SearchListener
import app.dispatch.ConnectorSource
import app.search.SearchRequest
import app.state.LoadState
import ads.core.AdLoadedListener
import ads.core.AdUnitConfig
import app.sticker.ColorSelectListener
import app.sticker3.FirestoreRepository
import app.sticker.FragmentCallback
import app.sticker.PackDeleteListener
import jb.e0
import app.sticker2.TitlePagerAdapter
import app.sticker.util2.PreferenceStore
import app.widget.RefreshListener

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.openwrap.AdMobOpenWrapNativeCustomEventAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.google.firebase.firestore.FirebaseFirestore
import com.liulishuo.okdownload.OkDownload
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.nativead.POBNativeAd
import com.pubmatic.sdk.nativead.POBNativeAdLoader
import com.pubmatic.sdk.nativead.POBNativeAdLoaderListener
import com.lanvedor.space.animated.R
import com.lanvedor.space.animated.main.MainApplication
import com.lanvedor.space.animated.main.bean.TitleInfo
import com.lanvedor.space.animated.main.module.edit.ChoisePicFragment
import com.lanvedor.space.animated.main.module.profile.view.LocalStickerPackActivity
import com.lanvedor.space.animated.main.module.search.MySearchActivity
import com.lanvedor.space.animated.main.module.search.SearchActivity
import com.lanvedor.space.animated.main.module.search.widget.MySearchAdapter
import com.lanvedor.space.animated.main.module.sticker.StickerViewFragment
import com.lanvedor.space.animated.main.module.sticker.TelegramStickerFragment

import d3.t1

import java.io.IOException
import java.io.StringWriter
import java.util.Date
import java.util.Objects
import java.util.concurrent.CountDownLatch

import k5.p_2
import k5.q_2

import org.json.JSONException
import org.json.JSONObject

import p4.o_2

import remote.LocaleSource

import y3.m_2

class CallbackDispatcher : SuccessContinuation<Any?, Any?>, RefreshListener, ColorSelectListener, AdLoadedListener,
    POBNativeAdLoaderListener, OnUserEarnedRewardListener, PAGNativeAdInteractionListener, OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener, n5.b<Any>, SearchListener, OnCompleteListener<Any?>, PermissionCallback,
    ha.a_2<Any>, MediaViewListener, y2.a_2, OnLoadMoreListener {

    /**
     * Chooses branches in onPermissionResult (2 versus other), get (12 versus other), onSuccess (9
     * versus other) and onLoadMore (14 versus other), and picks the delegate in the kind-only
     * constructor.
     */
    val kind: Int

    /**
     * Each handler casts this to the type it needs. It stays null when the (kind, win) constructor
     * is used.
     */
    var delegate: Any? = null

    /**
     * Only kind is kept; win is not stored and delegate stays null.
     */
    constructor(kind: Int, win: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 25 gets the empty index that addCollectionParent fills. Every kind except 11 and 25
        // gets a latch of count one, released by onCanceled, onFailure or a kind-9 onSuccess.
        delegate = when (kind) {
            11 -> nc.l_2(mc.c_2.h)
            25 -> HashMap<String, HashSet<m_2>>()
            else -> CountDownLatch(1)
        }
    }

    /**
     * Groups parent paths under the id that path.f() yields, in the kind-25 map. Returns true only
     * when that parent is new under the id, so a second call with the same path returns false.
     */
    fun addCollectionParent(path: m_2): Boolean {
        // The message states the rule: an odd entry count in path.a, such as 1 or 3, counts as a
        // collection path, and 2 does not.
        zc.b.S(path.a.size % 2 == 1, "Expected a collection path.")
        val collectionId = path.f()
        val parent = path.j() as m_2
        // Only a kind-25 instance holds this map; with any other delegate the cast fails.
        val index = delegate as HashMap<String, HashSet<m_2>>
        var parents = index[collectionId]
        // The first parent seen for an id creates its set lazily.
        if (parents == null) {
            parents = HashSet()
            index[collectionId] = parents
        }
        return parents.add(parent)
    }

    /**
     * When the task wants callbacks on the UI thread, the event is wrapped and posted to the
     * delegate, which must then be a Handler, and the method returns at once.
     */
    fun postBlockHeaders(task: DownloadTask, blockIndex: Int, headers: Map<*, *>) {
        val id = task.id
        Objects.toString(headers)
        if (task.isAutoCallbackToUIThread) {
            (delegate as Handler).post(f7.a_2(task, blockIndex, headers))
            return
        }
        task.listener.javaClass
    }

    /** The list's load-more: the next search page (kind 14) or the next Telegram page (kind 19). */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Any kind other than 14 is treated as the Telegram list, so there delegate must be a
        // TelegramStickerFragment.
        if (kind == 14) onSearch() else (delegate as TelegramStickerFragment).loadStickers(false)
    }

    /**
     * Reads the query text and cursor from the activity on each call, so a load-more continues
     * from wherever the cursor stands now.
     */
    override fun onSearch() {
        val activity = delegate as SearchActivity
        SearchActivity.performSearch(activity, activity.searchView.query.toString(), activity.cursor, false)
    }

    override fun onColorSelected(color: Int) {
        val dialog = delegate as TextEditDialog
        // Creates the text item on first use so the color is kept even before any text exists.
        if (dialog.textItem == null) {
            dialog.textItem = TextInfo()
        }
        dialog.textItem.color = color
        // The color is passed to Context.getColor, so it must be a color resource id, not an ARGB
        // value.
        dialog.inputView.setTextColor(dialog.context.getColor(color))
    }

    override fun onPermissionResult(status: Boolean) {
        when (kind) {
            // Kind 2 loads gallery images only when granted and does nothing on denial.
            2 -> if (status) {
                (delegate as ChoisePicFragment).loadGalleryImages()
            }

            else -> {
                val activity = delegate as LocalStickerPackActivity
                if (status) {
                    // On grant, navigates to the sticker edit route with request code 66.
                    val source = ConnectorSource(MainApplication.instance)
                    source.path = "/module/edit/sticker"
                    source.type = "type_activity"
                    source.navigate(66, activity)
                } else {
                    val requestCode = 66
                    activity.javaClass
                    // On denial, shows a dialog that can't be dismissed by back or outside taps;
                    // its only button runs PackDeleteListener with the activity and 0.
                    AlertDialog.Builder(activity).setTitle(R.string.permission_title)
                        .setMessage(R.string.permission_des).setCancelable(false)
                        .setPositiveButton(R.string.ok, PackDeleteListener(activity, 0)).create().show()
                }
            }
        }
    }

    /**
     * Same UI-thread hand-off as postBlockHeaders, without a block index.
     */
    fun postHeaders(task: DownloadTask, headers: Map<*, *>) {
        val id = task.id
        Objects.toString(headers)
        if (task.isAutoCallbackToUIThread) {
            (delegate as Handler).post(f7.a_2(task, headers, 2))
            return
        }
        task.listener.javaClass
    }

    /**
     * Posts the breakpoint info for one block to the delegate Handler when the task wants
     * UI-thread callbacks.
     */
    fun postBlockInfo(task: DownloadTask, info: BreakpointInfo, blockIndex: Int) {
        val id = task.id
        OkDownload.with().javaClass
        if (task.isAutoCallbackToUIThread) {
            (delegate as Handler).post(f7.a_2(task, info, blockIndex))
            return
        }
        task.listener.javaClass
    }

    override fun get(): Any {
        // Kind 12 builds a Preferences DataStore from the Context in the delegate's a field. Every
        // other kind returns the delegate's e after passing it to sc.d.i.
        when (kind) {
            12 -> {
                val appContext = (delegate as n5.c_2).a as Context
                // On a corruption error, the handler replaces the stored data with what p_2.f
                // supplies instead of failing reads; q_2 with the app context names the file.
                val store = PreferenceDataStoreFactory.create(
                    corruptionHandler = ReplaceFileCorruptionHandler(p_2.f),
                    produceFile = q_2(appContext, 1)
                )
                // Keeps a dependency-injection provider contract: as the message says, a provider
                // not marked @Nullable must not return null.
                if (store == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                return store
            }

            else -> {
                val instance = (delegate as o_2).e as i4.b
                sc.d.i(instance)
                return instance
            }
        }
    }

    /**
     * Writes value as text using the four settings fields of the delegate. An IOException is
     * caught, so the result is whatever reached the writer before the failure.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = delegate as q3.d
            val context = q3.e(writer, config.a, config.b, config.c, config.d)
            context.h(value)
            context.j()
            context.b.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * The double cast requires the delegate to be both an m2.b and an m2.c_2.
     */
    override fun i(bundle: Bundle) {
        (delegate as m2.b as m2.c_2).a("clx", "_ae", bundle)
    }

    /**
     * Loads one page of up to 12 Firestore sticker documents for a title tab. Paging starts after
     * the last snapshot cached for that tab, and the cursor resets when the content language
     * changes. Results and failures go to callbacks built around e0.
     */
    fun queryStickers(info: TitleInfo?, refresh: Boolean) {
        // A counter below 6 is reset to 0, while 6 or more is kept, e.g. 3 becomes 0 and 7 stays
        // 7.
        if (LoadState.getInstance().loadCount < 6) {
            LoadState.getInstance().loadCount = 0
        }

        // This same callback is wrapped for both success and failure further down.
        val callback = e0(this, false, refresh, 11)

        if (info == null) {
            return
        }

        val key = FirestoreRepository.getDisplayTitle(info)

        val cache = FirestoreRepository.cache
        // Refresh drops the tab's cursor, so the page restarts from the top or from the saved key.
        if (refresh) {
            cache.remove(key)
        }

        // Holds the last snapshot of the previous page; null means the first page.
        var prevCursor = cache[key] as DocumentSnapshot?
        var version = LocaleSource.getInstance().getLong("language")
        // An unset or zero language value falls back to 8.
        if (version < 1L) {
            version = 8L
        }

        val requestCache = FirestoreRepository.requestCache
        var query: Query? = null

        // The first request for a key records its language. If a later request sees another
        // language, the key's last-key record and the whole cursor cache for all tabs are cleared.
        // Paging then restarts, e.g. stored 8 and now 3 clears everything and stores 3.
        if (requestCache[key] == null) {
            requestCache[key] = version
        } else if ((requestCache[key] as Long) != version) {
            FirestoreRepository.clearLastKey(key)
            cache.clear()
            requestCache[key] = version
            prevCursor = null
        }

        // Hot and AniHot sort by dCount, and Daily and AniDaily by updateTime, all descending. Hot
        // and Daily use code 200 and the animated tabs use 300.
        if ("Hot" == key) {
            val base = FirestoreRepository.queryStickerByCode(200).whereEqualTo("contentLang", version)
            if (prevCursor == null) {
                val lastHotKey = PreferenceStore.preferences.getLong("last_hot_key", 0L)
                // With no cursor, Hot resumes after the saved last_hot_key only when that key
                // exceeds 200. A saved 150 starts from the top, while 250 starts after 250.
                query = if (lastHotKey > 200L) base.orderBy("dCount", Query.Direction.DESCENDING).startAfter(lastHotKey) else base.orderBy("dCount", Query.Direction.DESCENDING)
            } else {
                query = base.orderBy("dCount", Query.Direction.DESCENDING).startAfter(prevCursor)
            }
        } else if ("Daily" == key) {
            val base = FirestoreRepository.queryStickerByCode(200).whereEqualTo("contentLang", version)
            if (prevCursor == null) {
                val lastKey = PreferenceStore.preferences.getLong("last_daily_key", 0L)
                if (lastKey > 0L) {
                    // The saved key is treated as epoch milliseconds, so a Date can be compared
                    // with updateTime.
                    val date = Date(lastKey)
                    query = base.orderBy("updateTime", Query.Direction.DESCENDING).startAfter(date)
                } else {
                    query = base.orderBy("updateTime", Query.Direction.DESCENDING)
                }
            } else {
                query = base.orderBy("updateTime", Query.Direction.DESCENDING).startAfter(prevCursor)
            }
        } else if ("AniHot" == key) {
            val base = FirestoreRepository.queryStickerByCode(300).whereEqualTo("contentLang", version)
            if (prevCursor == null) {
                val lastKey = PreferenceStore.preferences.getLong("last_animated_hot_key", 0L)
                // Unlike Hot, any positive saved key is used here.
                if (lastKey > 0L) {
                    query = base.orderBy("dCount", Query.Direction.DESCENDING).startAfter(lastKey)
                } else {
                    query = base.orderBy("dCount", Query.Direction.DESCENDING)
                }
            } else {
                query = base.orderBy("dCount", Query.Direction.DESCENDING).startAfter(prevCursor)
            }
        } else if ("AniDaily" == key) {
            val base = FirestoreRepository.queryStickerByCode(300).whereEqualTo("contentLang", version)
            if (prevCursor == null) {
                val lastKey = PreferenceStore.preferences.getLong("last_animated_daily_key", 0L)
                if (lastKey > 0L) {
                    val date = Date(lastKey)
                    query = base.orderBy("updateTime", Query.Direction.DESCENDING).startAfter(date)
                } else {
                    query = base.orderBy("updateTime", Query.Direction.DESCENDING)
                }
            } else {
                query = base.orderBy("updateTime", Query.Direction.DESCENDING).startAfter(prevCursor)
            }
        } else {
            val tags = info.subTags
            // Selected tags take precedence over subTags. With neither set, query stays null and
            // nothing is queried.
            if (tags != null && info.selectedTags != null && info.selectedTags.size > 0) {
                val selectedTags = info.selectedTags
                val collection = FirebaseFirestore.getInstance().collection("stickeres")
                val tagPath = "tag"
                val filtered = collection.whereArrayContainsAny(tagPath, selectedTags).whereEqualTo("contentLang", version)
                if (prevCursor == null) {
                    query = filtered.orderBy("updateTime", Query.Direction.DESCENDING)
                } else {
                    query = filtered.orderBy("updateTime", Query.Direction.DESCENDING).startAfter(prevCursor)
                }
            } else if (info.subTags != null && info.subTags.size > 0) {
                val subTags = info.subTags
                val collection = FirebaseFirestore.getInstance().collection("stickeres")
                val tagPath = "tag"
                val filtered = collection.whereArrayContainsAny(tagPath, subTags).whereEqualTo("contentLang", version)
                if (prevCursor == null) {
                    query = filtered.orderBy("updateTime", Query.Direction.DESCENDING)
                } else {
                    query = filtered.orderBy("updateTime", Query.Direction.DESCENDING).startAfter(prevCursor)
                }
            }
        }

        if (query == null) {
            return
        }

        // Every tab excludes debug documents and asks for at most 12. Success goes through e0 kind
        // 29 with the key, and failure through FragmentCallback kind 27.
        query.whereEqualTo("debug", false).limit(12L).get()
            .addOnSuccessListener(e0(29, key, callback))
            .addOnFailureListener(FragmentCallback(callback, 27))
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): i3.b {
        // getInt throws JSONException when settings_version is missing or not numeric.
        val version = json.getInt("settings_version")
        val transform: i3.d
        // Only version 3 gets v4.b. Any other version, e.g. 2 or 4, logs an error and uses
        // ga.c_2(5).
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = ga.c_2(5)
        } else {
            transform = v4.b(5)
        }
        // The chosen transform receives the delegate, which must be a ga.c_2, together with the
        // json.
        return transform.b(delegate as ga.c_2, json)
    }

    /**
     * cause is 1-based: cause 2 maps to EndCause.values()[1]. A cause of 0 or above the enum size
     * throws ArrayIndexOutOfBoundsException on the direct path.
     */
    fun postError(task: DownloadTask, cause: Int, error: IOException) {
        if (cause == 2) {
            val id = task.id
            Objects.toString(error)
        }
        OkDownload.with().javaClass
        if (task.isAutoCallbackToUIThread) {
            (delegate as Handler).post(f7.b(task, cause, error, 0))
            return
        }
        // Without a UI-thread request, the listener's taskEnd runs on the calling thread.
        task.listener.taskEnd(task, EndCause.values()[cause - 1], error)
    }

    /**
     * Reports the click to the mediation callback in the delegate's f field, and does nothing
     * while that field is null.
     */
    override fun onAdClicked() {
        val callback: MediationAdCallback? = (delegate as g1.k_2).f
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {}

    /**
     * The delegate is a TaskRunnable whose target must be the ScarAdFactory and whose secondary
     * must be the AdUnitConfig; primary is cached under that unit id.
     */
    override fun onAdLoaded() {
        val request = delegate as TaskRunnable
        (request.target as ScarAdFactory).cache.put((request.secondary as AdUnitConfig).unitId, request.primary)
    }

    /**
     * A mapper is built only while adapter.b is non-null; otherwise the received ad is dropped
     * without any callback. The mapper takes over click handling and impression recording and
     * reports no video. prepare then gets a g4.g_2 of kind 16 holding the adapter and mapper.
     */
    override fun onAdReceived(nativeAdLoader: POBNativeAdLoader, nativeAd: POBNativeAd) {
        val adapter = delegate as AdMobOpenWrapNativeCustomEventAdapter
        val context = adapter.b
        val mapper: e1.g_2?
        if (context != null) {
            val clickHandler = ActionHandler(adapter, 5)
            mapper = e1.g_2()
            mapper.a = nativeAd
            mapper.b = context
            mapper.c = clickHandler
            mapper.setOverrideClickHandling(true)
            mapper.setOverrideImpressionRecording(true)
            mapper.setHasVideoContent(false)
        } else {
            mapper = null
        }
        if (mapper != null) {
            mapper.prepare(g4.g_2(16, adapter, mapper))
        }
    }

    /**
     * Reports an impression through the delegate's f callback when one is set.
     */
    override fun onAdShowed() {
        val callback: MediationAdCallback? = (delegate as g1.k_2).f
        if (callback != null) {
            callback.reportAdImpression()
        }
    }

    /**
     * Cancellation releases the latch just as success and failure do, so a waiting thread wakes
     * whatever the outcome.
     */
    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    override fun onComplete(task: Task<Any?>) {
        val request = delegate as SearchRequest
        // A failed task has no result to read; it shows as no results.
        val result = if (task.isSuccessful) task.result as List<Any?>? else null
        val searchActivity = request.activity as MySearchActivity
        // clearResults empties the list first; otherwise results are appended to those already
        // shown.
        if (request.clearResults) {
            val adapter: MySearchAdapter = searchActivity.resultAdapter
            adapter.stickers.clear()
            adapter.notifyDataSetChanged()
        }
        if (result != null && result.size > 0) {
            val adapter: MySearchAdapter = searchActivity.resultAdapter
            (adapter.stickers as MutableList<Any?>).addAll(result)
            adapter.notifyDataSetChanged()
        }
        // The spinner is hidden and load-more is closed with no more data in every case, whether
        // or not anything arrived.
        searchActivity.loadingView.visibility = View.INVISIBLE
        searchActivity.refreshLayout.finishLoadMoreWithNoMoreData()
        if (searchActivity.resultAdapter.stickers.size == 0) {
            searchActivity.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Fullscreen, play, pause and volume events are ignored; among the media view events, only
     * onComplete is relayed.
     */
    override fun onEnterFullscreen(view: MediaView) {

    }

    override fun onExitFullscreen(view: MediaView) {

    }

    /**
     * Converts the error with t1.k and reports failure to the adapter's c callback when one is
     * set.
     */
    override fun onFailedToLoad(nativeAdLoader: POBNativeAdLoader, error: POBError) {
        val callback = (delegate as AdMobOpenWrapNativeCustomEventAdapter).c
        if (callback != null) {
            callback.onFailure(t1.k(error))
        }
    }

    override fun onFailure(exception: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFullscreenBackground(view: MediaView) {

    }

    override fun onFullscreenForeground(view: MediaView) {

    }

    override fun onPause(view: MediaView) {

    }

    override fun onPlay(view: MediaView) {

    }

    /**
     * Pull-to-refresh calls loadStickers with true, while load-more passes false.
     */
    override fun onRefresh() {
        (delegate as TelegramStickerFragment).loadStickers(true)
    }

    override fun onSuccess(status: Any?) {
        when (kind) {
            // Kind 9 only releases the latch. Every other kind turns a page of title documents
            // into TitleInfo items for a StickerViewFragment.
            9 -> (delegate as CountDownLatch).countDown()
            else -> {
                val snapshot = status as QuerySnapshot?
                if (snapshot != null) {
                    val size = snapshot.size()
                    val fragment = (delegate as FragmentCallback).owner as StickerViewFragment
                    if (size > 0) {
                        val items = ArrayList<TitleInfo>()
                        // An exception during conversion ends the loop but keeps the items parsed
                        // before it.
                        try {
                            val iterator = snapshot.iterator()
                            while (iterator.hasNext()) {
                                val item = (iterator.next() as QueryDocumentSnapshot).toObject(TitleInfo::class.java)
                                if (item == null) {
                                    continue
                                }
                                items.add(item)
                            }
                        } catch (e: Exception) {
                        }
                        // The page is applied only while loading is false. New items are appended
                        // to titleInfos, the adapter is rebuilt from the full list, and only the
                        // new items go to pagerAdapter. Then loading becomes true, so a later page
                        // arriving before a reset is discarded.
                        if (!fragment.loading) {
                            if (items.size > 0) {
                                val titles = fragment.titleInfos
                                titles.addAll(items)
                                val adapter: TitlePagerAdapter = fragment.titleAdapter
                                val adapterItems = adapter.titles
                                adapterItems.clear()
                                adapterItems.addAll(titles)
                                adapter.notifyDataSetChanged()
                                fragment.pagerAdapter.setTitles(items)
                            }
                            fragment.loading = true
                        }
                    } else {
                        // An empty page sets loading back to false; a null snapshot changes
                        // nothing.
                        fragment.loading = false
                    }
                }
            }
        }
    }

    /**
     * The reward's type and amount are not passed on; only the fact of earning reaches the
     * holder's listener.
     */
    override fun onUserEarnedReward(reward: RewardItem) {
        (delegate as RewardedAdHolder).rewardListener.onUserEarnedReward()
    }

    override fun onVolumeChange(view: MediaView, volume: Float) {

    }

    /**
     * Runs on the app settings. Null settings log a warning and yield an already completed null
     * task. Otherwise it calls a3.o_2.a on the controller, then m.m with e_3.a, then trySetResult
     * on q. Both paths return a completed task.
     */
    override fun then(data: Any?): Task<Any?> {
        if ((data as i3.b?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val holder = delegate as g4.g_2
        a3.o_2.a(holder.c as a3.o_2)
        val controller = holder.c
        controller.m.m(controller.e_3.a, null)
        controller.q.trySetResult(null)
        return Tasks.forResult(null)
    }

    override fun onComplete(view: MediaView) {
        // Relays the end of video playback to the native mediation callback in the delegate's d
        // field, when set.
        val callback: MediationNativeAdCallback? = (delegate as v0.e).d
        if (callback != null) {
            callback.onVideoComplete()
        }
    }
}
