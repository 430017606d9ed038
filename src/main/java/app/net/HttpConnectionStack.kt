/*
 * Runs HTTP requests over HttpURLConnection for a Volley-style stack, and also serves several
 * unrelated callback roles from one object, with kind choosing behaviour per instance.
 * performRequest merges headers, lets applyRequestMethod set the verb and writeBody send any body,
 * then wraps the code, headers and stream in an HttpResponse built with convertHeaders. encode
 * packs text into values 0 to 39, three at a time, which writeEncodedChunk turns into two
 * codewords on the shared JsonEncoderState, and handleEndOfData settles the tail. Other members
 * collapse repeated stack frames, print log lines, build a retry policy, upload a push token at
 * most every two days, forward ad revenue and rewrap registrar components.
 */
package app.net

import callbacks.RequestListener
import android.text.TextUtils
import app.dispatch.ConnectorSource
import com.android.volley.toolbox.HttpResponse
import com.android.volley.toolbox.h_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.perf.session.SessionManager
import com.lanvedor.space.animated.main.bean.ASPushToken
import settings.RetryPolicyProvider
import settings.BackoffSettings
import settings.RetryPolicy
import backoff.BackoffParams
import encoder.EncoderListener
import encoder.JsonEncoderState
import com.android.volley.AuthFailureError
import com.android.volley.Header as HttpHeader
import com.android.volley.Request as HttpRequest
import clock.TimeProvider
import org.json.JSONObject
import config.ConfigParams
import app.sticker.util2.StickerUtils
import app.sticker.util2.PreferenceStore
import app.sticker3.FirestoreRepository
import app.log.DebugLog
import com.google.firebase.components.Component as ComponentDescriptor
import components.ComponentRegistrarSource
import javax.inject.Provider
import registry.ComponentWrapper
import kotlin.reflect.KClass
import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.logging.Level
import app.analytics.Analytics
import com.google.zxing.datamatrix.encoder.LookAhead
import remote.LocaleSource

