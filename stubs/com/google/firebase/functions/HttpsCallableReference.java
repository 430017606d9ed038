// Stand-in for Firebase Cloud Functions (firebase-functions, not served by the registry): a callable
// is called the way the SDK calls it over HTTP, at the base URL given by the system property
// functions.url (the callable URL is that base, "/", the callable name). There is no default host:
// without the property the call fails.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls a named callable by POSTing the argument as JSON to the functions.url base on a shared
 * daemon thread pool, then turns the reply's "result" into plain Java maps, lists and values;
 * unlike the SDK, it sets no auth or instance token header and no call timeout.
 */
public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    /** POSTs {"data": data} as JSON; the task ends with the response's "result", or fails. */
    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.call(functions.executor, () -> {
            String base = System.getProperty("functions.url");
            if (base == null || base.isEmpty()) {
                throw new IllegalStateException("functions.url is not set: no server for callable " + name);
            }
            JSONObject body = new JSONObject();
            body.put("data", data == null ? JSONObject.NULL : JSONObject.wrap(data));
            HttpURLConnection connection = (HttpURLConnection) new URL(base.replaceAll("/+$", "") + "/" + name).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                JSONObject response = new JSONObject(read(in));
                if (status >= 400 || response.has("error")) {
                    // Failures end the task with an IOException or IllegalStateException here,
                    // where the SDK fails with a FirebaseFunctionsException that carries an error
                    // code.
                    throw new IOException("Callable " + name + " failed (HTTP " + status + "): " + response.opt("error"));
                }
                if (!response.has("result")) {
                    throw new IOException("Response is missing data field.");
                }
                return new HttpsCallableResult(decode(response.get("result")));
            } finally {
                connection.disconnect();
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "{}";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    private static Object decode(Object json) {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            JSONObject o = (JSONObject) json;
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, decode(o.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray a = (JSONArray) json;
            for (int i = 0; i < a.length(); i++) {
                list.add(decode(a.opt(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
