package app.download;

import android.os.Handler;
import android.os.Looper;

import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.StickerInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.sticker3.ResultCallback;

/**
 * Downloads a sticker file off the main thread. A pack sticker goes to the app's files dir as
 * StickerInfo.buildStickerName(id), where the provider serves it; a file for sharing (toCache)
 * goes to the cache dir. The callback hears onResult(path, id) or, on failure, onComplete(), on
 * the main thread.
 */
public final class StickerDownloader {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void download(boolean toCache, String url, String id, ResultCallback callback) {
        MainApplication app = MainApplication.instance;
        File file = toCache ? new File(app.getCacheDir(), id) : new File(app.getFilesDir(), StickerInfo.buildStickerName(id));
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            boolean done = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(60000);
                connection.setReadTimeout(60000);
                if (connection.getResponseCode() / 100 == 2) {
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    done = true;
                }
                connection.disconnect();
            } catch (Exception ignored) {
            }
            boolean ok = done;
            main.post(() -> {
                if (ok) {
                    callback.onResult(file.getPath(), id);
                } else {
                    callback.onComplete();
                }
            });
        });
    }
}
