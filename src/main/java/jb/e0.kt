/*
 * Packs many unrelated behaviours into one class, where the kind code a, fixed by each
 * constructor, decides how the untyped slots b_4 and c are read. collect, get, onSuccess and
 * toString branch on a. Most other methods assume one particular kind and cast the slots directly,
 * so calling them on an instance built for another kind fails at the cast. Several kinds fill
 * their state lazily and then reuse it: the backend map in i, the persisted-installation File in j
 * and the pending attribute map in q, which d merges. Results go outward through callbacks:
 * network replies are posted to the ApiClient handler, Firestore pages fill sticker adapters and
 * refresh layouts, and downloads report through DownloadStateListener.
 */
package jb

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import app.net.HttpConnectionStack
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lanvedor.space.animated.main.MainApplication
import com.lanvedor.space.animated.main.basic.BaseActivity
import com.lanvedor.space.animated.main.bean.GooglePlayPlace
import com.lanvedor.space.animated.main.bean.NetworkEventMSG
import com.lanvedor.space.animated.main.bean.STResponse
import com.lanvedor.space.animated.main.bean.StickerInfo
import com.lanvedor.space.animated.main.bean.TelStickerInfo
import com.lanvedor.space.animated.main.module.sticker.StickerFragment
import com.lanvedor.space.animated.main.module.sticker.TelegramStickerFragment
import com.lanvedor.space.animated.main.module.sticker.widget.OnlineStickerAdapter
import com.lanvedor.space.animated.main.module.sticker.widget.TelOnlineStickerAdapter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import ads.manager.AdManager
import app.sticker3.FirestoreRepository
import app.sticker3.StickerRepository
import app.callback.CallbackDispatcher
import app.callback2.ActionHandler
import app.download.StickerDownloader
import app.toast.ToastCompat
import callback.DownloadCallback
import app.config.AppConfig
import api.ApiClient
import detail.DownloadStateListener
import app.sticker.util2.StickerUtils
import app.sticker.util2.PreferenceStore
import w9.m1_2

/**
 * Shared implementation whose behaviour is chosen by [a]; [b_4] and [c] hold the state of the selected kind.
 */
