/*
 * Acts as one object behind many unrelated callbacks, and the behaviour depends on what sits in
 * target: ad event relays, a download response writer, a barcode encoder step, a list of header
 * name/value pairs, and a reader of notification parameters held in a Bundle. The constructors fix
 * kind and fill target, and every callback casts target to the one type it needs, so calling a
 * callback that does not match the stored target throws ClassCastException. kind itself is read
 * again only by onAdLoaded and onSuccess, where it picks a branch. Apart from target, the only
 * state shared across instances is the volatile instance reference in the companion.
 */
package app.callback2

import android.content.Context
import android.content.res.Resources
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.analytics.Analytics
import app.callback.CallbackDispatcher
import app.config.AppConfig
import app.dialog.DismissDialogListener
import app.download.DownloadTask
import app.permission.SettingsClickListener
import app.search.OnFocusListener
import jb.e0
import app.sticker.util2.PermissionCallback
import app.sticker.util2.StickerUtils
import app.sticker3.FirestoreRepository
import app.sticker3.ResultCallback
import app.sticker3.StickerRepository
import app.sticker3.StickerRequest
import app.net.HttpConnectionStack
import app.toast.ToastCompat
import app.util.Listener
import app.log.DebugLog
import app.util2.ChannelJsonUtils
import com.bytedance.sdk.component.MY.IlO.EO
import com.bytedance.sdk.component.MY.IlO.MY_2
import com.bytedance.sdk.component.MY.IlO.bWL
import com.bytedance.sdk.component.MY.IlO.ea_2
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.openwrap.AdMobOpenWrapNativeCustomEventAdapter
import com.google.ads.mediation.pangle.PangleMediationAdapter

import ads.core.AdLoadedListener
import ads.core.AdUnitConfig
import ads.scar.ScarAdFactory
import ads.scar.TaskRunnable
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.messaging.FirebaseMessaging
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.nativead.POBNativeAd
import com.pubmatic.sdk.nativead.POBNativeAdListener
import com.lanvedor.space.animated.R
import com.lanvedor.space.animated.main.MainApplication
import com.lanvedor.space.animated.main.bean.ASPushToken
import com.lanvedor.space.animated.main.bean.ConfigEvent
import com.lanvedor.space.animated.main.bean.GooglePlayPlace
import com.lanvedor.space.animated.main.bean.MessageEvent
import com.lanvedor.space.animated.main.bean.StickerInfo
import com.lanvedor.space.animated.main.module.game.GameContainerActivity
import com.lanvedor.space.animated.main.module.search.SearchActivity
import com.lanvedor.space.animated.main.module.sticker.StickerDetailActivity
import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity
import com.lanvedor.space.animated.main.module.sticker.widget.RelativeStickerAdapter
import com.lanvedor.space.animated.main.pack.StickerPack
import g1.m_2
import g2.g_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.MissingFormatArgumentException
import k5.c1_2
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import okhttp3.Headers
import y9.m2_2
import y9.t2_2

/**
 * Multi-purpose callback; [kind] selects the behaviour of the shared callbacks and [target] holds
 * the object they act on.
 */
