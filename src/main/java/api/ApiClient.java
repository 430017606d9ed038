package api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/** The HTTP client of the sticker search server; results are handed to the main thread through handler. */
public final class ApiClient {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static ApiClient instance;

    public final OkHttpClient httpClient = new OkHttpClient();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public String getUserAgent() {
        return "AnimatedStickers (Android " + Build.VERSION.RELEASE + ")";
    }
}
