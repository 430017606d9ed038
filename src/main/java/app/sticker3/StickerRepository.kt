/*
 * Stores user sticker packs and small string lists in a SQLite table named sticker, and also acts
 * as a general-purpose adapter that forwards ad, refresh, search-focus, crash-breadcrumb and task
 * callbacks or decodes stored records into query and document objects. Which role an instance
 * plays is fixed by the kind code passed to a constructor, and every method casts the untyped
 * delegate to the collaborator that role needs, so calling a method that does not match the
 * delegate throws ClassCastException. Sticker data goes through getInstance, which pairs a
 * repository with a StickerDbHelper; pack rows carry type "type_ugc_pack" and list rows
 * "type_cache_info", both holding JSON in the value column and written with INSERT OR REPLACE.
 * Pack edits load the stored JSON, or the bundled default pack when no row exists yet, rewrite its
 * stickers array, increment image_data_version and write the whole pack back. The static
 * application field must be set before any asset or database work.
 */
package app.sticker3

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import a3.r
import a3.s_2
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.dispatch.u_2
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.BaseAdListener
import com.vungle.mediation.VungleInterstitialAdapter
import com.lanvedor.space.animated.main.MainApplication
import com.lanvedor.space.animated.main.bean.StickerInfo
import com.lanvedor.space.animated.main.module.search.MySearchActivity
import com.lanvedor.space.animated.main.module.sticker.StickerFragment
import com.lanvedor.space.animated.main.module.sticker.StickerViewFragment
import com.lanvedor.space.animated.main.module.sticker.TelegramStickerFragment
import com.lanvedor.space.animated.main.pack.StickerPack
import d5.k0
import d5.o0_2
import d5.r0
import com.android.volley.Request
import j.x_2
import jb.e0
import k5.q_2
import o5.n_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import p1.k_2
import p1.m_2
import p4.o_2
import app.util2.h0_2
import app.util2.q2_2
import v3.t_2
import v3.v_2
import v3.w
import v3.y
import w9.z0_2
import y3.h_2
import y3.j_2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor

/**
 * Implements many unrelated callback interfaces at once; an instance can serve only the overrides
 * whose cast matches the delegate it holds.
 */