class e0 : e<Any?>, v0_2<Any?>, okhttp3.Callback, r1.b<Any?>, vb.j1_2<Any?>, vb.x0_2<Any?>, x3.d0,
    OnCompleteListener<Any?>, OnSuccessListener<Any?> {

    /**
     * Kind code set once by every constructor and never changed. Most constructors fix it
     * themselves; the general forms take it from the caller. It decides which branch collect, get,
     * onSuccess and toString take and which casts the other methods can make.
     */
    @JvmField
    val a: Int

    /**
     * First slot, typed by the kind. Examples are a Context, the wrapped flow, an executor, the
     * hosting BaseActivity, a page key String or a lazily built File. d, j and p replace it over
     * time, so read it fresh rather than keeping an earlier value.
     */
    @JvmField
    var b_4: Any? = null

    /**
     * Second slot, also typed by the kind. Some kinds leave it null until first use, since i and q
     * fill it on demand. d sets it back to null once its pending entries are merged.
     */
    @JvmField
    var c: Any? = null

    /**
     * Sets only the kind; both slots stay null until a caller or a lazy method fills them.
     */
    constructor(kind: Int) {
        a = kind
    }

    /**
     * General form: the caller supplies the kind, and the two values go into b_4 and c in that
     * order.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        a = kind
        b_4 = first
        c = second
    }

    /**
     * The context goes to b_4 and c starts null, which i reads as "backend map not loaded yet".
     */
    constructor(context: Context, kind: Int) {
        a = kind
        c = null
        b_4 = context
    }

    /**
     * Watch the argument order: second goes to c and first goes to b_4. flag is accepted but not
     * stored.
     */
    constructor(second: Any?, flag: Boolean, first: Any?, kind: Int) {
        a = kind
        c = second
        b_4 = first
    }

    /**
     * Kind 15 keeps the function in b_4. c reads its per-class entries through get(type) and the a
     * of the entry found.
     */
    constructor(compute: Function1<*, *>) {
        a = 15
        b_4 = compute
        // c is built from this instance, so it is created only after b_4 already holds the
        // function.
        c = vb.p_2(this)
    }

    /**
     * Kind 26 starts with two empty l3.e collections, each built from the same empty list with its
     * own x3.a_2 member. f searches b_4, and p walks c and removes matching references from both.
     */
    constructor() {
        a = 26
        val empty = Collections.EMPTY_LIST
        b_4 = l3.e(empty, x3.a_2.c)
        c = l3.e(empty, x3.a_2.d)
    }

    /**
     * Kind 20 puts status in b_4 after i2.b.l receives it with the label "status", and puts value
     * in c.
     */
    constructor(status: w9.j1_2, value: Any?) {
        a = 20
        i2.b.l(status, "status")
        b_4 = status
        c = value
    }

    /**
     * source is only passed to Preconditions.checkNotNull, which throws on null; it is not kept.
     * The executor and the scheduler fill the two slots.
     */
    constructor(source: q2.b, executor: Executor, scheduler: ScheduledExecutorService) {
        a = 9
        Preconditions.checkNotNull(source)
        b_4 = executor
        c = scheduler
    }

    /**
     * Kind 16 keeps the two-argument function in b_4 and a fresh vb.q_2 in c. a uses that as its
     * per-class cache.
     */
    constructor(compute: Function2<*, *, *>) {
        a = 16
        b_4 = compute
        c = vb.q_2()
    }

    /**
     * The listener must also be a BaseActivity or the cast throws. c holds the application
     * instance so that k can query MediaStore through its content resolver.
     */
    constructor(view: DownloadStateListener) {
        a = 10
        b_4 = view as BaseActivity
        c = MainApplication.instance
    }

    /**
     * Only c is set here; j later fills b_4 with the File derived from the app in c.
     */
    constructor(app: i2.h_2) {
        a = 3
        c = app
    }

    /**
     * Detects the development platform from the Context held by other.b_4. If a string resource
     * with that name exists, b_4 gets the first platform name and c gets the resource's text as
     * version. Otherwise, a readable asset at the probed path gives the second platform name with
     * no version. If neither is found, both slots are null.
     */
    constructor(other: e0) {
        a = 22
        // The zero check below treats a returned id of 0 as "no such resource".
        val resourceId = a3.g_2.d(other.b_4 as Context, "com.google.firebase.crashlytics.unity_version", "string")
        val context = other.b_4 as Context
        if (resourceId != 0) {
            b_4 = "Unity"
            val version = context.resources.getString(resourceId)
            c = version
            val message = a0.a_2.j("Unity Editor version is: ", version)
            // Level 2 is Log.VERBOSE, so the message appears only when that tag is enabled for
            // verbose output.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            var isFlutter = false
            if (context.assets != null) {
                try {
                    // Opening the asset only tests that it exists: the stream is closed at once,
                    // and an IOException just means it is absent.
                    val stream: InputStream? = context.assets.open("flutter_assets/NOTICES.Z")
                    stream?.close()
                    isFlutter = true
                } catch (e: IOException) {
                }
            }

            if (isFlutter) {
                b_4 = "Flutter"
                c = null
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                b_4 = null
                c = null
            }
        }
    }

    /**
     * Kind 19 keeps the attribute set in b_4. q collects pending additions in c, and d merges them
     * in.
     */
    constructor(attributes: w9.b) {
        a = 19
        b_4 = attributes
    }

    /**
     * Kind 21 pairs the handle with its scheduled future; e later flags the handle and cancels the
     * future.
     */
    constructor(handle: m1_2, future: ScheduledFuture<*>) {
        a = 21
        b_4 = handle
        i2.b.l(future, "future")
        c = future
    }

    /**
     * Kind 2 keeps the upstream flow in b_4 and the action in c; collect's branch 2 combines them.
     */
    constructor(flow: v0_2<*>, action: Function2<*, *, *>) {
        a = 2
        b_4 = flow
        c = action
    }

    /**
     * Two-level memo. c maps each Java class to an entry whose a is a ConcurrentHashMap keyed by
     * the argument list. On a miss, the function in b_4 is invoked with the class and list. A
     * thrown error is passed to i2.b.u, and whatever that returns is cached instead. Either result
     * is wrapped in ia.j_2 before being stored, and the caller gets the wrapped a back.
     */
    override fun a(c_: kotlin.reflect.KClass<*>, list: ArrayList<*>): Any? {
        val type = c_.java
        val cache = ((c as vb.q_2).get(type) as vb.w0_2).a as ConcurrentHashMap<Any?, Any?>
        var cached = cache.get(list)
        if (cached == null) {
            val created: Any? = try {
                (b_4 as Function2<Any?, Any?, Any?>).invoke(c_, list) as rb.b<*>?
            } catch (t: Throwable) {
                i2.b.u(t)
            }
            cached = ia.j_2(created)
            // When two threads miss at once, putIfAbsent returns the entry the other thread stored
            // first. Switching to it means all callers share one value per list.
            val previous = cache.putIfAbsent(list, cached)
            if (previous != null) {
                cached = previous
            }
        }
        return (cached as ia.j_2).a
    }

    /**
     * Returns the a of the per-class entry held in c; this needs the kind-15 layout.
     */
    override fun c(c_: kotlin.reflect.KClass<*>): rb.b<*>? {
        val type = c_.java
        return ((c as vb.p_2).get(type) as vb.j_2).a
    }

    /**
     * Branches on a: kind 0 is a hand-written suspend state machine, kinds 1 and the fallback wrap
     * the collector and delegate, and kind 2 never returns normally.
     */
    override fun collect(f1: f<Any?>, f2: ma.f<Any?>): Any? {
        when (a) {
            // Label 0 starts collecting b_4 through a collector built from the function in c.
            // Label 1 is the re-entry after that collection suspended.
            0 -> {
                val continuation: d0
                // The Int.MIN_VALUE bit marks a continuation already created for this call. It is
                // cleared and reused instead of allocating a new one.
                if (f2 is d0 && (f2.b and Int.MIN_VALUE) != 0) {
                    continuation = f2
                    continuation.b = continuation.b - Int.MIN_VALUE
                } else {
                    continuation = d0(this, f2)
                }
                val result = continuation.a
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val state = continuation.b
                val collector: x_2
                val abort: kb.a_2
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, the collector saved in continuation.d is restored so a later
                    // abort can be matched against it.
                    collector = continuation.d as x_2
                    abort = try {
                        i2.b.L(result)
                        return Unit
                    } catch (caught: kb.a_2) {
                        caught
                    }
                } else {
                    i2.b.L(result)
                    val source = this.b_4 as t_2
                    collector = x_2(c as Function2<*, *, *>, f1, 2)
                    abort = try {
                        // The collector and label 1 are saved before collecting, so a resumed call
                        // finds them again.
                        continuation.d = collector
                        continuation.b = 1
                        // A suspension is passed straight up; the caller resumes this method later
                        // with label 1.
                        if (source.collect(collector, continuation) === suspended) {
                            return suspended
                        }
                        return Unit
                    } catch (caught: kb.a_2) {
                        caught
                    }
                }
                // Only the abort raised by this collector ends the flow quietly.
                if (abort.a !== collector) {
                    // Aborts owned by other collectors are rethrown so they reach their own
                    // handlers.
                    throw abort
                }
                return Unit
            }
            // Wraps the downstream collector together with c, delegates to b_4, and reports any
            // non-suspended result as Unit.
            1 -> {
                val collector = x_2(f1, c, 4)
                val result = (this.b_4 as e<Any?>).collect(collector, f2)
                return if (result !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) Unit else result
            }
            // Label 0 collects b_4 through a collector that pairs f1 with the action in c. Label 1
            // is reached on resume; both paths end in the throw below.
            2 -> {
                val continuation: j1_2
                if (f2 is j1_2 && (f2.c and Int.MIN_VALUE) != 0) {
                    continuation = f2
                    continuation.c = continuation.c - Int.MIN_VALUE
                } else {
                    continuation = j1_2(this, f2)
                }
                val result = continuation.a
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val state = continuation.c
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    i2.b.L(result)
                } else {
                    i2.b.L(result)
                    val collector = i1_2(f1, c as Function2<*, *, *>)
                    // Label 1 is stored before collecting so that resumption takes the first
                    // branch.
                    continuation.c = 1
                    if ((this.b_4 as v0_2<Any?>).collect(collector, continuation) === suspended) {
                        return suspended
                    }
                }
                // The shared flow never completes normally.
                throw c2.v_2()
            }
            else -> {
                // The fallback needs c to be a k5.k0 and b_4 a t_2; the wrapped collector is
                // passed through to b_4.
                val collector = x_2(f1, c as k5.k0, 5)
                val result = (this.b_4 as t_2).collect(collector, f2)
                return if (result !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) Unit else result
            }
        }
    }

    /**
     * Merges pending entries from q into the attribute set. Keys already pending keep their
     * pending value, and entries from b_4 only fill keys that are not pending. The merged map
     * replaces b_4 and c resets to null, so a second call returns the same object without merging
     * again. With nothing pending, b_4 is returned as is.
     */
    fun d(): w9.b {
        val pending = c as IdentityHashMap<w9.a_2<*>, Any?>?
        if (pending != null) {
            for (entry in ((b_4 as w9.b).a as Map<*, *>).entries) {
                if (!pending.containsKey(entry.key)) {
                    pending[entry.key as w9.a_2<*>] = entry.value
                }
            }
            b_4 = w9.b(pending)
            c = null
        }
        return b_4 as w9.b
    }

    /**
     * Sets the handle's b flag first, then cancels. cancel(false) lets a task that is already
     * running finish instead of interrupting it.
     */
    fun e() {
        (b_4 as m1_2).b = true
        (c as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Builds a probe reference for key with id 0 and asks b_4 for an iterator starting there. The
     * result is true only if the first element reached has an equal key; an empty iterator gives
     * false.
     */
    fun f(key: y3.h_2): Boolean {
        val reference = x3.a_2(key, 0)
        val iterator = (b_4 as l3.e<Any?>).b(reference)
        if (!(iterator.b as Iterator<*>).hasNext()) {
            return false
        }
        return (iterator.next() as x3.a_2).a.equals(key)
    }

    /**
     * Shows the downloading UI. If k finds a copy in MediaStore, it reports that URI as finished
     * at once. Otherwise it downloads the original only when the URL starts with "http", which
     * also covers https. For a null info or another scheme, nothing follows.
     */
    fun g(info: StickerInfo?) {
        val activity = this.b_4 as BaseActivity
        (activity as DownloadStateListener).showDownloadingContainer()
        val uri = k(info)
        if (uri != null) {
            (activity as DownloadStateListener).onDownloadFinished(uri)
            return
        }
        if (info != null && info.getOriginal() != null && info.getOriginal().startsWith("http")) {
            // Progress and completion come back through DownloadCallback, which receives the
            // activity and the sticker.
            StickerDownloader.download(true, info.getOriginal(), info.id, DownloadCallback(activity, info, 17))
        }
    }

    /**
     * Kind 8 combines the Context found in b_4 with the value from the StickerRepository in c.
     * Every other kind builds a w1.i from b_4's provider and c.
     */
    override fun get(): Any? {
        when (a) {
            8 -> {
                val context = (b_4 as e4.c_2).b as Context
                val value = (c as StickerRepository).get()
                return q1.e(context, value as q1.d)
            }
            else -> {
                return w1.i(ga.c_2(17), f4.f(17), w1.a_2.f, (b_4 as u6.d).get() as w1.k_2, c as ha.a_2<*>)
            }
        }
    }

    /**
     * Resolves a backend factory by name. The first call reads the metadata of the
     * TransportBackendDiscovery service and caches a name-to-class map in c, even when that map is
     * empty. Later calls reuse it without asking PackageManager again. An unknown name or any
     * caught reflection error yields null.
     */
    fun i(name: String): CctBackendFactory? {
        if (c == null) {
            val context = this.b_4 as Context
            var bundle: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    // 128 is PackageManager.GET_META_DATA; without that flag, metaData is not
                    // filled in.
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e1: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val backends: Map<*, *>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.EMPTY_MAP
            } else {
                val found = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Each key of the form backend:<class> lists comma-separated names for that
                    // class. For example, "backend:p.F" = "a, b" maps both "a" and "b" to p.F.
                    // substring(8) drops the eight-character "backend:" prefix, blank names are
                    // skipped, and a later key overwrites an earlier one for the same name.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val trimmed = part.trim()
                            if (trimmed.isNotEmpty()) {
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            // The map is cached even when empty, so missing metadata is not looked up again.
            c = backends
        }
        val className = (c as Map<*, *>)[name] as String? ?: return null
        try {
            // The class must extend CctBackendFactory and offer a no-argument constructor; a new
            // instance is created on every call.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e1: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e1)
        } catch (e1: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e1)
        } catch (e1: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e1)
        } catch (e1: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e1)
        } catch (e1: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e1)
        }
        return null
    }

    /**
     * Lazily creates the persisted file with double-checked locking. The outer check skips the
     * lock once b_4 is set, and the inner check stops two threads from both creating it. The name
     * embeds d() of the app in c: for example, d() returning "k" gives
     * PersistedInstallation.k.json in the app's files directory.
     */
    fun j(): File {
        if (b_4 == null) {
            synchronized(this) {
                if (b_4 == null) {
                    val app = c as i2.h_2
                    app.a()
                    val filesDir = app.a.filesDir
                    val fileName = "PersistedInstallation." + (c as i2.h_2).d() + ".json"
                    b_4 = File(filesDir, fileName)
                }
            }
        }
        return b_4 as File
    }

    /**
     * Looks for an existing MediaStore image whose title equals the sticker id, with MIME type
     * image/gif when animated and image/png otherwise. It returns a content URI built from the
     * first match's _id. The result is null when info is null, nothing matches, the query returns
     * null, or any exception is thrown.
     */
    fun k(info: StickerInfo?): Uri? {
        if (info != null) {
            try {
                val id = info.id
                val mimeType = if (PreferenceStore.isAnimatedSticker(info)) "image/gif" else "image/png"
                val contentResolver = (c as MainApplication).contentResolver
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val cursor: Cursor? = contentResolver.query(uri, null, "mime_type=? and title=?", arrayOf(mimeType, id), null)
                if (cursor != null) {
                    // On a fresh cursor, moveToNext moves to the first row and returns false when
                    // there are none.
                    val found = if (cursor.moveToNext())
                        ContentUris.withAppendedId(uri, cursor.getInt(cursor.getColumnIndex("_id")).toLong()) else null
                    cursor.close()
                    return found
                }
            } catch (e1: Exception) {
            }
        }
        return null
    }

    /**
     * Serialises the entry as JSON into a temp file in the same directory, then renames it onto
     * the file from j(). The target is therefore replaced only after the full content is written.
     * JSON and IO errors are swallowed, leaving the earlier file in place.
     */
    fun l(entry: k4.b) {
        try {
            val json = JSONObject()
            json.put("Fid", entry.a)
            // The status is stored as the int returned by e.b. o() maps it back by indexing
            // e.c(5), so the two must stay in step.
            json.put("Status", com.google.ads.mediation.unity.e.b(entry.b))
            json.put("AuthToken", entry.c)
            json.put("RefreshToken", entry.d)
            json.put("TokenCreationEpochInSecs", entry.f)
            json.put("ExpiresInSecs", entry.e_3)
            json.put("FisError", entry.g)
            val app = c as i2.h_2
            app.a()
            val file = File.createTempFile("PersistedInstallation", "tmp", app.a.filesDir)
            FileOutputStream(file).use { stream ->
                stream.write(json.toString().toByteArray(Charsets.UTF_8))
            }
            if (!file.renameTo(j())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e1: JSONException) {
        } catch (e1: IOException) {
        }
    }

    /**
     * Puts the sticker fragment into its failed-load state: clears loaded, hides the indicator,
     * ends load-more and refresh as unsuccessful, and posts a NetworkTypeError event. onSuccess
     * calls it on the owner when a page comes back empty.
     */
    fun m() {
        val fragment = (c as CallbackDispatcher).delegate as StickerFragment
        fragment.loaded = false
        fragment.loadingIndicator.visibility = View.GONE
        (fragment.refreshLayout as SmartRefreshLayout).finishLoadMore(false)
        (fragment.refreshLayout as SmartRefreshLayout).finishRefresh(0, false, null)
        EventBus.getDefault().post(NetworkEventMSG(NetworkEventMSG.NetworkType.NetworkTypeError))
    }

    /**
     * Routes an analytics event by the _o value in its params. "clx" goes to the g2.r in b_4, and
     * anything else goes to the StickerRepository in c. A bundle without "name" is only logged.
     * Missing params become an empty Bundle, whose missing _o then selects c.
     */
    fun n(id: Int, bundle: Bundle) {
        val message = "Analytics listener received message. ID: " + id + ", Extras: " + bundle
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = bundle.getString("name")
        if (name != null) {
            var params = bundle.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver: y2.b? = if ("clx" == params.getString("_o")) {
                this.b_4 as g2.r?
            } else {
                c as StickerRepository?
            }
            receiver?.onEvent(name, params)
        }
    }

    /**
     * Reads the whole file from j() in 16 KB chunks and parses it. A missing, unreadable or
     * malformed file counts as an empty object, so every field takes its default: null strings, 0
     * numbers, status 0.
     */
    fun o(): k4.b {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        val json: JSONObject = try {
            FileInputStream(j()).use { input ->
                while (true) {
                    val read = input.read(buffer, 0, 16384)
                    if (read < 0) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                JSONObject(output.toString())
            }
        } catch (e1: IOException) {
            JSONObject()
        } catch (e1: JSONException) {
            JSONObject()
        }
        val fid = json.optString("Fid", null)
        val status = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val creationTime = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresIn = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        // The stored status indexes the array from e.c(5). An entry of 0 is rejected with
        // NullPointerException before the record is built.
        val registrationStatus = com.google.ads.mediation.unity.e.c(5)[status]
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val missing = if (registrationStatus == 0) " registrationStatus" else ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return k4.b(fid, registrationStatus, authToken, refreshToken, expiresIn, creationTime, fisError)
    }

    /**
     * On success, starts b() on owner.d and owner.e, then waits for both with whenAllComplete,
     * whose task succeeds even if either one fails. The continuation runs on owner.c, and its
     * success goes to an ActionHandler bound to this. A failed task does nothing.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            val owner = this.b_4 as f5.b
            val firstTask = owner.d.b()
            val secondTask = owner.e.b()
            val allTasks = Tasks.whenAllComplete(firstTask, secondTask)
            val continuation = androidx.transition.a_2(owner, firstTask, secondTask, 10)
            allTasks.continueWithTask(owner.c, continuation).addOnSuccessListener(ActionHandler(this, 26))
        }
    }

    /**
     * Logs the error and posts the failure runnable, so failure handling runs on the ApiClient
     * handler's thread.
     */
    override fun onFailure(call: okhttp3.Call, e1: IOException) {
        Log.d("err", e1.toString())
        (c as ApiClient).handler.post(b4.c_2(this, 11))
    }

    @Throws(IOException::class)
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        // The body is read once here. Responses without "result" and any parse error are posted
        // as a failure, as onFailure does.
        val body = response.body()!!.string()
        try {
            val json = JSONObject(body)
            if (json.has("result")) {
                val result = json.getJSONObject("result")
                // Gson maps the re-serialised "result" object onto STResponse. The success
                // runnable then carries that object to the handler's thread.
                val stResponse = com.google.gson.Gson()
                    .fromJson(result.toString(), com.google.gson.reflect.TypeToken.get(STResponse::class.java)) as STResponse
                (c as ApiClient).handler.post(ad.a_2(this, false, stResponse, 9))
            } else {
                (c as ApiClient).handler.post(b4.c_2(this, 11))
            }
        } catch (e1: Exception) {
            (c as ApiClient).handler.post(b4.c_2(this, 11))
        }
    }

    /**
     * Handles one page of Firestore results for the page key in b_4; a null snapshot is ignored.
     * Kind 28 fills the TelegramStickerFragment reached through the ActionHandler in c. Every
     * other kind fills the StickerFragment reached through the owner e0 in c, whose b_4 marks a
     * refresh.
     */
    override fun onSuccess(o: Any?) {
        when (a) {
            28 -> {
                val snapshot = o as QuerySnapshot?
                if (snapshot != null) {
                    val size = snapshot.size()
                    val fragment = (c as ActionHandler).target as TelegramStickerFragment
                    val key = this.b_4 as String
                    if (size > 0) {
                        val last = snapshot.documents.get(snapshot.size() - 1) as DocumentSnapshot
                        var reachedEnd = false
                        // A page of fewer than 10 documents is the last one, so the cursor for the
                        // key is dropped. A full page stores its last document as the next start.
                        // For example, 10 results keep paging and 7 end it.
                        if (snapshot.size() < 10) {
                            reachedEnd = true
                            FirestoreRepository.cache.remove(key)
                        } else {
                            FirestoreRepository.cache.put(key, last)
                        }
                        val list = ArrayList<TelStickerInfo>()
                        try {
                            val iterator = snapshot.iterator()
                            while (iterator.hasNext()) {
                                val info = (iterator.next() as QueryDocumentSnapshot).toObject(TelStickerInfo::class.java)
                                if (info != null) {
                                    list.add(info)
                                }
                            }
                        } catch (e1: Exception) {
                        }
                        // Blacklisted ids are removed after mapping, so a page can show fewer
                        // stickers than were fetched.
                        val iterator = list.iterator()
                        val blackList = StickerRepository.getInstance().getCacheInfo("black_list_sticker")
                        while (iterator.hasNext()) {
                            if (blackList!!.contains(iterator.next().getId())) {
                                iterator.remove()
                            }
                        }
                        // More than six remaining stickers get a trailing placeholder with id
                        // DOWNLOAD_TELEGRAM_ID: 7 stickers become 8 items, while 6 or fewer get
                        // none.
                        if (list.size > 6) {
                            ArrayList<TelStickerInfo>().addAll(list)
                            val info = TelStickerInfo()
                            info.id = "DOWNLOAD_TELEGRAM_ID"
                            list.add(info)
                        }
                        val adapter: TelOnlineStickerAdapter = fragment.stickerAdapter
                        adapter.items.addAll(list)
                        adapter.notifyDataSetChanged()
                        fragment.loadingView.visibility = View.INVISIBLE
                        if (reachedEnd) {
                            (fragment.refreshLayout as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                        } else {
                            (fragment.refreshLayout as SmartRefreshLayout).finishLoadMore(true)
                        }
                        (fragment.refreshLayout as SmartRefreshLayout).finishRefresh()
                    } else {
                        // An empty page stores null as the cursor and only hides the loading view.
                        FirestoreRepository.cache.put(key, null)
                        fragment.loadingView.visibility = View.INVISIBLE
                    }
                }
                return
            }
            else -> {
                val snapshot = o as QuerySnapshot?
                if (snapshot != null) {
                    val size = snapshot.size()
                    val owner = c as e0
                    val key = this.b_4 as String
                    if (size > 0) {
                        val last = snapshot.documents.get(snapshot.size() - 1)
                        // The last document's download count (Hot, AniHot) or update time (Daily,
                        // AniDaily) is saved under a per-key preference. Other keys save nothing,
                        // and a mapping failure is ignored.
                        if (last != null) {
                            try {
                                val info = last.toObject(StickerInfo::class.java) as StickerInfo
                                if (key == "Hot") {
                                    PreferenceStore.putValue("last_hot_key", info.dCount)
                                } else if (key == "Daily") {
                                    PreferenceStore.putValue("last_daily_key", info.updateTime.time)
                                } else if (key == "AniHot") {
                                    PreferenceStore.putValue("last_animated_hot_key", info.dCount)
                                } else if (key == "AniDaily") {
                                    PreferenceStore.putValue("last_animated_daily_key", info.updateTime.time)
                                }
                            } catch (e1: Exception) {
                            }
                        }
                        var reachedEnd = false
                        // The threshold here is 12. A short page ends paging, clears the saved
                        // last key and stores a null cursor.
                        if (snapshot.size() < 12) {
                            reachedEnd = true
                            FirestoreRepository.clearLastKey(key)
                            FirestoreRepository.cache.put(key, null)
                        } else {
                            FirestoreRepository.cache.put(key, last)
                        }
                        val list = ArrayList<StickerInfo>()
                        try {
                            val iterator = snapshot.iterator()
                            while (iterator.hasNext()) {
                                val info = (iterator.next() as QueryDocumentSnapshot).toObject(StickerInfo::class.java)
                                // Stickers written by the current user are left out, as are
                                // documents that fail to map.
                                if (info != null && !StickerUtils.getUserId().equals(info.authorId)) {
                                    list.add(info)
                                }
                            }
                        } catch (e1: Exception) {
                        }
                        val fragment = (owner.c as CallbackDispatcher).delegate as StickerFragment
                        val iterator = list.iterator()
                        val blackList = StickerRepository.getInstance().getCacheInfo("black_list_sticker")
                        while (iterator.hasNext()) {
                            if (blackList!!.contains(iterator.next().getId())) {
                                iterator.remove()
                            }
                        }
                        fragment.loadingIndicator.visibility = View.GONE
                        // owner.b_4 tells whether this page is a refresh. A refresh first clears
                        // the ads already in the adapter.
                        val refresh = owner.b_4 as Boolean
                        if (refresh) {
                            fragment.adapter.clearAds()
                        }
                        val items = ArrayList<Any?>()
                        items.addAll(list)
                        AdManager.getInstance()
                        var bannerSize = AdManager.standardBannerSize
                        if (bannerSize == null) {
                            bannerSize = AdSize.SMART_BANNER
                        }
                        if (fragment.activity?.isFinishing == false) {
                            // A banner goes after every six stickers, shifted by the banners already added.
                            var inserted = 0
                            // Worked example: with 13 stickers, position 6 inserts at index 6 and
                            // position 12 inserts at index 13, giving 15 items. Position 18 then
                            // exceeds 15 and the loop stops. The bound uses the growing list size.
                            var position = 6
                            while (position <= items.size) {
                                val index = position + inserted
                                if (index <= items.size) {
                                    val view: BaseAdView = AdView(fragment.activity!!)
                                    view.setAdSize(bannerSize)
                                    view.setAdUnitId(AdManager.getInstance().getBannerAdUnitId("sticker_list_banner"))
                                    view.setOnPaidEventListener(HttpConnectionStack(11))
                                    items.add(index, view)
                                    // loadAd is requested only while the view is not already
                                    // loading.
                                    if (!view.isLoading) {
                                        AdManager.getInstance()
                                        view.loadAd(AdManager.createAdRequest())
                                    }
                                    inserted++
                                }
                                position += 6
                            }
                        }
                        // On a refresh or the fragment's first load, a larger banner goes in at
                        // index 2 when there are at least two items. It uses the adaptive size, or
                        // MEDIUM_RECTANGLE when none is set. firstLoad is cleared even when no
                        // banner is added.
                        if (refresh || fragment.firstLoad) {
                            fragment.firstLoad = false
                            if (items.size >= 2 && fragment.activity?.isFinishing == false) {
                                AdManager.getInstance()
                                val bigBannerSize = AdManager.adaptiveBannerSize
                                val adSize = bigBannerSize ?: AdSize.MEDIUM_RECTANGLE
                                val view: BaseAdView = AdView(fragment.activity!!)
                                view.setAdSize(adSize)
                                view.setOnPaidEventListener(HttpConnectionStack(11))
                                view.setAdUnitId(AdManager.getInstance().getBannerAdUnitId("sticker_list_big_banner"))
                                items.add(2, view)
                                if (!view.isLoading) {
                                    AdManager.getInstance()
                                    view.loadAd(AdManager.createAdRequest())
                                }
                            }
                        }
                        // On the last page, a GooglePlayPlace item is appended when a store URL is
                        // configured.
                        if (reachedEnd) {
                            if (!TextUtils.isEmpty(AppConfig.getGooglePlayUrl())) {
                                items.add(GooglePlayPlace())
                            }
                        }
                        val adapter: OnlineStickerAdapter = fragment.adapter
                        adapter.stickers.addAll(items)
                        adapter.notifyDataSetChanged()
                        // The last page uses finishRefreshWithNoMoreData; otherwise load-more
                        // finishes as successful. finishRefresh follows in both cases.
                        if (reachedEnd) {
                            (fragment.refreshLayout as SmartRefreshLayout).finishRefreshWithNoMoreData()
                        } else {
                            (fragment.refreshLayout as SmartRefreshLayout).finishLoadMore(true)
                        }
                        (fragment.refreshLayout as SmartRefreshLayout).finishRefresh()
                        EventBus.getDefault().post(NetworkEventMSG(NetworkEventMSG.NetworkType.NetworkTypeSuccess))
                    } else {
                        // An empty page resets the saved key and cursor and puts the fragment into
                        // the error state through owner.m().
                        FirestoreRepository.clearLastKey(key)
                        FirestoreRepository.cache.put(key, null)
                        owner.m()
                    }
                }
                return
            }
        }
    }

    /**
     * Removes and returns every reference with the given id. It starts c's iterator at a probe
     * built from y3.h_2.b() and id, collecting keys while the id matches and removing each match
     * from both b_4 and c. The break at the first other id means only the run directly after the
     * probe is taken. With no match, the starting y3.h_2.c collection is returned.
     */
    fun p(id: Int): l3.e<Any?> {
        val key = y3.h_2.b()
        val start = x3.a_2(key, id)
        val iterator = (c as l3.e<Any?>).b(start)
        var keys = y3.h_2.c as l3.e<Any?>
        while ((iterator.b as Iterator<*>).hasNext()) {
            val reference = iterator.next() as x3.a_2
            if (reference.b != id) {
                break
            }
            keys = keys.a(reference.a)
            b_4 = (b_4 as l3.e<Any?>).c(reference)
            c = (c as l3.e<Any?>).c(reference)
        }
        return keys
    }

    /**
     * Stores a pending attribute for d() to merge, creating a one-slot IdentityHashMap on first
     * use. Keys are compared by identity, and a repeated key overwrites its value.
     */
    fun q(key: w9.a_2<*>, value: Any?) {
        if (c == null) {
            c = IdentityHashMap<w9.a_2<*>, Any?>(1)
        }
        (c as IdentityHashMap<w9.a_2<*>, Any?>)[key] = value
    }

    /**
     * Schedules the task r6.q0, bound to this, on the c4.f in b_4 under the INDEX_BACKFILL timer
     * id with the delay x3.c_2.f.
     */
    override fun start() {
        val delay = x3.c_2.f
        val timerId = c4.e.INDEX_BACKFILL
        val task = r6.q0(this, 16)
        (b_4 as c4.f).a(timerId, delay, task)
    }

    /**
     * Only kind 12 has a custom form, naming the database id from b_4 and the fixed host; other
     * kinds use the default.
     */
    override fun toString(): String {
        return when (a) {
            12 -> "DatabaseInfo(databaseId:" + (b_4 as y3.f) + " host:firestore.googleapis.com)"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Shares the uri through an ACTION_SEND chooser typed with s. If no activity can handle
         * the intent, a short toast asks the user to try again later.
         */
        @JvmStatic
        fun r(activity: BaseActivity, uri: Uri?, s: String?) {
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.putExtra("android.intent.extra.STREAM", uri)
            intent.type = s
            try {
                activity.startActivity(Intent.createChooser(intent, "Send Sticker to"))
            } catch (e1: ActivityNotFoundException) {
                // Android 7.1 needs the compat toast wrapper.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    ToastCompat.makeText(activity, Toast.LENGTH_SHORT, "Oups!Can't open Facebook messenger right now. Please try again later.").show()
                } else {
                    Toast.makeText(activity, "Oups!Can't open Facebook messenger right now. Please try again later.", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