class HttpConnectionStack : RequestListener, RetryPolicyProvider, EncoderListener,
    TimeProvider, ComponentRegistrarSource, OnPaidEventListener, Provider<Any>, OnCompleteListener<Any?>, ComponentWrapper {

    /**
     * Selects the branch taken in onComplete (16 uploads the push token) and onPaidEvent; the
     * shared instance uses 9.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Fixes kind at 14 whatever helper holds.
     */
    constructor(helper: ConfigParams) {
        kind = 14
    }

    /**
     * Headers are applied before the method is set, so writeBody can see a caller-supplied
     * Content-Type and keep it.
     */
    @Throws(AuthFailureError::class, IOException::class)
    fun performRequest(request: HttpRequest<*>, additionalHeaders: MutableMap<String, String>): HttpResponse {
        val url = request.getUrl()
        val headers: HashMap<String, String> = HashMap()
        headers.putAll(additionalHeaders)
        // Request headers go in last, so on a duplicate key they override additionalHeaders.
        headers.putAll(request.getHeaders())
        val connectionUrl = URL(url)
        val connection: HttpURLConnection =
            connectionUrl.openConnection() as HttpURLConnection

        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects())
        val timeoutMs: Int = request.getTimeoutMs()
        connection.setConnectTimeout(timeoutMs)
        connection.setReadTimeout(timeoutMs)
        connection.setUseCaches(false)
        connection.setDoInput(true)

        var responseCode: Int
        // Starts true so that any exception thrown before the body check still disconnects in the
        // finally block.
        var isInputStreamEmpty = true
        try {
            // 添加所有必要的请求头
            for (headerName in headers.keys) {
                connection.setRequestProperty(headerName, headers[headerName])
            }
            applyRequestMethod(connection, request)
            responseCode = connection.getResponseCode()
            // HttpURLConnection reports -1 when the reply is not valid HTTP.
            if (responseCode == -1) {
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // HEAD requests, 1xx, 204 and 304 responses carry no body
            isInputStreamEmpty = if (request.getMethod() == 4 || (responseCode in 100..199 || responseCode == 204 || responseCode == 304)) {
                true
            } else {
                false
            }

            // Bodiless responses report content length -1 and a null stream.
            return HttpResponse(
                responseCode,
                convertHeaders(connection.getHeaderFields()),
                if (isInputStreamEmpty) -1 else connection.getContentLength(),
                if (isInputStreamEmpty) null else h_2(connection)
            )
        } finally {
            // A response with a body keeps the connection open for its stream
            if (isInputStreamEmpty) {
                connection.disconnect()
            }
        }

    }


    companion object {
        @JvmField
        val instance = HttpConnectionStack(9)

        @JvmStatic
        fun convertHeaders(
            responseHeaders: Map<String?, List<String>>
        ): ArrayList<HttpHeader> {
            // Sized by key count, although keys with several values add more than one entry.
            val headerList = ArrayList<HttpHeader>(responseHeaders.size)

            for (entry in responseHeaders.entries) {
                if (entry.key == null) continue // 此类 HashMap 中允许使用空键。

                for (value in entry.value) {
                    // Each value becomes its own header, so a repeated header such as Set-Cookie
                    // keeps every occurrence.
                    headerList.add(HttpHeader(entry.key, value))
                }
            }

            return headerList
        }

        @JvmStatic
        fun writeEncodedChunk(state: JsonEncoderState, buf: StringBuilder) {
            val msb = buf.get(0).code
            // Combines the three values as 1600·v0 + 40·v1 + v2 + 1; for 14, 15, 16 that is 22400
            // + 600 + 16 + 1 = 23017.
            val bits = (buf.get(1).code) * 40 + (msb * 40 * 40) + buf.get(2).code + 1

            // 直接将字符串拼接到 state 对象
            val encodedString = String(charArrayOf((bits / 256).toChar(), (bits % 256).toChar()))
            state.codewords.append(encodedString)

            // Drops the consumed triple, so callers loop while at least three values remain.
            buf.delete(0, 3)
        }

        @JvmStatic
        @Throws(AuthFailureError::class, IOException::class)
        fun applyRequestMethod(connection: HttpURLConnection, request: HttpRequest<*>) {
            // Method codes follow Volley's Request.Method numbering; any other code throws
            // IllegalStateException.
            when (request.getMethod()) {
                -1 -> {
                    // Code -1 sends POST only when a post body exists; otherwise the connection
                    // stays on HttpURLConnection's default GET.
                    val postBody = request.getPostBody()
                    if (postBody != null) {
                        connection.setRequestMethod("POST")
                        writeBody(connection, request, postBody)
                    }
                }
                0 -> connection.setRequestMethod("GET")
                3 -> connection.setRequestMethod("DELETE")
                1 -> {
                    connection.setRequestMethod("POST")
                    // POST, PUT and PATCH write a body only when getBody is non-null.
                    request.getBody()?.let { writeBody(connection, request, it) }
                }
                2 -> {
                    connection.setRequestMethod("PUT")
                    request.getBody()?.let { writeBody(connection, request, it) }
                }
                4 -> connection.setRequestMethod("HEAD")
                5 -> connection.setRequestMethod("OPTIONS")
                6 -> connection.setRequestMethod("TRACE")
                7 -> {
                    connection.setRequestMethod("PATCH")
                    request.getBody()?.let { writeBody(connection, request, it) }
                }
                else -> throw IllegalStateException("Unknown method type.")
            }
        }

        /** 打开 [conn] 并写入 [postParams] 到URL的请求主体、  */
        @JvmStatic
        @Throws(IOException::class)
        fun writeBody(conn: HttpURLConnection, request: HttpRequest<*>, postParams: ByteArray) {
            // Must be set before getOutputStream, or the connection will not accept output.
            conn.doOutput = true
            // Keeps any Content-Type already set from the merged headers and falls back to the
            // request's body type.
            if (!conn.requestProperties.containsKey("Content-Type")) {
                conn.setRequestProperty(
                    "Content-Type", request.getBodyContentType()
                )
            }
            val out = DataOutputStream(conn.getOutputStream())
            out.write(postParams)
            // Closing the stream completes the body before performRequest reads the response code.
            out.close()
        }

        @JvmStatic
        fun buildRetryPolicy(fn: HttpConnectionStack): RetryPolicy {
            val backoffParams = BackoffParams(8)
            val backoffSettings = BackoffSettings(true, false, false)
            // The expiry is one hour (3,600,000 ms) after the moment of each call, so every policy
            // gets a fresh deadline.
            val networkTimeout: Long = System.currentTimeMillis() + 60 * 60 * 1000
            return RetryPolicy(networkTimeout, backoffParams, backoffSettings, 10.0, 1.2, 60)
        }
    }

    override fun buildConfig(timeProvider: HttpConnectionStack, json: JSONObject): RetryPolicy {
        // Ignores json; every call yields the same settings with a new expiry.
        return buildRetryPolicy(timeProvider)
    }

    override fun now(): Long {
        return System.currentTimeMillis()
    }

    override fun log(level: Level, msg: String) {
        // Writes to standard output, e.g. "[INFO] started".
        println("[$level] $msg")
    }

    override fun logWithThrowable(level: Level, msg: String, t: Throwable) {
        println("[$level] $msg")
        t.printStackTrace(System.out)
    }

    /**
     * Trace: for frames A B A B A B C, each later A matches the two frames since its last index,
     * so both runs are copied and all seven frames stay. A two-frame loop repeated twelve times
     * keeps its first ten occurrences, because copies stop once loopEntryIndex reaches 10; any
     * ordinary frame resets it to 1.
     */
    override fun collapseRepeatedFrames(elements: Array<out StackTraceElement>): Array<out StackTraceElement?> {
        val indexMap = HashMap<StackTraceElement, Int>()
        val tempElements = arrayOfNulls<StackTraceElement>(elements.size)
        var outputCount = 0
        var loopEntryIndex = 1
        var input = 0

        // [indexMap] holds the last index at which each frame was seen.
        // A run repeating the frames since that index is kept only while
        // [loopEntryIndex] is below 10.
        while (input < elements.size) {
            val element = elements[input]

            // Look for previous occurrence of element
            val entryIndex: Int? = indexMap[element]
            if (entryIndex != null) {
                val loopLength: Int = input - entryIndex

                // Check that we have at least [loopLength] elements in [elements] left
                if (input + loopLength <= elements.size) {
                    var isLoop = true
                    for (i in 0 until loopLength) {
                        if (elements[entryIndex + i] != elements[input + i]) {
                            isLoop = false
                            break
                        }
                    }
                    if (isLoop) {
                        if (loopEntryIndex < 10) {
                            // Loop detected. Copy it from [elements] to [tempElements]
                            System.arraycopy(elements, input, tempElements, outputCount, loopLength)
                            outputCount += loopLength
                            loopEntryIndex++
                        }
                        // Only the run's first frame gets a new index; the other skipped frames
                        // keep older ones.
                        indexMap[element] = input
                        // Skip over the repeated run.
                        input += loopLength
                        continue
                    }
                }
            }
            tempElements[outputCount] = elements[input]
            outputCount++
            loopEntryIndex = 1
            indexMap[element] = input
            input++
        }

        val resizedElements = arrayOfNulls<StackTraceElement>(outputCount)
        System.arraycopy(tempElements, 0, resizedElements, 0, outputCount)

        // A new, shorter array is returned only when frames were dropped; otherwise the caller
        // gets its own array back.
        if (outputCount < elements.size) {
            return resizedElements
        }

        return elements
    }

    override fun get(): Any {
        return SessionManager.getInstance().also {
            // Throws NullPointerException when no SessionManager instance exists.
            java.util.Objects.requireNonNull(it)
        }
    }

    override fun getConnectorInstance(u: ConnectorSource): Any {
        return AnalyticsConnectorRegistrar.zza( u )
    }

    fun validateSerializers(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
    }

    /**
     * Mode that LookAhead.test must keep returning for encode to go on.
     */
    fun getEncodingMode(): Int {
        return 1
    }

    override fun encode(state: JsonEncoderState) {
        val buf = StringBuilder()

        // Each pass consumes one character, advancing pos before the capacity check.
        while (state.hasMoreCharacters()) {
            val c = state.currentChar()
            state.pos++

            var charUsed = encodeChar(c, buf)

            // Since shl binds more loosely than division, this is two codewords per complete
            // triple: 7 values give 2 triples and 4 codewords.
            val len = buf.length / 3 shl 1
            val encodeLen = state.codewords.length + len
            state.updateSymbolInfo(encodeLen)
            // Free data codewords in the symbol chosen for the length so far.
            val remaining: Int = state.symbolInfo.dataCapacity - encodeLen

            if (!state.hasMoreCharacters()) {
                // At the end of input, back up characters that would leave an
                // incomplete triple the symbol cannot hold
                val removed = StringBuilder()
                // Backing out deletes the last character's values, steps pos back so that
                // character is left for later encoding, encodes the character now at pos into the
                // scratch removed buffer only to refresh charUsed, and clears symbolInfo so it is
                // chosen again.
                if (buf.length % 3 == 2 && (remaining < 2 || remaining > 2)) {
                    buf.delete(buf.length - charUsed, buf.length)
                    state.pos--
                    charUsed = encodeChar(state.currentChar(), removed)
                    state.symbolInfo = null
                }

                // Here remaining is the value computed before any backing out.
                while (buf.length % 3 == 1 &&
                    (charUsed <= 3 && remaining != 1 || charUsed > 3)
                ) {
                    buf.delete(buf.length - charUsed, buf.length)
                    state.pos--
                    charUsed = encodeChar(state.currentChar(), removed)
                    state.symbolInfo = null
                }
                break
            }

            // The look-ahead runs only on triple boundaries, so a mode switch never splits a
            // triple.
            if (buf.length % 3 != 0) {
                continue
            }
            val pos = state.pos
            val mode = getEncodingMode()
            // Leaving this mode sets newEncoding to 0 and hands the rest to handleEndOfData.
            if (LookAhead.test(state.message, pos, mode) != getEncodingMode()) {
                state.newEncoding = 0
                break
            }
        }
        handleEndOfData(state, buf)
    }

    fun handleEndOfData(state: JsonEncoderState, buf: StringBuilder) {
        // Two codewords per complete triple still in buf.
        val unwritten = buf.length / 3 shl 1
        val bufMod3 = buf.length % 3
        val atMostPadChars = state.codewords.length + unwritten
        state.updateSymbolInfo(atMostPadChars)

        // Free codewords left once those triples are written.
        val lengthDiff: Int = state.symbolInfo.dataCapacity - atMostPadChars
        // Example: 5 values in buf with 10 codewords written gives 12; the zero pad makes 6
        // values, written as two chunks of two codewords.
        if (bufMod3 == 2) {
            // Pad the last pair to a full triple
            buf.append('\u0000')
            while (buf.length >= 3) {
                writeEncodedChunk(state, buf)
            }
            if (state.hasMoreCharacters()) {
                // Written only when input remains after the flush.
                state.writeCodeword('\u00fe')
            }
        } else if (lengthDiff == 1 && bufMod3 == 1) {
            while (buf.length >= 3) {
                writeEncodedChunk(state, buf)
            }
            if (state.hasMoreCharacters()) {
                state.writeCodeword('\u00fe')
            }
            state.pos--

        } else if (bufMod3 == 0) {
            while (buf.length >= 3) {
                writeEncodedChunk(state, buf)
            }
            // With complete triples, the codeword is also written when capacity is left, even at
            // the end of input.
            if (lengthDiff > 0 || state.hasMoreCharacters()) {
                state.writeCodeword('\u00fe')
            }
        } else {
            // Reached when one value is left over and the free space is not exactly one codeword.
            throw IllegalStateException("Unexpected case. Please report!")
        }

        // Cleared on every path that returns, so the caller always gets newEncoding 0.
        state.newEncoding = 0
    }

    fun encodeChar( c: Char, buf: StringBuilder): Int {
        // Returns how many values c took; every value lies in 0 to 39 so writeEncodedChunk's sum
        // fits in two bytes.
        return when (c) {
            ' ' ->{
                buf.append('\u0003')
                1
            }
            in '0'..'9' ->{
                // Digits map to 4–13 ('0' is 48, minus 44).
                buf.append(
                    (c.code - 44).toChar()
                )
                1
            }
            in 'A'..'Z' ->{
                // Letters map to 14–39 ('A' is 65, minus 51).
                buf.append(
                    (c.code - 51).toChar()
                )
                1
            }

            in '\u0000'..'\u001f' ->{
                // 1 escape + original control char
                buf.append('\u0000')
                buf.append(c)
                2
            }
            in '\u0020'..'\u002f' ->{
                buf.append('\u0001')
                // Space is caught first, so this covers 0x21–0x2F, mapped to 0–14.
                buf.append(
                    (c.code - 33).toChar()
                )
                2
            }
            in '\u003a'..'\u0040' ->{
                buf.append('\u0001')
                // 0x3A–0x40 map to 15–21.
                buf.append(
                    (c.code - 43).toChar()
                )
                2
            }
            in '\u005b'..'\u005f' ->{
                buf.append('\u0001')
                // 0x5B–0x5F map to 22–26.
                buf.append(
                    (c.code - 69).toChar()
                )
                2
            }
            in '\u0060'..'\u007f' ->{
                buf.append('\u0002')
                // 0x60–0x7F map to 0–31 after the prefix value 2.
                buf.append(
                    (c.code - 96).toChar()
                )
                2
            }
            else -> {
                // upper shift, then the char minus 128
                buf.append("\u0001\u001e")
                // The two prefix values are added to the recursive count; e.g. 0xC1 becomes 'A'
                // and takes 3 values.
                encodeChar(
                    (c.code - (
                            '\u0080'.code)).toChar(),
                    buf
                ) + 2
            }
        }

    }

    override fun onComplete(task: Task<Any?>) {

        when (kind) {
            16 -> {
                if (task != null) {
                    if (task.isSuccessful) {
                        val token: String? = task.result as String?
                        DebugLog.log("pushToken>>>", token)

                        // The window is 2 × 24 hours = 172,800,000 ms; a missing last_update reads
                        // as 0, so the first valid token is always uploaded.
                        if (!TextUtils.isEmpty(token) && (System.currentTimeMillis() - PreferenceStore.preferences.getLong("last_update", 0L)) > 1000 * 60 * 60 * 24 * 2) {
                            var country = LocaleSource.getInstance().getLong("country")
                            // A country value of zero or less falls back to the stored language
                            // value.
                            if (country <= 0) {
                                country = LocaleSource.getInstance()
                                    .getLong("language")
                            }
                            val asPushToken =
                                ASPushToken(token, country, StickerUtils.getUserId())
                            asPushToken.sta = LocaleSource.getInstance().getLong(
                                "lpoia"
                            )
                            FirestoreRepository.uploadPushToken(asPushToken)
                            // Saved right after the upload call, so the next upload waits two days
                            // from this moment.
                            PreferenceStore.putValue("last_update", System.currentTimeMillis())
                        }
                    }
                }
            }
            else -> {
                if (task.isSuccessful) {
                    // Failed tasks of other kinds are ignored.
                    DebugLog.log("保存日志","成功")
                }

            }
        }
    }

    public override fun onPaidEvent(adValue: AdValue) {
        // Every kind forwards adValue to Analytics.logAdValue.
        when (kind) {
            11 -> {
                Analytics.logAdValue(  adValue )
            }
            else -> {
                Analytics.logAdValue(  adValue )
            }
        }


    }

    /**
     * Keeps the registrar's order; only components with a name get the factory built by a_2 with
     * 14, the name and the component, and unnamed ones pass through unchanged.
     */
    fun wrapComponents(
        registrar: ComponentRegistrar
    ): List<ComponentDescriptor<*>> {
        val descriptors: MutableList<ComponentDescriptor<*>> =
            ArrayList()
        for (inputComponent in registrar.getComponents()) {
            val componentName: String? = inputComponent.name
            var processedComponent: ComponentDescriptor<*> = inputComponent
            if (componentName != null) {
                val factory =
                    androidx.privacysandbox.ads.adservices.java.internal.a_2(
                        14,
                        componentName,
                        inputComponent
                    )
                // The cast to ComponentDescriptor<Any> lets withFactory accept the factory for a
                // component of any type.
                processedComponent = (inputComponent as ComponentDescriptor<Any>).withFactory(factory)
            }
            descriptors.add(processedComponent)
        }
        return descriptors
    }
}
