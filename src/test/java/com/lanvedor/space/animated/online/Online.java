/*
 * Static helpers shared by the online-sticker tests. put writes to the default FirebaseFirestore
 * instance without waiting. doc and count register a success listener and block in AppTest.waitFor
 * until it fires. startMain idles so MainActivity's startup settles, and tapTitle finds a title
 * view by its text. opened and started pull intents off the queue until one of the wanted kind
 * turns up. serve and url provide a local HttpServer that returns one fixed byte array at /s.webp.
 */
package com.lanvedor.space.animated.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.sticker.StickerFragment;
import com.lanvedor.space.animated.main.module.sticker.StickerViewFragment;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the online-sticker tests share: seeding the store, a local file server, the main screen. */
final class Online {
    /**
     * Private constructor: the class only holds static helpers.
     */
    private Online() {
    }

    /** A sticker document as the lists query it: code 200 static, 300 animated; contentLang 8. */
    static Map<String, Object> sticker(String id, long code, long dCount, long time, String... tags) {
        // time (milliseconds) becomes a Date under updateTime, tags become the "tag" list, and
        // contentLang and debug are the same for every document.
        Map<String, Object> doc = new HashMap<>();
        doc.put("id", id);
        doc.put("code", code);
        doc.put("contentLang", 8L);
        doc.put("debug", false);
        doc.put("dCount", dCount);
        doc.put("updateTime", new Date(time));
        doc.put("authorName", "author " + id);
        doc.put("tag", Arrays.asList(tags));
        return doc;
    }

    static void put(String collection, String id, Map<String, Object> doc) {
        // The write's task is not awaited; later reads rely on the store seeing it.
        FirebaseFirestore.getInstance().collection(collection).document(id).set(doc);
    }

    static Map<String, Object> doc(String id) {
        // A map, because the lambda cannot assign a local; containsKey also tells a document with
        // null data apart from one not answered yet.
        Map<String, Map<String, Object>> found = new HashMap<>();
        // id has the form "collection/document", e.g. "stickeres/a" reads document a of collection
        // stickeres; only the first two parts are used.
        String[] parts = id.split("/");
        FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1]).get()
                .addOnSuccessListener(s -> found.put(id, s.getData()));
        AppTest.waitFor(() -> found.containsKey(id));
        return found.get(id);
    }

    static int count(String collection) {
        // -1 stands for no answer yet, since a real size is never negative.
        int[] size = {-1};
        FirebaseFirestore.getInstance().collection(collection).get().addOnSuccessListener(s -> size[0] = s.size());
        AppTest.waitFor(() -> size[0] >= 0);
        return size[0];
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives MainActivity's startup work 1000 ms to run.
        AppTest.idle(1000);
        return main;
    }

    static StickerViewFragment tabs(MainActivity main) {
        return (StickerViewFragment) main.stickerFragment;
    }

    /** Taps the title of a tab in the sticker screen's title strip. */
    static void tapTitle(StickerViewFragment tabs, String title) {
        find(tabs.magicIndicator, title).performClick();
        AppTest.idle(1000);
    }

    private static View find(View view, String text) {
        // contentEquals compares the text as a CharSequence.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first search returning the first match in child order; views that are not groups
        // skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }



    /** The next link opened (ACTION_VIEW), passing over other starts. */
    static Intent opened() {
        Intent next;
        do {
            // Each intent skipped here is consumed; returns null once the queue runs out without
            // an ACTION_VIEW intent.
            next = AppTest.nextStarted();
        } while (next != null && !Intent.ACTION_VIEW.equals(next.getAction()));
        return next;
    }

    /** The next activity started for the given screen, passing over others (the main screen's permission ask). */
    /** The blacklist event is sticky, so list pages created later get it too: their handlers raised nothing (EventBus logs what they throw). */
    static void assertNoEventBusError() {
        // Fails on any EventBus log at ERROR level or above.
        org.junit.Assert.assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("EventBus").stream()
                .noneMatch(log -> log.type >= android.util.Log.ERROR));
    }

    static Intent started(Class<?> screen) {
        Intent next;
        do {
            // Skips implicit intents (no component) and starts for other screens; null when no
            // match remains.
            next = AppTest.nextStarted();
        } while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName())));
        return next;
    }

    /** Opens sticker "a"'s detail as a list tap does; the remote switch picks the screen. */
    static <T extends Activity> T openDetail(Class<T> screen, String original) {
        // Seeds sticker "a" with a count of 5, so a test that logs one download expects 6.
        put("stickeres", "a", sticker("a", 200, 5, 1));
        startMain();
        StickerInfo info = new StickerInfo();
        info.id = "a";
        info.original = original;
        // Remote config picks which detail screen is started; started() finds the intent for the
        // class asked for.
        StickerFragment.openStickerDetail(info);
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    static byte[] asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // transferTo copies the whole asset into memory.
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** Serves the given bytes at http://127.0.0.1:PORT/s.webp; other paths answer 404. */
    static HttpServer serve(byte[] body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/s.webp");
            // Length -1 means the 404 has no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }


}
