/*
 * Gathers unrelated static helpers on the companion object, while the abstract class itself only
 * reads its runtime superclass's first type argument. Some helpers call each other: readAllBytes
 * fills a deque of chunks that concatChunks joins and grows chunk sizes through toIntSaturated,
 * lenientFormat relies on lenientToString, and jsonArrayToList and jsonObjectToMap recurse into
 * each other for nested JSON. Other helpers map capacity and overflow codes to channel instances,
 * wait on the timeout queue kept in xc.e, compare doubles, build sticker content-provider URIs and
 * push a pack to that provider. The only shared mutable state is the cached perfLogcatEnabled flag
 * and the two volatile scope fields.
 */
package app.util2

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.collection.ArrayMap
import app.log.DebugLog
import com.google.android.gms.ads.AdError
import com.lanvedor.space.animated.main.pack.StickerPack
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.Protocol
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class ChannelJsonUtils() {
    /**
     * The Int argument is ignored, so this constructor behaves exactly like the no-argument one.
     */
    constructor(@Suppress("UNUSED_PARAMETER") value: Int) : this()

    /**
     * javaClass is the runtime subclass, so the type read here is the generic superclass of
     * whichever concrete class called it, not of ChannelJsonUtils.
     */
    fun getTypeParameter(): Type {
        val superclass: Type = javaClass.genericSuperclass
        // i2.b.e receives the superclass, the template and the ParameterizedType check before the
        // cast; if that call returns for a plain superclass, the cast below throws
        // ClassCastException.
        i2.b.e(
            superclass,
            "%s isn't parameterized",
            superclass is ParameterizedType
        )
        // Only the first type argument is returned; any further arguments of the superclass are
        // ignored.
        return (superclass as ParameterizedType).actualTypeArguments[0]
    }

    companion object {


        // Bit 2 of defaultsMask selects the default overflow mode (1)
        @JvmStatic
        fun createChannel(capacity: Int, onBufferOverflow: Int, defaultsMask: Int): ib.g_2<Any?> {
            // Example: createChannel(0, 3, 2) has bit value 2 set, so bufferOverflow becomes 1 and
            // the 0 branch returns ib.g_2(0); createChannel(0, 3, 0) keeps 3 and returns ib.s_2(1,
            // 3).
            val bufferOverflow: Int =
                if ((defaultsMask and 2) != 0) 1 else onBufferOverflow
            // Capacities -2, -1, 0 and Integer.MAX_VALUE are special codes; every other value,
            // including other negatives, is passed through as the capacity.
            return when (capacity) {
                -2 -> {
                    if (bufferOverflow == 1) {
                        ib.g_2(ib.j_2.b)
                    } else {
                        ib.s_2(1, bufferOverflow)
                    }
                }
                -1 -> {
                    // Capacity -1 accepts only overflow mode 1 and always builds ib.s_2(1, 2),
                    // whatever mode was asked for.
                    if (bufferOverflow != 1) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    ib.s_2(1, 2)
                }
                0 -> {
                    if (bufferOverflow == 1) {
                        ib.g_2(0)
                    } else {
                        ib.s_2(1, bufferOverflow)
                    }
                }
                // Integer.MAX_VALUE ignores bufferOverflow entirely, so a non-default mode is
                // silently dropped here.
                Integer.MAX_VALUE -> ib.g_2(Integer.MAX_VALUE)
                else -> if (bufferOverflow == 1) ib.g_2(
                    capacity
                ) else ib.s_2(capacity, bufferOverflow)
            }
        }


        /**
         * Numbers go to wb.q_2 with flag false and strings with flag true; a null string maps to
         * the shared wb.t_2.a instead.
         */
        @JvmStatic
        fun toJsonNumber(n: Number?): wb.y = wb.q_2(n, false)
        @JvmStatic
        fun toJsonString(s: String?): wb.y = if (s == null) wb.t_2.a else wb.q_2(s, true)
        /**
         * A given transform wins over every type check; otherwise null is appended as the text
         * "null", CharSequence and Char are appended directly, and anything else through toString.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun StringBuilder.appendValue(element: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                transform != null -> append(transform(element))
                element == null || element is CharSequence -> append(element)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }

        /**
         * Reads the successor f of the node held in xc.e.l; a null result always means no node is
         * ready yet and the caller should call again.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitNextTimeout(): xc.e? {
            val next = checkNotNull(xc.e.l).f
            return if (next == null) {
                val now = System.nanoTime()
                xc.e.i.await(xc.e.j, TimeUnit.MILLISECONDS)
                checkNotNull(xc.e.l).run {
                    // After waiting up to xc.e.j milliseconds, xc.e.l itself is returned only when
                    // it still has no successor and at least xc.e.k nanoseconds passed; an early
                    // wake-up or a newly added node gives null.
                    if (f != null || System.nanoTime() - now < xc.e.k) {
                        null
                    } else {
                        xc.e.l
                    }
                }
            } else {
                val now = System.nanoTime()
                val waitNanos = next.g - now
                // g is compared against System.nanoTime(), so it must be a nanoTime-based
                // deadline; e.g. g 5_000_000 ns ahead waits that long and returns null.
                if (waitNanos > 0) {

                    xc.e.i.await(waitNanos, TimeUnit.NANOSECONDS)
                    null
                } else {
                    checkNotNull(xc.e.l).run {
                        // A due node is unlinked from the head before it is returned, and its own
                        // f is cleared so it no longer points into the queue.
                        f = next.f
                        next.f = null
                        next
                    }
                }
            }
        }

        /**
         * A null closeable does nothing; with no pending error, close failures propagate, but with
         * one they are attached as suppressed so the original error stays the one the caller
         * rethrows.
         */
        @JvmStatic
        fun closeAndSuppress(closeable: Closeable?, e: Throwable?) {
            closeable?.apply {
                if (e == null) close() else try {
                    close()
                } catch (closeException: Throwable) {
                    e.addSuppressed(closeException)
                }
            }
        }

        /**
         * The deque is consumed by remove, and it must hold at least len bytes in total or remove
         * throws NoSuchElementException.
         */
        @JvmStatic
        fun concatChunks(chunks: ArrayDeque<ByteArray>, len: Int): ByteArray {
            if (chunks.isEmpty()) {
                return ByteArray(0)
            }
            val firstChunk: ByteArray = chunks.remove()
            // A first chunk that is exactly len bytes long is returned as is, without copying.
            if (firstChunk.size == len) {
                return firstChunk
            }
            var remainingLen = len - firstChunk.size
            // copyOf pads with zeros or truncates to len; e.g. chunks of 128 and 512 bytes with
            // len 300 copy 128 bytes, then 172 bytes of the second chunk at offset 128.
            val finalArray:ByteArray = firstChunk.copyOf(len)
            while (remainingLen > 0) {
                val nextChunk = chunks.remove()
                val bytesToWrite = minOf(remainingLen, nextChunk.size)
                System.arraycopy(nextChunk, 0, finalArray, len - remainingLen, bytesToWrite)
                remainingLen -= bytesToWrite
            }
            return finalArray
        }

        @JvmStatic
        fun newAdError(code: Int, message: String) = AdError(
            code,
            message,
            "com.google.ads.mediation.inmobi"
        )

        /**
         * The Nothing return type lets callers use this call where a value is expected; the
         * message names the element's runtime class.
         */
        @JvmStatic
        fun throwIllegalElement(kClass:String, element: wb.j_2):Nothing {
            throw IllegalArgumentException("Element ${element::class} is not a $kClass")
        }



        /**
         * Both scope fields start null and are volatile, so a value assigned on one thread is seen
         * by reads on others.
         */
        @Volatile
        @JvmField
        var primaryScope: a3.w? = null
        @Volatile
        @JvmField
        var secondaryScope: a3.w? = null


        /**
         * -0.0 and 0.0 compare equal here, because the == branch is reached first.
         */
        @JvmStatic
        fun compareDoubles(x: Double, y: Double): Int = when {
            x < y -> -1
            x > y -> 1
            x == y -> 0
            // Only NaN reaches these branches: NaN equals NaN and sorts above every number, e.g.
            // (1.0, NaN) gives -1 and (NaN, 1.0) gives 1.
            y.isNaN() -> if (x.isNaN()) 0 else -1
            else -> 1
        }


        /**
         * Matching ignores case, so "TRUE" gives true, while "1", "yes" or surrounding spaces give
         * null.
         */
        @JvmStatic
        fun wb.y.toBooleanOrNull(): Boolean? {
            val content = a()
            return when {
                content.equals("true", ignoreCase = true) -> true
                content.equals("false", ignoreCase = true) -> false
                else -> null
            }
        }
        /**
         * appendPath encodes each segment, so a slash inside packId or fileName stays within one
         * segment of the "stickers_asset" path.
         */
        @JvmStatic
        fun assetUri(packId: String, fileName: String): Uri =
            Uri.Builder()
                .scheme("content")
                .authority("com.lanvedor.space.animated.stickercontentprovider")
                .appendPath("stickers_asset")
                .appendPath(packId)
                .appendPath(fileName)
                .build()
        @JvmStatic
        fun downloadUri(packId: String): Uri =
            Uri.Builder()
                .scheme("content")
                .authority("com.lanvedor.space.animated.stickercontentprovider")
                .appendPath("stickers_download")
                .appendPath(packId)
                .build()

        /**
         * Holds null until the first successful metadata read, then the cached result.
         */
        @JvmField
        var perfLogcatEnabled: Boolean? = null
        @JvmStatic
        fun isPerfLogcatEnabled(context: Context): Boolean {
            // Once cached, the package manager is never queried again for the life of the process.
            perfLogcatEnabled?.let {
                return it
            }
            try {
                val appInfo = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                // A missing key yields false and is cached; metaData itself is null when the app
                // declares no meta-data, which ends in the NullPointerException branch.
                perfLogcatEnabled = appInfo.metaData.getBoolean(
                    "firebase_performance_logcat_enabled", false
                )
                return perfLogcatEnabled as Boolean
            } catch (e: PackageManager.NameNotFoundException) {
                com.google.firebase.perf.logging.AndroidLogger.getInstance().debug("No perf logcat meta data found " + e.message)
            } catch (e: NullPointerException) {
                com.google.firebase.perf.logging.AndroidLogger.getInstance().debug("No perf logcat meta data found " + e.message)
            }
            // Failures are not cached, so a later call queries the package manager again.
            return false
        }
        @JvmStatic
        fun isNullOrEmpty(string: String?): Boolean {
            return string == null || string.isEmpty()
        }
        /**
         * Example: ("x=%s", 1, 2) gives "x=1 [2]", and ("%s and %s", "a") gives "a and %s".
         */
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            var template = template
            // A null template becomes the text "null" here.
            template = template.toString()
            // The arguments are replaced in place by their string forms
            @Suppress("UNCHECKED_CAST")
            val mutableArgs = args as Array<Any?>
            for (i in args.indices) {
                mutableArgs[i] = lenientToString(args[i])
            }
            // The initial size guesses 16 characters for each argument; the builder still grows
            // past that if needed.
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                // The search resumes after the previous placeholder, so text already copied is
                // never scanned twice.
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            // Text after the last used placeholder, including any unused "%s", is copied verbatim.
            builder.append(template, templateStart, template.length)


            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }


        /**
         * A null o gives "null" without calling toString, so the !! in the catch only runs for a
         * non-null object.
         */
        private fun lenientToString(o: Any?): Any? {
            return try {
                // If toString throws, the fallback text uses the class name and identity hash
                // instead, which cannot run the failing toString again.
                o?.toString() ?: "null"
            } catch (e: java.lang.Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString = """
                ${o!!.javaClass.name}@${Integer.toHexString(System.identityHashCode(o))}
                """.trimIndent()
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }
        /**
         * A single element answers only to its own key; any other key gives null.
         */
        @JvmStatic
        operator fun CoroutineContext.Element.get(key: CoroutineContext.Key<*>): CoroutineContext.Element? = if (this.key == key) {
            this
        } else {
            null
        }

        /**
         * Removing the element's own key leaves the empty context; any other key returns the
         * element unchanged.
         */
        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext = if (element.key == key) EmptyCoroutineContext else element

        /**
         * Adding the empty context returns this element itself; otherwise each element of the
         * context is folded onto this one through ma.c_2(1).
         */
        @JvmStatic
        fun CoroutineContext.Element.plusContext(context: CoroutineContext): CoroutineContext = if (context === EmptyCoroutineContext) this else
            context.fold(this, ma.c_2(1)) as CoroutineContext


        /**
         * Example: 3_000_000_000L gives Int.MAX_VALUE instead of wrapping to a negative number.
         */
        @JvmStatic
        fun Long.toIntSaturated(): Int = when {
            this > Int.MAX_VALUE -> Int.MAX_VALUE
            this < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> toInt()
        }

        // Reads in growing chunks up to Integer.MAX_VALUE - 8 bytes
        @JvmStatic
        @Throws(IOException::class)
        fun com.android.volley.toolbox.e.readAllBytes(): ByteArray {
            // Only the last chunk can be partly filled, which is why concatChunks gets the exact
            // totalLen.
            val chunks = ArrayDeque<ByteArray>(20)

            var totalLen = 0
            // highestOneBit(0) is 0, so the first chunk size always comes out as 128.
            var chunkSize: Int = minOf(8192, maxOf(128, Integer.highestOneBit(0) * 2))
            while (totalLen < 2147483639) {
                // The last chunk is cut so totalLen never passes the 2147483639-byte limit.
                val chunk = ByteArray(minOf(chunkSize, 2147483639 - totalLen))
                chunks.add(chunk)
                var chunkLen = 0
                while (chunkLen < chunk.size) {
                    val readLen = read(chunk, chunkLen, chunk.size - chunkLen)
                    // End of stream returns the bytes read so far; an empty stream gives a
                    // zero-length array.
                    if (readLen == -1) {
                        return concatChunks(chunks, totalLen)
                    }
                    chunkLen += readLen
                    totalLen += readLen
                }

                // Sizes grow 128, 512, 2048, 8192, 16384 and so on, quadrupling below 4096 and
                // doubling above; saturation stops overflow.
                chunkSize =
                    (chunkSize.toLong() * (if (chunkSize < 4096) 4 else 2)).toIntSaturated()
            }

            // One extra byte is read at the limit: end of stream means the data fit exactly, and
            // anything else is reported as too large.
            if (this.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return concatChunks(chunks, totalLen)
        }


        /**
         * Nested arrays and objects are converted by mutual recursion, so the call depth equals
         * the JSON nesting depth.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
            val list: ArrayList<Any?> = ArrayList()
            for (i in 0 until array.length()) {
                var value: Any? = array.get(i)
                // Array elements equal to JSONObject.NULL are kept as that object, while
                // jsonObjectToMap turns them into null.
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                }
                list.add(value)
            }
            return list
        }
        /**
         * Each key is read once through json.get, so all values are converted eagerly, including
         * nested ones.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonObjectToMap(json: JSONObject): ArrayMap<String, Any?> {
            val map = ArrayMap<String, Any?>()
            val keys: Iterator<String> = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                var value: Any? = json.get(key)

                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                } else if (value == JSONObject.NULL) {
                    // JSONObject.NULL becomes a real null, so the map holds the key with a null
                    // value rather than dropping it.
                    value = null
                }
                map[key] = value
            }
            return map
        }
        /**
         * Matching is exact and case-sensitive, so "HTTP/1.1" or an unlisted name throws
         * IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun String.parseProtocol(): Protocol {
            val protocol = when (this) {
                "http/1.0" -> Protocol.HTTP_1_0
                "http/1.1" -> Protocol.HTTP_1_1
                "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
                "h2" -> Protocol.HTTP_2
                "spdy/3.1" -> Protocol.SPDY_3
                "quic" -> Protocol.QUIC
                else -> throw IOException("Unexpected protocol: $this")
            }
            return protocol
        }
        /**
         * Without a pack, the update is sent to the provider's root URI with null values.
         */
        @JvmStatic
        fun updateStickerPack(context: Context, stickerPack: StickerPack?) {
            val providerUri = Uri.Builder()
                .scheme("content")
                .authority("com.lanvedor.space.animated.stickercontentprovider")
                .build()

            if (stickerPack == null) {
                context.contentResolver.update(providerUri, null, null, null)
                return
            }

            val values = ContentValues()
            // If serialization fails, only a log entry is written and the update below still runs,
            // with values that lack "pack_json".
            try {
                values.put("pack_json", stickerPack.toJson().toString())
            } catch (e: Exception) {
                DebugLog.log("TAG", e.localizedMessage)
            }
            val updatedRows = context.contentResolver.update(providerUri, values, null, null)
            // The method ends here unless the provider reports exactly one updated row.
            if (updatedRows != 1) return

            val metadataUri = Uri.Builder()
                .scheme("content")
                .authority("com.lanvedor.space.animated.stickercontentprovider")
                .appendPath("metadata")
                .appendPath(stickerPack.identifier)
                .build()
        }
    }
}
