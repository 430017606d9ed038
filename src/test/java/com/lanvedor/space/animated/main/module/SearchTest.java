/*
 * Drives both search screens end to end under Robolectric against a local HttpServer that records
 * each JSON request body, plus its URI and User-Agent. A test calls serve() and points remote
 * config at the server. For the function screen it also sets the functions.url system property. It
 * then opens the screen through the search box listener, types queries and waits on adapter
 * contents. The requests and uris lists are written by the server thread and read by the test
 * thread. stop() shuts the server and clears the property after each test.
 */
package com.lanvedor.space.animated.main.module;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.search.MySearchActivity;
import com.lanvedor.space.animated.main.module.search.SearchActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerDetailActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.sticker.util2.PreferenceStore;
import listener.SearchClickListener;
import utils.SearchEventManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Both search screens, reached through the main screen's search box: the search server
 * (remote-config "search_url") and the search function ("my_search", system property
 * functions.url), each answered by a local server.
 */
public class SearchTest extends AppTest {
    /**
     * Copy-on-write lists, because the server's handler thread appends while the test thread reads
     * them inside waitFor.
     */
    private final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private final List<String> uris = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    /** The server answers POST /search (server) and /fn/search (function) from the request. */
    private void serve() throws Exception {
        // Port 0 lets the system pick a free port; base is only known once the server has bound,
        // so serve() must run before any use of base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String answer;
            try {
                // Each request must carry a JSON body; anything that fails to parse lands in the
                // catch and is answered with "{}".
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                requests.add(body);
                // Stored as "URI User-Agent" so one startsWith check covers both the query string
                // and the agent header.
                uris.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
                // Function requests: the word "ids" gets a result of bare id strings, any other
                // word two stickers, e.g. "cat" yields cat-1 with a thumb under base and cat-2
                // without one.
                if (exchange.getRequestURI().getPath().startsWith("/fn/")) {
                    String word = body.getJSONObject("data").getString("query");
                    answer = "ids".equals(word) ? "{\"result\":[\"ids-1\"]}"
                            : "{\"result\":[{\"id\":\"" + word + "-1\",\"thumb\":\"" + base + "/t.webp\"},{\"id\":\"" + word + "-2\"}]}";
                } else {
                    // Server paging: a body without "cursor" is the first page, answered with
                    // nextCursor 7 and sid "p/1"; any body with a cursor gets nextCursor 0 and
                    // "p/2".
                    boolean first = !body.has("cursor");
                    answer = "{\"result\":{\"nextCursor\":" + (first ? 7 : 0) + ",\"stickers\":[{\"sid\":\"p/"
                            + (first ? 1 : 2) + "\",\"packName\":\"pk\",\"resourceUrl\":\"" + base + "/s.webp\",\"animated\":true}]}}";
                }
            } catch (Exception e) {
                // A parse failure still answers 200 with an empty object, so the app gets an
                // answer rather than a connection error.
                answer = "{}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length passed is the byte count of the UTF-8 encoding, which must match what is
            // written below.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The handler reads base when building answers; it is set here, before the app sends any
        // request.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // Null when a test never served, or when failedSearchesShowTheEmptyText already stopped
        // the server and cleared the field.
        if (server != null) {
            server.stop(0);
        }
        // System properties are JVM-wide, so this keeps one test's functions URL from reaching the
        // next test.
        System.clearProperty("functions.url");
    }

    /** Taps the main screen's search box and starts the screen the app asked for. */
    private static <T extends Activity> T openFromSearchBox(Class<T> expected) {
        // onClick gets a null view, so the listener must decide on the screen from config alone.
        new SearchClickListener().onClick(null);
        Intent intent = nextStarted();
        // Fails here if the app picked a different screen than the config in force should select.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the activity from the very intent the app produced, so its extras arrive as in a
        // real start.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle(100);
        return activity;
    }

    /**
     * Taps a result and returns the sticker handed to the detail screen; starts from search must
     * carry "fromS" set to true.
     */
    private static StickerInfo openedSticker(View result) {
        result.performClick();
        Intent intent = nextStarted();
        assertEquals(StickerDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromS", false));
        return BaseActivity.readIntentExtra(intent, "sticker", StickerInfo.class);
    }

    @Test
    public void serverSearchShowsPagesAndOpensAResult() throws Exception {
        serve();
        remoteConfig("{\"search_url\":\"" + base + "/search\"}");
        SearchActivity activity = openFromSearchBox(SearchActivity.class);

        // The trailing space in "cat " checks that the keyword is trimmed before it is sent and
        // stored in history.
        activity.searchView.setQuery("cat ", true);
        waitFor(() -> activity.searchAdapter.items.size() == 1);
        JSONObject first = requests.get(0);
        assertEquals("cat", first.getString("keyword"));
        assertEquals(100, first.getInt("size"));
        assertTrue(first.getBoolean("enabledKeywordSearch") && !first.has("cursor"));
        assertTrue(uris.get(0), uris.get(0).startsWith("/search?withAnimation=true AnimatedStickers"));
        // The 7 is the nextCursor of the first page, kept for the next request.
        assertEquals(7, activity.cursor);
        assertEquals(View.VISIBLE, activity.refreshLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.loadingView.getVisibility());

        // Loading more sends the saved cursor; the answer appends "p/2", giving two items.
        activity.refreshLayout.autoLoadMore();
        waitFor(() -> activity.searchAdapter.items.size() == 2);
        assertEquals(7, requests.get(1).getLong("cursor"));
        // Two requests were sent, yet history holds the trimmed word only once.
        assertEquals(Arrays.asList("cat"), PreferenceStore.loadHistory());

        StickerInfo sticker = openedSticker(row(activity.resultRecycler, 1));
        // The server's sid "p/2" reaches the detail screen as "p_2".
        assertEquals("p_2", sticker.id);
        assertEquals(base + "/s.webp", sticker.original);
    }

    @Test
    public void functionSearchShowsResultsAndOpensOne() throws Exception {
        serve();
        // my_search set to 1 selects the function screen even though search_url is also
        // configured.
        remoteConfig("{\"my_search\":1,\"search_url\":\"" + base + "/search\"}");
        System.setProperty("functions.url", base + "/fn");
        MySearchActivity activity = openFromSearchBox(MySearchActivity.class);

        activity.searchView.setQuery("cat", true);
        waitFor(() -> activity.resultAdapter.stickers.size() == 2);
        assertEquals("{\"data\":{\"query\":\"cat\"}}", requests.get(0).toString());
        assertEquals(View.INVISIBLE, activity.loadingView.getVisibility());
        activity.searchView.setQuery("dog", true);
        waitFor(() -> requests.size() == 2);
        // Waits on content, not only size, because the previous "cat" results also numbered two.
        waitFor(() -> "dog-1".equals(((StickerInfo) activity.resultAdapter.stickers.get(0)).id));
        assertEquals(2, activity.resultAdapter.stickers.size());
        // History lists the newest search first.
        assertEquals(Arrays.asList("dog", "cat"), PreferenceStore.loadHistory());

        assertEquals("dog-2", openedSticker(row(activity.resultRecyclerView, 1)).id);

        // a result that isn't a list of stickers (ids only) ends as no results
        activity.searchView.setQuery("ids", true);
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.loadingView.getVisibility());
    }

    @Test
    public void historyRowsSearchAgainAndAreRemovedAndCleared() throws Exception {
        serve();
        // trending_se is a JSON string that itself holds a JSON array, hence the escaped quotes.
        remoteConfig("{\"search_url\":\"" + base + "/search\",\"trending_se\":\"[\\\"moon\\\"]\"}");
        PreferenceStore.saveHistory(Arrays.asList("sun", "sky"));
        SearchActivity activity = openFromSearchBox(SearchActivity.class);
        // header, sun, sky, trending header, moon
        assertEquals(5, activity.historyAdapter.getItemCount());

        // Position 4 is the trending word "moon"; tapping it searches that word and puts it at the
        // front of history.
        row(activity.historyRecycler, 4).performClick();
        waitFor(() -> activity.searchAdapter.items.size() == 1);
        assertEquals("moon", requests.get(0).getString("keyword"));
        assertEquals(Arrays.asList("moon", "sun", "sky"), PreferenceStore.loadHistory());

        // Gaining focus brings the history list back after results had replaced it.
        SearchEventManager.get(activity).listener.onFocusChanged(true);
        assertEquals(View.VISIBLE, activity.historyRecycler.getVisibility());
        // Row 2 is now "sun" (header, moon, sun, …); its close icon removes just that word.
        row(activity.historyRecycler, 2).findViewById(R.id.close_img).performClick();
        assertEquals(Arrays.asList("moon", "sky"), PreferenceStore.loadHistory());
        // Row 1 is "moon"; tapping it sends a second request for the same word.
        row(activity.historyRecycler, 1).performClick();
        waitFor(() -> requests.size() == 2);
        assertEquals("moon", requests.get(1).getString("keyword"));

        // The header's delete button clears all saved words; the two rows left are what the
        // adapter shows with empty history.
        row(activity.historyRecycler, 0).findViewById(R.id.delete_history).performClick();
        assertTrue(PreferenceStore.loadHistory().isEmpty());
        assertEquals(2, activity.historyAdapter.getItemCount());
    }

    @Test
    public void keyboardTogglesHistoryAndResultsOnTheFunctionScreen() throws Exception {
        // No server here: only the screen choice and view visibility are checked.
        remoteConfig("{\"my_search\":1}");
        MySearchActivity activity = openFromSearchBox(MySearchActivity.class);
        // Losing focus shows the search box and results area and hides history; gaining it swaps
        // them back.
        SearchEventManager.get(activity).listener.onFocusChanged(false);
        assertEquals(View.VISIBLE, activity.searchView.getVisibility());
        assertEquals(View.INVISIBLE, activity.historyRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.refreshLayout.getVisibility());
        SearchEventManager.get(activity).listener.onFocusChanged(true);
        assertEquals(View.VISIBLE, activity.historyRecyclerView.getVisibility());
        assertEquals(View.INVISIBLE, activity.refreshLayout.getVisibility());
    }

    @Test
    public void failedSearchesShowTheEmptyText() throws Exception {
        serve();
        // The port is kept and the server stopped, so both configured URLs point at a closed port
        // and every request fails.
        int port = server.getAddress().getPort();
        server.stop(0);
        server = null;
        remoteConfig("{\"my_search\":1,\"search_url\":\"http://127.0.0.1:" + port + "/search\"}");
        System.setProperty("functions.url", "http://127.0.0.1:" + port + "/fn");
        MySearchActivity function = openFromSearchBox(MySearchActivity.class);
        function.searchView.setQuery("cat", true);
        waitFor(() -> function.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, function.loadingView.getVisibility());

        // Built without an intent; this screen reads the same remote search_url, so its search
        // fails too.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchView.setQuery("cat", true);
        waitFor(() -> search.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, search.loadingView.getVisibility());
    }

    @Test
    public void searchBoxOpensNothingWithoutASearchService() {
        // With no search config set, the listener starts nothing.
        new SearchClickListener().onClick(null);
        assertNull(nextStarted());
    }
}