class ActionHandler : AdLoadedListener,
    POBNativeAdListener, OnFocusListener,
    PAGRewardedAdInteractionListener, c6.d, n5.b<Any>,
        PermissionCallback, Listener,
    ResultCallback,
    EO, OnSuccessListener<Any?>, t2_2, OnCompleteListener<Any?> {
    /**
     * Fixed at construction; besides the kind-only constructor, only onAdLoaded (4 versus any
     * other value) and onSuccess (26 versus any other value) read it.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and exposed as a plain Java field, so a caller can swap the object that later
     * callbacks cast and act on.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores the pair as given, so the caller must match target to the callbacks that this kind
     * will receive.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds target from kind alone: 1 leaves it null, 7 wraps a dispatcher around the main
     * looper, 12 makes the key/value list used by addPair, findValueIgnoreCase and toStringArray,
     * and any value not listed gets the set read by getSnapshot.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {}
            7 -> target = CallbackDispatcher(Handler(Looper.getMainLooper()), 7)
            10 -> target = i7.b()
            11 -> target = j6.f(0)
            12 -> target = ArrayList<String>(20)
            else -> target = HashSet<Any?>()
        }
    }

    /**
     * Stores a copy under kind 16, so later changes to the caller's Bundle do not reach
     * getBundleValue and the methods built on it.
     */
    constructor(bundle: Bundle) {
        this.kind = 16
        this.target = Bundle(bundle)
    }

    /**
     * Only target is kept; kind becomes 15.
     */
    constructor(target: ib.g_2<*>, adapter: ib.d) {
        this.kind = 15
        this.target = target
    }

    /**
     * Focus shows the search history and hides the results. INVISIBLE keeps the results' layout
     * space, and the empty view is hidden only on focus and left as it is on blur.
     */
    override fun onFocusChanged(hasFocus: Boolean) {
        val activity = target as SearchActivity
        if (hasFocus) {
            activity.historyRecycler.visibility = View.VISIBLE
            activity.refreshLayout.visibility = View.INVISIBLE
            activity.emptyView.visibility = View.GONE
        } else {
            activity.historyRecycler.visibility = View.INVISIBLE
            activity.refreshLayout.visibility = View.VISIBLE
        }
        Log.d("on focus", ">>>")
    }

    /**
     * Hands the path taken from the result, together with the request's file name, to the callback
     * stored in the request; the path must be a String or the cast fails.
     */
    fun dispatchFileResult(result: u6.c_2) {
        val request = target as StickerRequest
        val callback = request.callback as ResultCallback
        val info = result.b
        val file = info.d_3 as String?
        File(info.d_3).name
        callback.onResult(file, request.fileName as String?)
    }

    /**
     * Only logs the saved token with the outcome; a failed task is neither retried nor reported
     * further.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            DebugLog.log("WHLog", "保存token成功" + (target as ASPushToken).token)
        } else {
            DebugLog.log("WHLog", "保存失败" + (target as ASPushToken).token)
        }
    }

    /**
     * A transport failure is passed to the download task with code 30000 and the exception's
     * message.
     */
    override fun IlO(my: MY_2, e: IOException) {
        DownloadTask.notifyFailure(target as DownloadTask, 30000, e.message)
    }

    /**
     * Streams a response body into the task's file. A missing response, a missing stream or a
     * write error goes to notifyFailure, and completion is signalled only from the finally block.
     * contentLength is the reported length plus startPosition: resuming at 1000 with 20000 bytes
     * reported gives 21000, and the file must reach exactly that length.
     */
    override fun IlO(my: MY_2, res: bWL?) {
        if (res == null) {
            DownloadTask.notifyFailure(target as DownloadTask, 30002, "response is empty")
            return
        }
        // Declared outside try so the finally block can close whichever of them was opened.
        var inputStream: InputStream? = null
        var outputStream: ea_2? = null
        try {
            (target as DownloadTask).isSuccess = res.tV()
            if ((target as DownloadTask).isSuccess) {
                outputStream = res.vCE()
                if ((target as DownloadTask).isSuccess && outputStream != null) {
                    (target as DownloadTask).contentLength = outputStream.IlO() + (target as DownloadTask).startPosition
                    inputStream = outputStream.EO()
                }

                if (inputStream == null) {
                    DownloadTask.notifyFailure(target as DownloadTask, 30003, "input_stream is empty")
                    return
                }

                // Bytes pile up in buf from cursor onward and reach the file when needUpdate
                // holds (and once after the loop), so cursor never exceeds 8192 and the next read
                // fills the rest of the buffer.
                val buf = ByteArray(8192)
                // Starting at startPosition makes a resumed download write after the bytes already
                // on disk.
                var writeIndex: Long = (target as DownloadTask).startPosition
                var cursor = 0
                var totalRead = 0L
                while (true) {
                    // Each read fills only the free tail of buf, from cursor to its end.
                    val len = inputStream.read(buf, cursor, 8192 - cursor)
                    if (len == -1) {
                        break
                    }
                    // cursor counts bytes not yet written, and totalRead counts all body bytes
                    // read so far. With startPosition 0 and contentLength 20000, writes happen at
                    // 8192, at 16384 and at 20000, the last one holding 3616 bytes.
                    cursor += len
                    totalRead += len.toLong()
                    // Flush on every full buffer and once the whole body has been read
                    val needUpdate = totalRead % 8192L == 0L ||
                            totalRead == (target as DownloadTask).contentLength - (target as DownloadTask).startPosition
                    (target as DownloadTask).request.cl()
                    (target as DownloadTask).request.zPa()

                    // Holding the task's lock keeps the seek and the write together, so no other
                    // holder of the same lock can move the file pointer between them.
                    if (needUpdate) {
                        synchronized((target as DownloadTask).lock) {
                            val raf = (target as DownloadTask).raf
                            val position = writeIndex.toInt()
                            (target as DownloadTask).request.cl()
                            try {
                                raf.seek(position.toLong())
                                raf.write(buf, 0, cursor)
                            } catch (e: Throwable) {
                                // Returning here still runs the finally block, which closes the
                                // streams.
                                DownloadTask.notifyFailure(target as DownloadTask, 30001, e.message)
                                return
                            }
                            // After a write the buffer counts as empty again and the file position
                            // moves past the written bytes.
                            writeIndex += cursor.toLong()
                            cursor = 0
                        }
                    }
                }
                // A body without a content length, or one that differs from it, ends with bytes
                // still in buf; they reach the file after the last read.
                if (cursor > 0) {
                    // The same lock guards this last seek and write.
                    synchronized((target as DownloadTask).lock) {
                        (target as DownloadTask).raf.seek(writeIndex)
                        (target as DownloadTask).raf.write(buf, 0, cursor)
                    }
                    writeIndex += cursor.toLong()
                }
                // Without a reported length (-1), the body ends where the stream ends.
                if (outputStream!!.IlO() < 0) {
                    (target as DownloadTask).contentLength = writeIndex
                }
                (target as DownloadTask).request.zPa()
            } else {
                // A response flagged as unsuccessful reports its own code and message instead of a
                // fixed code.
                DownloadTask.notifyFailure(target as DownloadTask, res.EO(), res.Cc())
            }
        } catch (e: Throwable) {
            // Any other error while reading or writing is reported with code 30001.
            DownloadTask.notifyFailure(target as DownloadTask, 30001, e.message)
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close()
                }
                if (outputStream != null) {
                    outputStream.close()
                }
                res.close()
                // Completion needs both the success flag and a file length equal to contentLength;
                // otherwise nothing is signalled here. Errors raised while closing are swallowed.
                if ((target as DownloadTask).isSuccess && (target as DownloadTask).file.length() == (target as DownloadTask).contentLength) {
                    DownloadTask.notifyComplete(target as DownloadTask)
                }
            } catch (tt: Throwable) {
            }
        }
    }

    /**
     * Accepts only format 15. It pads the contents with a leading zero and hands them to target
     * with format 8, so "036000291452" becomes the 13-character "0036000291452".
     */
    override fun l(contents: String?, format: Int, hints: EnumMap<*, *>?): f6.b {
        if (format != 15) {
            throw IllegalArgumentException(
                "Can only encode UPC-A, but got " + androidx.constraintlayout.core.dsl.a_2.B(
                    format
                )
            )
        }
        val prepended = "0" + contents
        return (target as j6.f).l(prepended, 8, hints)
    }


    /**
     * Granted runs the activity's handler on its sticker info. Denied shows a cancellable dialog
     * with a dismiss button and a button that opens the settings.
     */
    override fun onPermissionResult(granted: Boolean) {
        val target = target as StickerDetailActivity
        if (granted) {
            target.actionHandler.g(target.stickerInfo)
        } else {
            AlertDialog.Builder(target)
                .setMessage(R.string.no_perssion)
                .setCancelable(true)
                .setPositiveButton(
                    android.R.string.cancel,
                    DismissDialogListener(2)
                )
                .setNeutralButton(R.string.setting, SettingsClickListener(target, 0))
                .create()
                .show()
        }
    }

    /**
     * Each rewarded-ad event is forwarded to the callback stored in target only when that callback
     * is non-null; when it is null, the event is dropped.
     */
    override fun onAdClicked() {
        val callback = (target as m_2).e
        callback?.reportAdClicked()
    }

    /**
     * The opened event is sent first, then the impression, both to the same callback.
     */
    override fun onAdShowed() {
        val callback = (target as m_2).e
        if (callback != null) {
            callback.onAdOpened()
            (target as m_2).e.reportAdImpression()
        }
    }

    override fun onAdDismissed() {
        val callback = (target as m_2).e
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    override fun onUserEarnedReward(rewardItem: PAGRewardItem) {
        val callback = (target as m_2).e
        if (callback != null) {
            callback.onUserEarnedReward()
        }
    }

    /**
     * A failed reward is only logged as an AdError and is not forwarded to the callback.
     */
    override fun onUserEarnedRewardFail(code: Int, message: String) {
        val error: AdError = w3.b.h(code, "Failed to reward user: " + message)
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    override fun onAdLoaded() {
        when (kind) {
            // kind 4 stores an e8.NativeAdLoader for the key; every other kind stores an i8.RewardAdLoader.
            4 -> {
                // In the holder, target is the factory, secondary supplies the cache key and
                // primary is the loader that gets stored.
                val holder = target as TaskRunnable
                (holder.target as ScarAdFactory).cache.put((holder.secondary as AdUnitConfig).key, holder.primary as e8.NativeAdLoader)
            }

            else -> {
                val holder = target as TaskRunnable
                (holder.target as ScarAdFactory).cache.put((holder.secondary as AdUnitConfig).key, holder.primary as i8.RewardAdLoader)
            }
        }
    }

    /**
     * g_2.b and g_2.d run on the key and the value before the pair is appended.
     */
    fun addParam(key: String, value: String) {
        g_2.b(key)
        g_2.d(value, key)
        addPair(key, value)
    }

    /**
     * Needs a non-empty string, since the last branch reads pair[0]. "a:b:c" gives key "a" and
     * value "b:c"; ":x" gives key "" and value "x"; "x" gives key "" and value "x".
     */
    fun addParamFromString(pair: String) {
        // The search starts at index 1, so a leading colon is not taken as the separator between
        // key and value.
        val pos = pair.indexOf(':', 1)
        if (pos != -1) {
            // Support "<key>:<value>"
            val key = pair.substring(0, pos)
            val value = pair.substring(pos + 1)
            addPair(key, value)
        } else if (pair[0] == ':') {
            // Support ":<value>"
            val value = pair.substring(1)
            addPair("", value)
        } else {
            // Just one key
            addPair("", pair)
        }
    }

    /**
     * Removes every pair whose key matches, ignoring case. Example: [A,1,a,2,B,3] with "a" leaves
     * [B,3].
     */
    fun removePair(key: String) {
        var i = 0
        while (i < (target as ArrayList<String>).size) {
            if (key.equals((target as ArrayList<String>).get(i), ignoreCase = true)) {
                (target as ArrayList<String>).removeAt(i)
                (target as ArrayList<String>).removeAt(i)
                // After two entries are removed the next pair has moved down to i, so stepping
                // back by 2 makes the loop look at index i again.
                i -= 2
            }
            i += 2
        }
    }

    /**
     * Scans from the last pair backwards, so the most recently added match wins: [k,1,K,2] with
     * "k" gives "2". Only even indices are compared, and no match returns null.
     */
    fun findValueIgnoreCase(key: String): String? {
        var i = ((target as ArrayList<String>).size) - 2
        val minIndex = 0
        while (i >= minIndex) {
            if (key.equals((target as ArrayList<String>).get(i), ignoreCase = true)) {
                return (target as ArrayList<String>).get(i + 1)
            }
            i -= 2
        }
        return null
    }

    /**
     * Each native ad event is forwarded to the adapter's stored mediation callback only when that
     * callback is non-null.
     */
    override fun onNativeAdImpression(nativeAd: POBNativeAd) {
        val nativeAdCallback: MediationNativeAdCallback? =
            (target as AdMobOpenWrapNativeCustomEventAdapter).d
        if (nativeAdCallback != null) {
            nativeAdCallback.reportAdImpression()
        }
    }

    override fun onNativeAdOpened(nativeAd: POBNativeAd) {
        val nativeAdCallback: MediationNativeAdCallback? =
            (target as AdMobOpenWrapNativeCustomEventAdapter).d
        if (nativeAdCallback != null) {
            nativeAdCallback.onAdOpened()
        }
    }

    override fun onNativeAdClicked(nativeAd: POBNativeAd) {
        val nativeAdCallback: MediationNativeAdCallback? =
            (target as AdMobOpenWrapNativeCustomEventAdapter).d
        if (nativeAdCallback != null) {
            nativeAdCallback.reportAdClicked()
        }
    }

    /**
     * A click on a single asset is reported the same way as a click on the whole ad.
     */
    override fun onNativeAdClicked(nativeAd: POBNativeAd, assetId: String) {
        val nativeAdCallback: MediationNativeAdCallback? =
            (target as AdMobOpenWrapNativeCustomEventAdapter).d
        if (nativeAdCallback != null) {
            nativeAdCallback.reportAdClicked()
        }
    }

    override fun onNativeAdClosed(nativeAd: POBNativeAd) {
        val nativeAdCallback: MediationNativeAdCallback? =
            (target as AdMobOpenWrapNativeCustomEventAdapter).d
        if (nativeAdCallback != null) {
            nativeAdCallback.onAdClosed()
        }
    }

    override fun onNativeAdLeavingApplication(nativeAd: POBNativeAd) {
        val nativeAdCallback: MediationNativeAdCallback? =
            (target as AdMobOpenWrapNativeCustomEventAdapter).d
        if (nativeAdCallback != null) {
            nativeAdCallback.onAdLeftApplication()
        }
    }

    override fun onNativeAdRenderingFailed(nativeAd: POBNativeAd, error: POBError) {
    }

    override fun onNativeAdRendered(nativeAd: POBNativeAd) {
    }

    /**
     * Returns a read-only view, not a copy, so elements added to the set later show through it.
     */
    fun getSnapshot(): Set<Any?> {
        synchronized(target as HashSet<Any?>) {
            return Collections.unmodifiableSet(target as HashSet<Any?>)
        }
    }

    /**
     * Clears the busy flag that onResult also clears when a download finishes.
     */
    override fun onComplete() {
        (target as StickerRelDetailActivity).downloadBusy = false
    }

    /** The game page has loaded: its loading cover gives way to it. */
    override fun onPageFinished(url: String?) {
        (target as GameContainerActivity).loadingImage.visibility = View.GONE
    }

    /**
     * Clears the busy flag first, so a rejected file also ends the busy state. An invalid file
     * shows a toast and stops there. A valid file is added to the animated pack (type 2) or the
     * static pack (type 1), and is then recorded, counted and announced.
     */
    override fun onResult(path: String?, id: String?) {
        val target = target as StickerRelDetailActivity
        target.downloadBusy = false
        if (!StickerUtils.isValidStickerFile(File(path))) {
            // On API 25 the toast is built through ToastCompat rather than Toast.makeText.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastCompat.makeText(
                    target,
                    Toast.LENGTH_LONG,
                    target.resources.getText(R.string.sticker_failed)
                )
                    .show()
                return
            }
            Toast.makeText(
                target,
                R.string.sticker_failed,
                Toast.LENGTH_LONG
            )
                .show()
            return
        }
        // A type other than 1 or 2 skips the pack update but still reaches the path, count and
        // event steps below.
        val type = StickerUtils.getImageType(File(path))
        if (type == 2) {
            StickerRepository.getInstance()
                .addToCache("download_ani_sticker", StickerInfo.buildStickerName(id))
            val sp: StickerPack? =
                StickerRepository.getInstance()
                    .addUgcPackWithSticker(target.sticker)

            if (sp != null) {
                ChannelJsonUtils.updateStickerPack(target, sp)
                target.animated = true
            }
        } else if (type == 1) {
            StickerRepository.getInstance()
                .addToCache("download_sticker", StickerInfo.buildStickerName(id))
            val sp: StickerPack? =
                StickerRepository.getInstance().addStickerToPack(target.sticker)
            if (sp != null) {
                ChannelJsonUtils.updateStickerPack(target, sp)
                target.animated = false
            }
        }

        // The path is stored and the pack is enabled only after the pack update above.
        target.storagePath = path
        target.enableStickerPack()

        FirestoreRepository.incrementDownloadCount(target.sticker.id)

        MainApplication.downloadCount++
        Analytics.logEvent("event_download_sticker")
        EventBus.getDefault().post(MessageEvent())
        FirestoreRepository.logDownload(target.sticker)
    }

    override fun get(): Any {
        val context: Context? = (target as n5.c_2).a as Context?
        return c1_2(context)
    }

    /**
     * Kind 26 handles a Boolean result: it posts a sticky config event, then requests the
     * messaging token with a completion listener. Any other kind treats the result as a query of
     * stickers to add to the related list.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            26 -> {
                val response = result as Boolean
                EventBus.getDefault().postSticky(ConfigEvent())
                (target as e0).b_4!!
                // The statement just above throws on a null b_4, before the token request is made.
                FirebaseMessaging.getInstance()
                    .token.addOnCompleteListener(HttpConnectionStack(16) as OnCompleteListener<String>)
            }

            else -> {
                // Documents that fail to convert to StickerInfo are skipped. An exception leaves
                // list holding whatever it had gathered so far.
                val response = result as QuerySnapshot
                val list = ArrayList<StickerInfo>()
                try {
                    val iterator = response.iterator()
                    while (iterator.hasNext()) {
                        val po = (iterator.next() as QueryDocumentSnapshot).toObject(StickerInfo::class.java)
                        if (po != null) {
                            list.add(po)
                        }
                    }
                    if (list.size != 0) {
                        val stickers = list.iterator()
                        // If the black list is null, the !! throws into the empty catch, and list
                        // keeps every sticker it gathered.
                        val blackList = StickerRepository.getInstance()
                            .getCacheInfo("black_list_sticker")
                        while (stickers.hasNext()) {
                            if (blackList!!.contains(stickers.next().id)) {
                                stickers.remove()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // The activity is reached through the delegate of the dispatcher stored in target.
                val dispatcher = target as CallbackDispatcher
                Log.d("onLoadSuccess", "sticker")
                val adapter: RelativeStickerAdapter = (dispatcher.delegate as StickerRelDetailActivity).relatedAdapter
                val items = adapter.items
                items.addAll(list)
                // The size check counts items that were already there, so the store entry can be
                // added even when this query returned nothing.
                if (items.size > 0 && items != null) {
                    if (!TextUtils.isEmpty(AppConfig.getGooglePlayUrl())) {
                        items.add(GooglePlayPlace())
                    }
                }
                // Position 0 is not refreshed: with 5 items, positions 1 to 4 are marked as
                // changed.
                adapter.notifyItemRangeChanged(1, items.size - 1)
            }
        }
    }

    /**
     * Entries alternate name and value, the layout addPair keeps, so the array passed to
     * Headers.of always has an even length.
     */
    fun toStringArray(): Headers {
        val namesAndValues: Array<String> = (target as ArrayList<String>).toTypedArray()
        return Headers.of(*namesAndValues)
    }

    fun updateFlag(inUse: Boolean) {
        val target = target as m2_2
        target.c0.c(target.H, inUse)
    }

    /**
     * Only the value is trimmed: " v " is stored as "v", and the key is kept as given.
     */
    fun addPair(key: String, value: String) {
        (target as ArrayList<String>).add(key)
        (target as ArrayList<String>).add(value.trim())
    }

    /**
     * Looks the key up as given. A "gcm.n." key that is missing falls back to its
     * "gcm.notification." form if that one is present. Example: with only "gcm.notification.title"
     * set, "gcm.n.title" reads that value; with neither set, the result is null.
     */
    fun getBundleValue(key: String): String? {
        val bundle: BaseBundle = target as Bundle
        var resolvedKey = key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val altKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(altKey)) {
                resolvedKey = altKey
            }
        }
        return bundle.getString(resolvedKey)
    }

    /**
     * True for "1" or for "true" in any letter case; a missing key gives false.
     */
    fun getBoolean(key: String): Boolean {
        val value = getBundleValue(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * A missing or empty value returns null without a warning; malformed JSON logs a warning and
     * also returns null.
     */
    fun getJsonArray(key: String): JSONArray? {
        val bundleValue = getBundleValue(key)
        if (!TextUtils.isEmpty(bundleValue)) {
            try {
                return JSONArray(bundleValue)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams", "Malformed JSON for key "
                            + stripNotificationPrefix(key)
                            + ": "
                            + bundleValue
                            + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    /**
     * "12a" logs a warning and returns null; a missing value returns null without a warning.
     */
    fun getInteger(key: String): Int? {
        val value = getBundleValue(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + value + ") into an int"
                )
                return null
            }
        }
        return null
    }

    /**
     * Tries three sources in order: the literal value, then the string resource named by key +
     * "_loc_key", formatted with the JSON array stored under key + "_loc_args".
     */
    fun getLocalizedValue(resources: Resources, packageName: String?, key: String): String? {
        val value = getBundleValue(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        // Reached only when the literal value is missing or empty.
        val locKey = getBundleValue(key + "_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        // A name with no matching resource gives 0, which is warned about and returns null.
        val id: Int = resources.getIdentifier(locKey, "string", packageName)
        if (id == 0) {
            Log.w(
                "NotificationParams",
                stripNotificationPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        // optString turns each element, numbers included, into text, so [3] is passed as "3".
        val jsonArray = getJsonArray(key + "_loc_args")
        var locArgs: Array<String?>? = null
        if (jsonArray != null) {
            locArgs = arrayOfNulls<String?>(jsonArray.length())
            for (i in 0 until locArgs.size) locArgs.set(i, jsonArray.optString(i))
        }
        // Without arguments the resource string is returned as it is, unformatted.
        if (locArgs == null) {
            return resources.getString(id)
        }
        // If the format needs more arguments than were given, the result is null rather than a
        // partly formatted string.
        try {
            return resources.getString(id, *locArgs)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams", "Missing format argument for " + stripNotificationPrefix(key) + (": " + Arrays.toString(
                    locArgs
                )) + " Default value will be used.", e
            )
            return null
        }
    }

    /**
     * Returns a copy of the wrapped [Bundle] keeping only the "google.c.a." keys and "from".
     */
    fun getAnalyticsBundle(): Bundle {
        val source = target as Bundle
        val bundle = Bundle(source)
        // Keys come from the untouched source while removals happen on the copy, so the set being
        // iterated is never changed.
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    companion object {
        /**
         * Volatile makes a new reference stored here visible to every thread that reads it next.
         */
        @Volatile
        @JvmField
        var instance: ActionHandler? = null

        /**
         * True when the flag is "1" under the short "gcm.n." key or under its long
         * "gcm.notification." form.
         */
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            val hasAppLinkActionFlag = "1" == bundle.getString("gcm.n.e")
            val hasDefaultLinkActionFlag =
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
            return hasAppLinkActionFlag || hasDefaultLinkActionFlag
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) {
                key.substring(6)
            } else key
        }
    }
}