class StickerRepository : SuccessContinuation<i3.b?, Void?>, d9.CuteImageListener, e4.b, BiddingTokenCallback,
    PAGInterstitialAdInteractionListener, Continuation<Bundle?, String?>, x_2, jb.e<Any?>, n5.b<Any>, app.search.OnFocusListener, r1.b<Any>,
    t7.e, t7.d, ha.a_2<Any>, BaseAdListener, y2.b, z2.a_2, OnFailureListener, OnRefreshListener {
    /**
     * Role code fixed at construction; get(), toString() and onRefresh(RefreshLayout) branch on
     * it, e.g. 17 sends a pull-to-refresh to the Telegram fragment and 25 makes toString print the
     * list built by add().
     */
    @JvmField
    val kind: Int

    /**
     * Collaborator for the current role, typed Any so one class can hold a database helper,
     * fragment, ad adapter, executor, Trace or context; d() replaces it at runtime.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Forwards the collected token, null included, to the SignalCallbacks held in delegate.
     */
    override fun onBiddingTokenCollected(token: String?) {
        val callback: SignalCallbacks = delegate as SignalCallbacks
        callback.onSuccess(token)
    }

    /**
     * Records an analytics event as a breadcrumb only when an event receiver was registered
     * through d(); a JSONException while serializing a parameter only logs a warning and the event
     * is dropped.
     */
    override fun onEvent(name: String, bundle: Bundle) {
        val handler = delegate as r?
        if (handler != null) {
            try {
                // The breadcrumb text is the "$A$:" prefix followed by the event JSON built by
                // buildEventJson.
                val jsonEvent = "\$A\$:" + buildEventJson(bundle, name)
                val core: a3.t_2 = handler.a
                // The value passed on is relative to core.d rather than absolute, e.g. a clock of
                // 10000 with core.d at 8500 gives 1500.
                val timestamp = System.currentTimeMillis() - core.d
                core.o.a.a(s_2(core, timestamp, jsonEvent, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Turns a reply Bundle into a token or an IOException, checking keys in a fixed order:
     * registration_id, then unregistered, then error. So {unregistered: "x"} returns "x" even if
     * an error key is also present, {error: "RST"} throws INSTANCE_ID_RESET, {error: "TIMEOUT"}
     * throws an IOException with that message, and a bundle with none of these keys is logged and
     * reported as SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Bundle?>): String? {
        // Throws if an exceptional exception was encountered retrieving info.
        val bundle = task.getResult(IOException::class.java)
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        val token = bundle.getString("registration_id")
        if (token != null) {
            return token
        }
        var unregistered = bundle.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        // The same variable is reused to hold the error field; "RST" is matched before the generic
        // error case so it gets its own message.
        unregistered = bundle.getString("error")
        if ("RST" == unregistered) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (unregistered != null) {
            throw IOException(unregistered)
        }
        // Reached only when none of the three keys is present; the capacity adds 21, the length of
        // the "Unexpected response: " prefix.
        val valueOf = bundle.toString()
        Log.w(
            "FirebaseInstanceId",
            a0.a_2.p(StringBuilder(valueOf.length + 21), "Unexpected response: ", valueOf),
            Throwable()
        )
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    /**
     * Clears the loading flag of the StickerViewFragment reached through the FragmentCallback
     * delegate; the exception itself is not inspected.
     */
    override fun onFailure(e: Exception) {
        val delegate = this.delegate as app.sticker.FragmentCallback
        val fragment = delegate.owner as StickerViewFragment
        fragment.loading = false
    }

    /**
     * Marks the request delivered and tags it "post-response" on the calling thread, then hands
     * request, response and runnable to the Executor held in delegate, so the remaining delivery
     * work runs on whatever thread that executor uses.
     */
    fun deliverResponse(request: Request<*>, response: com.android.volley.Response<*>, runnable: ad.a_2) {
        request.markDelivered()
        request.addMarker("post-response")
        val task = c8.a_2(7, request, response, runnable, false)
        (delegate as Executor).execute(task)
    }

    /**
     * The Vungle callbacks below read the listener through VungleInterstitialAdapter.k, calling it
     * twice; nothing is forwarded while it returns null, and the adapter itself is passed as the
     * first argument.
     */
    override fun onAdClicked(ad: BaseAd) {
        val delegate = this.delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(delegate) != null) {
            VungleInterstitialAdapter.k(delegate)!!.onAdClicked(delegate)
        }
    }

    /**
     * The callbacks taking no arguments use the g1.h_2 delegate and report through its e field,
     * doing nothing when e is null.
     */
    override fun onAdClicked() {
        val delegate = this.delegate as g1.h_2
        val callback = delegate.e
        callback?.reportAdClicked()
    }

    override fun onAdDismissed() {
        val delegate = this.delegate as g1.h_2
        val callback = delegate.e
        callback?.onAdClosed()
    }

    /**
     * The end of the ad is reported to the listener as onAdClosed.
     */
    override fun onAdEnd(ad: BaseAd) {
        val delegate = this.delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(delegate) != null) {
            VungleInterstitialAdapter.k(delegate)!!.onAdClosed(delegate)
        }
    }

    /**
     * Converts the Vungle error, logs it and forwards it to the listener when one is set.
     */
    override fun onAdFailedToLoad(ad: BaseAd, adError: VungleError) {
        val error = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
        val delegate = this.delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(delegate) != null) {
            VungleInterstitialAdapter.k(delegate)!!.onAdFailedToLoad(delegate, error)
        }
    }

    /**
     * A play failure is only logged; unlike a load failure it is not forwarded.
     */
    override fun onAdFailedToPlay(ad: BaseAd, adError: VungleError) {
        val error = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
    }

    /**
     * Impressions from this listener are not forwarded; on the g1.h_2 path onAdShowed reports them
     * instead.
     */
    override fun onAdImpression(ad: BaseAd) {}
    override fun onAdLeftApplication(ad: BaseAd) {
        val delegate = this.delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(delegate) != null) {
            VungleInterstitialAdapter.k(delegate)!!.onAdLeftApplication(delegate)
        }
    }

    override fun onAdLoaded(ad: BaseAd) {
        val delegate = this.delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(delegate) != null) {
            VungleInterstitialAdapter.k(delegate)!!.onAdLoaded(delegate)
        }
    }

    /**
     * Reports opened before impression, in that order, and only when the callback field is set.
     */
    override fun onAdShowed() {
        val delegate = this.delegate as g1.h_2
        val callback = delegate.e
        if (callback != null) {
            callback.onAdOpened()
            delegate.e!!.reportAdImpression()
        }
    }

    /**
     * The start of the ad is reported to the listener as onAdOpened.
     */
    override fun onAdStart(ad: BaseAd) {
        val delegate = this.delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(delegate) != null) {
            VungleInterstitialAdapter.k(delegate)!!.onAdOpened(delegate)
        }
    }

    /** SmartRefreshLayout's pull to refresh: the Telegram list (kind 17) or the sticker list. */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Any kind other than 17 goes to onRefresh(), which needs a StickerFragment delegate.
        if (kind == 17) resetView() else onRefresh()
    }

    /**
     * Re-runs the sticker query for the fragment's current title through its page loader.
     */
    override fun onRefresh() {
        val fragment = delegate as StickerFragment
        fragment.pageLoader.queryStickers(fragment.titleInfo, true)
    }

    /**
     * Removes each value from the stored list under picName and writes back only if the size
     * changed. Matching uses equals against the stored strings, so ["a","b","c"] minus ("b","z")
     * becomes ["a","c"] and is saved, while removing only "z" writes nothing. An empty picName
     * makes getCacheInfo return null and the !! throws.
     */
    fun removeFromCache(picName: String?, vararg value: Any) {
        val cacheInfo = getCacheInfo(picName)
        val lastSize = cacheInfo!!.size.toLong()
        for (item in value) {
            cacheInfo.remove(item)
        }
        if (cacheInfo.size.toLong() != lastSize) {
            saveCacheInfo(picName, cacheInfo)
        }
    }

    /**
     * With null settings the problem is logged and an already completed task is returned so the
     * chain continues; otherwise the returned task completes when both tasks given to
     * Tasks.whenAll complete, and fails if either fails.
     */
    override fun then(settings: i3.b?): Task<Void?> {
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return Tasks.forResult(null)
        }
        val delegate = this.delegate as a3.m_2
        val that: a3.o_2 = delegate.e
        return Tasks.whenAll(a3.o_2.a(that), that.m.m(that.e_3.a, null))
    }

    /**
     * Builds the key set for a target. When view.g has an entry for the id with its b flag set,
     * the answer comes from that entry's a field; otherwise it starts from h_2.c and merges in the
     * key sets of every query view that view.d lists for the target, skipping queries absent from
     * view.c.
     */
    fun getKeysForTargetId(targetId: Int): l3.e<h_2> {
        val view: y = (delegate as w).b()
        val queryData = view.g.get(targetId)
        var result: l3.e<h_2>
        if (queryData != null && queryData.b) {
            result = h_2.c.a(queryData.a)
        } else {
            result = h_2.c
            val queriesByTarget = view.d
            if (queriesByTarget.containsKey(targetId)) {
                for (targetKey in queriesByTarget.get(targetId) as List<t_2>) {
                    val queryViews = view.c
                    if (queryViews.containsKey(targetKey)) {
                        var targetKeys: l3.e<h_2> = (queryViews.get(targetKey) as v_2).c.e_3
                        // Insert the smaller set into the larger one.
                        if (result.a.size() >= targetKeys.a.size()) {
                            val temp = targetKeys
                            targetKeys = result
                            result = temp
                        }
                        // After the swap result holds the smaller set and each a(...) call returns
                        // the set that is kept, e.g. 10 collected keys and a view of 3 cost 3
                        // insertions rather than 10.
                        val iterator = result.iterator()
                        while (iterator.hasNext()) {
                            targetKeys = targetKeys.a(iterator.next())
                        }
                        result = targetKeys
                    }
                }
            }
        }
        return result
    }

    /**
     * Focus shows the search history and hides the results, with the empty view removed from
     * layout by GONE; losing focus shows the results again but leaves the empty view as it is.
     * INVISIBLE keeps the hidden list's space in the layout.
     */
    override fun onFocusChanged(hasFocus: Boolean) {
        val delegate = this.delegate as MySearchActivity
        if (hasFocus) {
            delegate.historyRecyclerView.visibility = View.VISIBLE
            delegate.refreshLayout.visibility = View.INVISIBLE
            delegate.emptyView.visibility = View.GONE
        } else {
            delegate.historyRecyclerView.visibility = View.INVISIBLE
            delegate.refreshLayout.visibility = View.VISIBLE
        }
        val text = ">>>"
        Log.d("on focus", text)
    }

    /**
     * Reloads the Telegram sticker list; pull-to-refresh also lands here for kind 17.
     */
    override fun resetView() {
        val delegate = this.delegate as TelegramStickerFragment
        delegate.loadStickers(false)
    }

    // Runs the wrapped block against a safe collector and releases it once the block has finished.
    override fun collect(collector: jb.f<Any?>, continuation: ma.f<Any?>): Any? {
        var frame: jb.a_2? = null
        // A continuation passed back in is reused only when it is this method's own frame type
        // with the sign bit of its label set; any other continuation gets a fresh frame.
        if (continuation is jb.a_2) {
            val label = continuation.d
            // Clearing the sign bit recovers the stored state, e.g. a label of Int.MIN_VALUE + 1
            // becomes 1.
            if ((label and Int.MIN_VALUE) != 0) {
                continuation.d = label - Int.MIN_VALUE
                frame = continuation
            }
        }
        if (frame == null) {
            frame = jb.a_2(this, continuation)
        }
        val result = frame.b
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val safeCollector: oa.c_2
        // State 0 is the first entry and state 1 a resumption after the block suspended; any other
        // state is an error.
        when (frame.d) {
            0 -> {
                i2.b.L(result)
                val newCollector = kb.t_2(collector, frame.context)
                try {
                    frame.a = newCollector
                    frame.d = 1
                    // State and collector are stored in the frame before invoking, so if the block
                    // suspends the resumed call finds them in state 1.
                    if ((delegate as Function2<Any?, Any?, Any?>).invoke(newCollector, frame) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    // The collector is released on failure as well as on success.
                    newCollector.releaseIntercepted()
                    throw e
                }
                safeCollector = newCollector
            }
            1 -> {
                safeCollector = frame.a
                try {
                    i2.b.L(result)
                } catch (e: Throwable) {
                    safeCollector.releaseIntercepted()
                    throw e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached when the block finishes without suspending or after a resumption; on this path
        // the collector is released once.
        safeCollector.releaseIntercepted()
        return Unit
    }

    /**
     * Replaces the delegate with the event receiver that onEvent reads; level 3 is Log.DEBUG, so
     * the message appears only when debug logging is enabled for the tag.
     */
    override fun d(eventListener: r?) {
        delegate = eventListener
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null
            )
        }
    }

    /**
     * Produces an object for the current kind, each branch reading its input from delegate. Kinds
     * 4, 10, 13 and 15 have their own branches; every other kind takes the delegate's d field,
     * passes it to sc.d.i and returns it.
     */
    override fun get(): Any {
        when (kind) {
            4 -> {
                val storage = (delegate as e4.c_2).b as d4.h_2
                return d4.g_2(storage)
            }
            10 -> {
                val appContext = (delegate as n5.c_2).a as Context
                // Every call builds a new DataStore; the library allows only one active instance
                // per file, so this must not be called twice for the same file while the first is
                // in use. A corrupt file is handled through ReplaceFileCorruptionHandler instead
                // of failing reads.
                return PreferenceDataStoreFactory.create(
                    corruptionHandler = ReplaceFileCorruptionHandler(k5.p_2.e),
                    produceFile = q_2(appContext, 0)
                )
            }
            13 -> {
                val store = (delegate as ha.a_2<*>).get() as DataStore<Preferences>
                return n_2(store)
            }
            15 -> {
                val context = (delegate as e4.c_2).b as Context
                return q1.d(context, ga.c_2(17), f4.f(17))
            }
            else -> {
                val intercepted = (delegate as o_2).d as i4.b
                sc.d.i(intercepted)
                return intercepted
            }
        }
    }

    /**
     * Kind 25 comes from the no-argument constructor and prints the "name=value" entries gathered
     * by add(); other kinds use the default form.
     */
    override fun toString(): String {
        return when (kind) {
            25 -> (delegate as ArrayList<*>).toString()
            else -> super.toString()
        }
    }

    /**
     * Leaves delegate null; getInstance uses kind 0 and assigns the database helper afterwards.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Sets up the list that add() fills and toString() prints.
     */
    constructor() {
        kind = 25
        delegate = ArrayList<Any?>()
    }

    /**
     * General form, also used internally with kind 22 for subtraces and kind 15 for the context
     * provider.
     */
    constructor(o: Any?, kind: Int) {
        this.kind = kind
        delegate = o
    }

    /**
     * Kind 8 keeps an object built around the handler, not the handler itself.
     */
    constructor(handler: Handler) {
        kind = 8
        delegate = g.c_2(handler, 1)
    }

    /**
     * The block must also be an oa.j_2 or the cast throws ClassCastException.
     */
    constructor(block: Function2<*, *, *>) {
        kind = 9
        delegate = block as oa.j_2
    }

    /**
     * Kind 1 keeps the crashlytics object as delegate, which then(settings) casts back; name is
     * not stored.
     */
    constructor(crashlytics: a3.m_2, name: String?) {
        kind = 1
        delegate = crashlytics
    }

    /**
     * Copies every sticker image named in the pack JSON from assets/defaultpack into internal
     * storage, recording each name in the "download_sticker" list, then copies the tray image. Any
     * exception, such as a null pack, a missing stickers array or a missing asset, ends the copy
     * silently and leaves the files already copied in place.
     */
    fun downloadStickerFiles(packObj: org.json.JSONObject?) {
        try {
            val stickersArr = packObj!!.optJSONArray("stickers")
            val assetManager = application!!.assets
            for (i in 0 until stickersArr.length()) {
                val `object` = stickersArr.getJSONObject(i)
                val imageFile = `object`.optString("image_file", "")
                val inputStream = assetManager.open("defaultpack/" + imageFile)
                app.sticker.util2.StickerUtils.saveStreamToInternalFile(imageFile, inputStream)
                // Names go through addToCache, so repeated runs do not duplicate entries in the
                // list.
                addToCache("download_sticker", imageFile)
            }
            val imageFile = packObj.optString("tray_image_file", "")
            val trayStream = assetManager.open("defaultpack/" + imageFile)
            app.sticker.util2.StickerUtils.saveStreamToInternalFile(imageFile, trayStream)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Adds a sticker to the "my_space_stickers" pack and returns the saved pack, or null on
     * failure. With no stored pack yet, the bundled default pack is loaded and its files copied
     * first. The new entry goes to the front, the list is capped at 30 and, if exactly 6 remain,
     * the bundled default stickers are dropped; if the sticker is already in the pack the list is
     * kept as it is. Either way the version goes up by one and the pack is written back.
     */
    fun addStickerToPack(sticker: StickerInfo): StickerPack? {
        var bCreatePack = false
        var packStr = ""
        // Looks for an existing pack row by id; a database error here returns null before anything
        // is changed.
        bCreatePack = try {
            containsCacheKey("my_space_stickers")
        } catch (e: java.lang.Exception) {
            return null
        }
        val repository = delegate as StickerDbHelper
        try {
            var packObj: org.json.JSONObject?
            if (bCreatePack) {
                val packInfo = repository.findStickerById("my_space_stickers")
                // A missing row makes this throw inside the try, so the method returns null.
                packStr = packInfo.value
                packObj = org.json.JSONObject(packStr)
            } else {
                packObj = loadDefaultPack()
                downloadStickerFiles(packObj)
            }
            if (packObj != null) {
                val stickersArr = packObj.optJSONArray("stickers")
                val version = packObj.optString("image_data_version", "0")
                val lastest = java.util.ArrayList<Any?>()
                var kept: MutableList<Any?> = lastest
                var bNeed = true
                // Keeps every current entry in order while checking whether the sticker's file
                // name is already present.
                for (i in 0 until stickersArr.length()) {
                    val stickerObj = stickersArr.getJSONObject(i)
                    lastest.add(stickerObj)
                    val file = stickerObj.optString("image_file", "")
                    val name = StickerInfo.buildStickerName(sticker.id)
                    if (file == name) {
                        bNeed = false
                    }
                }
                if (bNeed) {
                    val saveStickerJson = buildStickerJson(sticker)
                    if (saveStickerJson != null) {
                        // Index 0 puts the newest sticker first, so the cap below drops the oldest
                        // ones.
                        lastest.add(0, saveStickerJson)
                    }
                    // subList is a view over the first 30 entries, e.g. 30 stored stickers plus
                    // the new one give 31 and the entry at index 30 is left out.
                    if (lastest.size > 30) {
                        kept = lastest.subList(0, 30)
                    }
                    // Tested after capping: 5 stored stickers plus the new one give 6, and any of
                    // them named as a bundled default are removed.
                    if (kept.size == 6) {
                        removeDefaultStickers(kept)
                    }
                }
                val jsonArray = JSONArray(kept)
                // Raised on every call, even when the sticker was already present, e.g. "4"
                // becomes "5"; a non-numeric version throws and the method returns null.
                val newVersion = version.toInt() + 1
                packObj.put("stickers", jsonArray)
                packObj.put("image_data_version", "" + newVersion)
                packStr = packObj.toString()
                val currentTime = System.currentTimeMillis()
                try {
                    val cv = arrayOf<Any?>("type_ugc_pack", packStr, "my_space_stickers", currentTime)
                    // A failed write is ignored, so the returned pack can differ from what is
                    // stored.
                    repository.writableDatabase.execSQL("INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)", cv)
                } catch (ex: java.lang.Exception) {
                }
                return StickerPack.fromJson(packObj)
            }
            return null
        } catch (e: java.lang.Exception) {
            return null
        }
    }

    /**
     * Same flow as addStickerToPack for the "my_space_ani_stickers" pack, with the same front
     * insertion, 30-entry cap and version bump, and the pack is additionally marked with
     * animated_sticker_pack true before saving.
     */
    fun addUgcPackWithSticker(sticker: StickerInfo): StickerPack? {
        var bCreatePack = false
        bCreatePack = try {
            containsCacheKey("my_space_ani_stickers")
        } catch (e: java.lang.Exception) {
            return null
        }
        val repository = delegate as StickerDbHelper
        try {
            var packStr: String
            var packObj: org.json.JSONObject?
            if (bCreatePack) {
                val packInfo = repository.findStickerById("my_space_ani_stickers")
                packStr = packInfo.value
                packObj = org.json.JSONObject(packStr)
            } else {
                packObj = loadDefaultPack()
                downloadStickerFiles(packObj)
            }
            if (packObj != null) {
                val stickersArr = packObj.optJSONArray("stickers")
                val version = packObj.optString("image_data_version", "0")
                val lastest = java.util.ArrayList<Any?>()
                var kept: MutableList<Any?> = lastest
                var bNeed = true
                for (i in 0 until stickersArr.length()) {
                    val stickerObj = stickersArr.getJSONObject(i)
                    lastest.add(stickerObj)
                    val file = stickerObj.optString("image_file", "")
                    val name = StickerInfo.buildStickerName(sticker.id)
                    if (file == name) {
                        bNeed = false
                    }
                }
                if (bNeed) {
                    val saveStickerJson = buildStickerJson(sticker)
                    if (saveStickerJson != null) {
                        lastest.add(0, saveStickerJson)
                    }
                    if (lastest.size > 30) {
                        kept = lastest.subList(0, 30)
                    }
                    if (kept.size == 6) {
                        removeDefaultStickers(kept)
                    }
                }
                val jsonArray = JSONArray(kept)
                val newVersion = version.toInt() + 1
                packObj.put("stickers", jsonArray)
                packObj.put("image_data_version", "" + newVersion)
                // Set on every save, so a default pack loaded from assets also gets the flag here.
                packObj.put("animated_sticker_pack", true)
                packStr = packObj.toString()
                val currentTime = System.currentTimeMillis()
                try {
                    val cv = arrayOf<Any?>("type_ugc_pack", packStr, "my_space_ani_stickers", currentTime)
                    repository.writableDatabase.execSQL("INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)", cv)
                } catch (ex: java.lang.Exception) {
                }
                return StickerPack.fromJson(packObj)
            }
        } catch (e: java.lang.Exception) {
        }
        return null
    }

    /**
     * Removes every entry whose image_file equals stickerFile from the stored pack packId. Empty
     * arguments, a missing row or a pack without a stickers array return null without writing.
     * Otherwise the pack is rewritten with the version raised by one even if nothing matched, and
     * it is returned only when at least one entry was removed; e.g. removing "b" from [a, b] at
     * version "2" saves [a] at "3" and returns it, while removing "z" saves version "3" and
     * returns null.
     */
    fun removeStickerFromPack(stickerFile: String?, packId: String?): StickerPack? {
        val repository = delegate as StickerDbHelper
        try {
            if (TextUtils.isEmpty(stickerFile) || TextUtils.isEmpty(packId)) {
                return null
            }
            val packInfo = repository.findStickerById(packId)
            if (packInfo != null && packInfo.value != null) {
                var packStr = ""
                val packObj = org.json.JSONObject(packInfo.value)
                val stickersArr = packObj.optJSONArray("stickers")
                if (stickersArr == null) {
                    return null
                }
                val version = packObj.optString("image_data_version", "0")
                val lastest = java.util.ArrayList<Any>()
                var bDelete = false
                for (i in 0 until stickersArr.length()) {
                    val obj = stickersArr.getJSONObject(i)
                    val file = obj.optString("image_file", "")
                    if (file != stickerFile) {
                        lastest.add(obj)
                    } else {
                        bDelete = true
                    }
                }
                val jsonArray = JSONArray(lastest)
                val newVersion = version.toInt() + 1
                packObj.put("stickers", jsonArray)
                packObj.put("image_data_version", "" + newVersion)
                packStr = packObj.toString()
                val currentTime = System.currentTimeMillis()
                try {
                    // The row is written back as a pack row under packId with a fresh time.
                    val cv = arrayOf<Any?>("type_ugc_pack", packStr, packId, currentTime)
                    repository.writableDatabase.execSQL("INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)", cv)
                } catch (ex: java.lang.Exception) {
                }
                if (bDelete) {
                    return StickerPack.fromJson(packObj)
                }
            }
        } catch (e: java.lang.Exception) {
        }
        return null
    }

    /**
     * Deletes the pack row with this id; returns true whenever the delete runs, even if no row
     * matched, and false only when it throws.
     */
    fun deletePack(packId: String?): Boolean {
        val repository = delegate as StickerDbHelper
        try {
            val values = arrayOf<String?>("type_ugc_pack", packId)
            repository.writableDatabase.delete("sticker", "type=? AND id=?", values)
            return true
        } catch (e: java.lang.Exception) {
        }
        return false
    }

    /**
     * Stores the pack's JSON under its identifier; a null pack, a null identifier or any exception
     * leaves the table unchanged without reporting.
     */
    fun savePack(pack: StickerPack?) {
        if (pack != null) {
            try {
                val id = pack.identifier
                val value = pack.toJson().toString()
                if (id != null && value != null) {
                    val packId = pack.identifier
                    // toJson runs again here, so the stored string comes from a second
                    // serialization.
                    val packStr = pack.toJson().toString()
                    val currentTime = System.currentTimeMillis()
                    val repository = delegate as StickerDbHelper
                    val values = arrayOf<Any?>("type_ugc_pack", packStr, packId, currentTime)
                    repository.writableDatabase.execSQL("INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)", values)
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Writes the given JSON as a pack row under packId without checking the id; failures are
     * ignored.
     */
    fun saveUgcPack(packObj: org.json.JSONObject, packId: String?) {
        try {
            val packStr = packObj.toString()
            val currentTime = System.currentTimeMillis()
            val repository = delegate as StickerDbHelper
            val values = arrayOf<Any?>("type_ugc_pack", packStr, packId, currentTime)
            repository.writableDatabase.execSQL("INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)", values)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Every stored pack row parsed into a StickerPack, in the order getUgcPacks returns them; a
     * row with malformed JSON throws out of the getter.
     */
    val allPacks: ArrayList<StickerPack?>?
        @Throws(Exception::class)
        get() {
            val cur = (delegate as StickerDbHelper).getUgcPacks()
            val lists = java.util.ArrayList<StickerPack?>()
            for (obj in cur) {
                val data = obj as StickerDataItem
                lists.add(StickerPack.fromJson(org.json.JSONObject(data.value)))
            }
            return lists
        }
    /**
     * Wraps all stored pack JSON as {"sticker_packs": [...]}; any failure gives null rather than a
     * partial result.
     */
    val allPacksJson: String?
        get() {
            val dataObj = org.json.JSONObject()
            try {
                val cur = (delegate as StickerDbHelper).getUgcPacks()
                val array = JSONArray()
                for (obj in cur) {
                    val data = obj as StickerDataItem
                    val packObj = org.json.JSONObject(data.value)
                    array.put(packObj)
                }
                dataObj.put("sticker_packs", array)
            } catch (e: java.lang.Exception) {
                return null
            }
            return dataObj.toString()
        }

    /**
     * Checks ids among the pack rows returned by getUgcPacks, not among "type_cache_info" rows;
     * TextUtils.equals treats two nulls as equal.
     */
    fun containsCacheKey(cacheKey: String?): Boolean {
        val cur = (delegate as StickerDbHelper).getUgcPacks()
        for (obj in cur) {
            val data = obj as StickerDataItem
            if (TextUtils.equals(cacheKey, data.itemId)) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the string list stored under cacheKey. An empty or null key gives null; a missing row
     * or a failed query gives an empty list. When several rows match only the first is used, and a
     * value that is not a JSON array also gives an empty list.
     */
    fun getCacheInfo(cacheKey: String?): java.util.ArrayList<Any?>? {
        if (TextUtils.isEmpty(cacheKey)) {
            return null
        }
        val repository = delegate as StickerDbHelper
        var cur: Cursor? = null
        val entry: java.util.ArrayList<StickerDataItem> = java.util.ArrayList()
        try {
            val whereArgs = arrayOf("type_cache_info", cacheKey)
            cur = repository.readableDatabase.rawQuery("SELECT type, value, id, time FROM sticker WHERE type=? AND id=?", whereArgs)
            if (cur!!.moveToFirst()) {
                do {
                    val cache = StickerDataItem()
                    cache.key = cur.getString(cur.getColumnIndex("type"))
                    cache.value = cur.getString(cur.getColumnIndex("value"))
                    cache.itemId = cur.getString(cur.getColumnIndex("id"))
                    cache.time = cur.getLong(cur.getColumnIndex("time"))
                    entry.add(cache)
                } while (cur.moveToNext())
            }
        } catch (e: java.lang.Exception) {
            Log.e("DB Error", e.localizedMessage)
        } finally {
            // The cursor is closed on success and on error.
            cur?.close()
        }
        val result = java.util.ArrayList<Any?>()
        if (entry.size > 0) {
            val cache = entry[0]
            try {
                val array = JSONArray(cache.value)
                for (i in 0 until array.length()) {
                    result.add(array.getString(i))
                }
            } catch (e: java.lang.Exception) {
            }
        }
        return result
    }

    /**
     * Appends the toString of each value not already in the stored list and saves only when
     * something was added, e.g. ["a"] plus ("a", "b", "b") becomes ["a", "b"], because the
     * contains check also sees values added earlier in the same call.
     */
    fun addToCache(cacheKey: String?, vararg value: Any) {
        val cacheInfo = getCacheInfo(cacheKey)
        val lastSize = cacheInfo!!.size.toLong()
        for (item in value) {
            if (!cacheInfo.contains(item.toString())) {
                cacheInfo.add(item.toString())
            }
        }
        if (cacheInfo.size.toLong() != lastSize) {
            saveCacheInfo(cacheKey, cacheInfo)
        }
    }

    /**
     * Appends "name=value" to the list of a kind-25 instance; a null name or value appears as the
     * text "null".
     */
    fun add(name: String?, value: Any?) {
        (delegate as ArrayList<String>).add(name + "=" + value)
    }

    /**
     * Serializes the list as a JSON array of strings and stores it under cacheKey. A null list or
     * element throws before the database is touched; a failed write returns false.
     */
    fun saveCacheInfo(cacheKey: String?, lists: java.util.ArrayList<Any?>?): Boolean {
        val array = JSONArray()
        for (obj in lists!!) {
            array.put(obj!!.toString())
        }
        val value = array.toString()
        val currentTime = System.currentTimeMillis()
        val repository = delegate as StickerDbHelper
        return try {
            val values = arrayOf<Any?>("type_cache_info", value, cacheKey, currentTime)
            repository.writableDatabase.execSQL("INSERT OR REPLACE INTO sticker(type, value, id, time) VALUES(?, ?, ?, ?)", values)
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Builds the request path from the delegate's j.d field; when bytes are given it sets q and
     * appends "?" plus the string e2.e.c.c makes from them. Headers and path are then passed on
     * while holding the lock on n.w_2.
     */
    fun sendRequestBody(headers: z0_2?, bytes: ByteArray?) {
        ga.b.c()
        var url = "/" + ((delegate as z9.j_2).j.d as String)
        if (bytes != null) {
            (delegate as z9.j_2).q = true
            url = url + "?" + e2.e.c.c(bytes)
        }
        synchronized((delegate as z9.j_2).n.w_2) {
            z9.i.k((delegate as z9.j_2).n, headers, url)
        }
    }

    /**
     * Converts the Trace in delegate into an r0 record: its d and k.a fields, the value of k.b(l),
     * each counter's current value with its name, the attributes and its sessions. Subtraces are
     * converted by wrapping each in a kind-22 instance and recursing, so nested traces become
     * nested records.
     */
    fun buildTraceMetric(): r0 {
        val builder: o0_2 = r0.z()
        builder.q((delegate as Trace).d)
        builder.o((delegate as Trace).k.a)
        val trace = delegate as Trace
        builder.p(trace.k.b(trace.l))
        for (counter in (delegate as Trace).e_3.values as Collection<Counter>) {
            val counterName = counter.a
            builder.m(counter.b.get(), counterName)
        }
        val subtraces = (delegate as Trace).h
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                builder.j(StickerRepository(subtrace as Trace, 22).buildTraceMetric())
            }
        }
        builder.l((delegate as Trace).attributes)
        val owner = delegate as Trace
        // The session list is copied under the lock on g, keeping only non-null entries, so later
        // additions to the trace do not change the record being built.
        val sessions: List<PerfSession> = synchronized(owner.g) {
            val present = ArrayList<PerfSession>()
            for (session in owner.g as List<PerfSession?>) {
                if (session != null) {
                    present.add(session)
                }
            }
            Collections.unmodifiableList(present)
        }
        // When PerfSession.b returns null the record has no sessions.
        val perfSessions: Array<k0>? = PerfSession.b(sessions)
        if (perfSessions != null) {
            builder.d(Arrays.asList(*perfSessions))
        }
        return builder.build() as r0
    }

    /**
     * Wires a component from the Context in delegate; a null delegate throws IllegalStateException
     * naming Context. Fields a to f are set in dependency order, since later providers are built
     * from earlier ones: c from b, e from d, and f from a scheduler and an uploader sharing a, c
     * and e plus an initializer built on a and e.
     */
    fun buildRuntimeComponent(): k_2 {
        val context = delegate as Context?
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = k_2()
        component.a = r1.a_2.a(m_2.a)
        val contextFactory = e4.c_2(context, 1)
        component.b = contextFactory
        val contextProvider = StickerRepository(contextFactory, 15)
        component.c = r1.a_2.a(e0(8, contextFactory, contextProvider))
        val creationContext = component.b
        component.d = u6.d(creationContext, 22)
        val schemaProvider = r1.a_2.a(g.e(creationContext, 22))
        val nameProvider = component.d
        val storeProvider = r1.a_2.a(e0(17, nameProvider, schemaProvider))
        component.e = storeProvider
        val clock = v4.b(13)
        val factory = component.b
        val schedulerConfig = g2.r(factory, storeProvider, clock, 12)
        val executorProvider = component.a
        val backendProvider = component.c
        val scheduler = u_2(executorProvider, backendProvider, schedulerConfig, storeProvider, storeProvider, 9)
        val uploader = g3.c_2(factory, backendProvider, storeProvider, schedulerConfig, executorProvider, storeProvider, storeProvider, 3)
        val initializer = o_2(executorProvider, storeProvider, schedulerConfig, storeProvider, 13)
        component.f = r1.a_2.a(g2.r(scheduler, uploader, initializer, 8))
        return component
    }

    /**
     * Decodes a stored record into a document using the serializer in delegate; e.b maps the
     * record's kind to 0, 1 or 2, and any other value calls zc.b.M with the record and ends in
     * NullPointerException.
     */
    fun decodeMaybeDocument(document: a4.c_2): y3.k_2 {
        val documentType = com.google.ads.mediation.unity.e.b(document.m())
        val serializer = delegate as b4.v_2
        // Case 0 is handled last, after the nested checks for 1 and 2.
        if (documentType != 0) {
            if (documentType != 1) {
                if (documentType != 2) {
                    zc.b.M("Unknown MaybeDocument %s", document)
                    throw NullPointerException()
                }
                // Case 2 carries only a name and version; it sets b to 4 and f to 2 with an empty
                // y3.l_2.
                val unknownDocument = document.p()
                val key = serializer.b(unknownDocument.name)
                val version = b4.v_2.e(unknownDocument.k())
                val result = y3.k_2(key)
                result.c = version
                result.b = 4
                result.e_3 = y3.l_2()
                result.f = 2
                return result
            }
            // Case 1 carries the document's fields; f is set to 2 only when the record's n() flag
            // is set, as in case 0.
            val foundDocument = document.l()
            val hasCommittedMutations = document.n()
            val key = serializer.b(foundDocument.name)
            val version = b4.v_2.e(foundDocument.l())
            val data = y3.l_2.e(foundDocument.fieldsMap)
            val result = y3.k_2(key)
            result.a(version, data)
            if (hasCommittedMutations) {
                result.f = 2
            }
            return result
        }
        val noDocument = document.o()
        val hasCommittedMutations = document.n()
        val result = y3.k_2.f(serializer.b(noDocument.name), b4.v_2.e(noDocument.k()))
        if (hasCommittedMutations) {
            result.f = 2
        }
        return result
    }

    /**
     * Decodes a stored batch. Base writes are decoded one to one; in the main write list a write
     * whose next entry is a transform absorbs that entry's field transforms and the index skips
     * past it, e.g. [set, transform, patch] gives two mutations: the set carrying the transforms,
     * then the patch.
     */
    fun decodeMutationBatch(batch: a4.p_2): z3.i {
        val batchId = batch.n()
        val timestamp = batch.o()
        val serializer = delegate as b4.v_2
        val localWriteTime = com.google.firebase.Timestamp(timestamp.seconds, timestamp.nanos)
        val baseCount = batch.m()
        val baseMutations = ArrayList<Any?>(baseCount)
        for (i in 0 until baseCount) {
            baseMutations.add(serializer.c(batch.l(i)))
        }
        val mutations = ArrayList<Any?>(batch.q())
        var index = 0
        while (index < batch.q()) {
            val write = batch.p(index)
            val next = index + 1
            // A transform write that follows is merged into the preceding write.
            if (next < batch.q() && batch.p(next).w()) {
                zc.b.S(batch.p(index).x(), "TransformMutation should be preceded by a patch or set mutation")
                val builder = q2_2.A(write)
                val iterator = batch.p(next).q().i().iterator()
                while (iterator.hasNext()) {
                    builder.d(iterator.next() as h0_2)
                }
                mutations.add(serializer.c(builder.build() as q2_2))
                index = next
            } else {
                mutations.add(serializer.c(write))
            }
            // Together with index = next above, a merged pair advances the loop by two.
            index++
        }
        return z3.i(batchId, localWriteTime, baseMutations, mutations)
    }

    /**
     * Decodes a stored target into x3.e0. Type 0 builds a query from the parent path, one from
     * clause, filters, orders, limit and cursors; type 1 builds a query for a single document
     * path; any other type ends in NullPointerException.
     */
    fun decodeTargetData(target: a4.j_2): x3.e0 {
        val targetId = target.v()
        val snapshotVersion = b4.v_2.e(target.u())
        val lastLimboFreeVersion = b4.v_2.e(target.q())
        val resumeToken = target.t()
        val sequenceNumber = target.r()
        val targetType = target.w().ordinal
        val query: v3.z
        if (targetType != 0) {
            if (targetType != 1) {
                zc.b.M("Unknown targetType %d", target.w())
                throw NullPointerException()
            }
            val documents = target.p()
            val count = documents.k()
            zc.b.S(count == 1, "DocumentsTarget contained other than 1 document %d", count)
            val path = b4.v_2.d(documents.j())
            // A path of exactly four segments maps to y3.m_2.b; other sizes go through b4.v_2.m.
            query = t_2.a(if (path.a.size == 4) y3.m_2.b else b4.v_2.m(path)).j()
        } else {
            val queryTarget = target.s()
            val parent = queryTarget.k()
            val structuredQuery = queryTarget.l()
            val parentPath = b4.v_2.d(parent)
            var collectionPath: y3.m_2 = if (parentPath.a.size == 4) {
                y3.m_2.b
            } else {
                b4.v_2.m(parentPath)
            }
            val fromCount = structuredQuery.q()
            var collectionGroup: String? = null
            if (fromCount > 0) {
                zc.b.S(fromCount == 1, "StructuredQuery.from with more than one collection is not supported.")
                val from = structuredQuery.p()
                // With from.j() set the name becomes a collection group and the path stays at the
                // parent; otherwise the name is appended to the path.
                if (from.j()) {
                    collectionGroup = from.k()
                } else {
                    collectionPath = collectionPath.a(from.k()) as y3.m_2
                }
            }
            val filters: List<v3.k_2>
            if (structuredQuery.z()) {
                val filter = b4.v_2.a(structuredQuery.v())
                var flatConjunction = false
                // A v3.d whose e() is true and with no v3.d among its children is flattened, e.g.
                // children [f1, f2] give filters [f1, f2]; any other filter is kept as a single
                // entry.
                if (filter is v3.d) {
                    var nested = false
                    for (child in filter.a) {
                        if (child is v3.d) {
                            nested = true
                            break
                        }
                    }
                    flatConjunction = !nested && filter.e()
                }
                filters = if (flatConjunction) {
                    Collections.unmodifiableList((filter as v3.d).a as List<v3.k_2>)
                } else {
                    Collections.singletonList(filter)
                }
            } else {
                filters = Collections.emptyList()
            }
            val orderCount = structuredQuery.t()
            val orderBys: List<v3.r>
            if (orderCount > 0) {
                val orders = ArrayList<v3.r>(orderCount)
                for (i in 0 until orderCount) {
                    val order = structuredQuery.s(i)
                    val field = j_2.k(order.k().j())
                    val directionOrdinal = order.j().ordinal
                    val direction: Int
                    // Direction ordinal 1 maps to 1 and 2 to 2; any other ordinal, including 0,
                    // ends in NullPointerException.
                    if (directionOrdinal != 1) {
                        if (directionOrdinal != 2) {
                            zc.b.M("Unrecognized direction %d", order.j())
                            throw NullPointerException()
                        }
                        direction = 2
                    } else {
                        direction = 1
                    }
                    orders.add(v3.r(direction, field))
                }
                orderBys = orders
            } else {
                orderBys = Collections.emptyList()
            }
            // -1 is used when the stored query has no limit.
            val limit = if (structuredQuery.x()) structuredQuery.r().value.toLong() else -1L
            val startAt = if (structuredQuery.y()) v3.c_2(structuredQuery.u().valuesList, structuredQuery.u().j()) else null
            // The end cursor passes the negation of its j() flag, while the start cursor passes
            // its flag as is.
            val endAt = if (structuredQuery.w()) v3.c_2(structuredQuery.o().valuesList, !structuredQuery.o().j()) else null
            query = v3.z(collectionPath, collectionGroup, filters, orderBys, limit, startAt, endAt)
        }
        // Every decoded target is tagged LISTEN, with null as the last argument.
        return x3.e0(query, targetId, sequenceNumber, x3.m_2.LISTEN, snapshotVersion, lastLimboFreeVersion, resumeToken, null)
    }

    companion object {
        /**
         * Must be set before loadDefaultPack, downloadStickerFiles or getInstance run; they
         * dereference it with !! or pass it to the database helper.
         */
        @JvmField
        var application: MainApplication? = null

        @JvmStatic
        fun loadDefaultPack(): org.json.JSONObject? {
            return try {
                val jsonStr = readAssetText(application!!, "defaultpack.json")
                org.json.JSONObject(jsonStr)
            } catch (e: java.lang.Exception) {
                null
            }
        }

        // Drops the bundled default stickers once the list holds exactly six entries.
        @JvmStatic
        fun removeDefaultStickers(list: MutableList<Any?>) {
            if (list.size == 6) {
                val defaults = Arrays.asList(
                    "default_sticker_0.webp", "default_sticker_1.webp",
                    "default_sticker_2.webp", "default_ani_sticker_0.webp", "default_ani_sticker_1.webp",
                    "default_ani_sticker_2.webp"
                )
                try {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        // Entries must be JSONObject; anything else throws, the catch stops the
                        // removal, and entries already removed stay removed.
                        if (defaults.contains((iterator.next() as JSONObject).optString("image_file", ""))) {
                            iterator.remove()
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String?): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }

        @JvmStatic
        fun buildStickerJson(info: StickerInfo): JSONObject? {
            val stickerObj = JSONObject()
            return try {
                stickerObj.put("image_file", StickerInfo.buildStickerName(info.id))
                stickerObj.put("emojis", JSONArray())
                stickerObj
            } catch (e: java.lang.Exception) {
                null
            }
        }

        @JvmStatic
        fun decodeFieldIndexSegments(index: q5.f): ArrayList<y3.d> {
            val segments = ArrayList<y3.d>()
            for (field in index.fieldsList as List<q5.e>) {
                val path = j_2.k(field.h())
                val arrayConfig = field.j()
                var segmentKind = 2
                if (com.google.ads.mediation.unity.e.a(arrayConfig, 2)) {
                    segmentKind = 3
                } else if (field.i() == q5.d.ASCENDING) {
                    segmentKind = 1
                }
                segments.add(y3.d(segmentKind, path))
            }
            return segments
        }

        // Each call opens a new repository over the sticker database.
        @JvmStatic
        fun getInstance(): StickerRepository {
            // The lock only serializes construction; instances are not shared, and each gets its
            // own StickerDbHelper for "stickerData.db" at version 1.
            synchronized(StickerRepository::class.java) {
                val repository = StickerRepository(0)
                repository.delegate = StickerDbHelper(application, "stickerData.db", null, 1)
                return repository
            }
        }

        @JvmStatic
        fun readAssetText(application: MainApplication, fileName: String): String {
            val builder = StringBuilder()
            val assets = application.assets
            try {
                BufferedReader(InputStreamReader(assets.open(fileName), "utf-8")).use { reader ->
                    while (true) {
                        val line = reader.readLine() ?: break
                        builder.append(line.trim { it <= ' ' })
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return builder.toString()
        }
    }
}
