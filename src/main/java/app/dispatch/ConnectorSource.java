/*
 * Maps route paths to activity or fragment classes and builds one navigation request. The caller
 * sets path and type, adds extras with the chained put methods, then calls a navigate method. An
 * activity route starts an Intent that carries the extras. A fragment route instead creates a new
 * fragment that takes the extras as its arguments. A path missing from the table does nothing.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.SplashActivity;
import com.lanvedor.space.animated.main.module.edit.CreateStickerActivity;
import com.lanvedor.space.animated.main.module.home.RatingStarActivityActivity;
import com.lanvedor.space.animated.main.module.pack.view.CreatePackActivity;
import com.lanvedor.space.animated.main.module.profile.view.ProfileFragment;
import com.lanvedor.space.animated.main.module.profile.view.WebViewActivity;
import com.lanvedor.space.animated.main.module.search.MySearchActivity;
import com.lanvedor.space.animated.main.module.search.SearchActivity;
import com.lanvedor.space.animated.main.module.sticker.ReportActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerViewFragment;
import com.lanvedor.space.animated.main.module.sticker.TelStickerDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: one request to open a path, either an activity (type "type_activity") or a
 * fragment (type "type_fragment", returned by navigate()), carrying the extras put into it.
 */
public class ConnectorSource {
    /**
     * Filled once in the static block. Keys must match exactly, so a path with a trailing slash or
     * any other spelling finds no class.
     */
    public static final Map<String, Class<?>> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/main/main", MainActivity.class);
        ROUTES.put("/main/splash", SplashActivity.class);
        ROUTES.put("/module/sticker", StickerViewFragment.class);
        ROUTES.put("/module/profile", ProfileFragment.class);
        ROUTES.put("/module/sticker/detail", StickerDetailActivity.class);
        ROUTES.put("/module/sticker/reldetail", StickerRelDetailActivity.class);
        ROUTES.put("/module/home/telDetail", TelStickerDetailActivity.class);
        ROUTES.put("/module/home/rating", RatingStarActivityActivity.class);
        ROUTES.put("/module/report", ReportActivity.class);
        ROUTES.put("/module/search", SearchActivity.class);
        ROUTES.put("/module/my/search", MySearchActivity.class);
        ROUTES.put("/module/profile/privacy", WebViewActivity.class);
        ROUTES.put("/module/edit/sticker", CreateStickerActivity.class);
        ROUTES.put("/module/pack/create", CreatePackActivity.class);
    }

    public final Context context;
    /**
     * path and type are set directly by the caller before navigate. A null path, or one not in
     * ROUTES, makes either navigate do nothing.
     */
    public String path;
    public String type;
    public final Bundle extras = new Bundle();

    public ConnectorSource(Context context) {
        this.context = context;
    }

    /** Puts an object as JSON; the target reads it back with BaseActivity.readIntentExtra. */
    public ConnectorSource withObject(Object value, String key) {
        // A fresh Gson turns the object into a JSON string, so the receiver rebuilds a new object
        // rather than getting this instance.
        extras.putString(key, new Gson().toJson(value));
        return this;
    }

    public ConnectorSource putString(String value, String key) {
        extras.putString(key, value);
        return this;
    }

    /** Starts the activity, or returns a new fragment with the extras as its arguments. */
    public Fragment navigate() {
        Class<?> target = ROUTES.get(path);
        if (target == null) {
            return null;
        }
        // Any type other than "type_fragment", including null, falls through to starting an
        // activity.
        if ("type_fragment".equals(type)) {
            try {
                // newInstance needs a public no-argument constructor. Its failure, or a route
                // class that is not a Fragment, is rethrown as IllegalStateException.
                Fragment fragment = (Fragment) target.newInstance();
                fragment.setArguments(extras);
                return fragment;
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + target, e);
            }
        }
        Intent intent = new Intent(context, target).putExtras(extras);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }

    /** Starts the activity for a result delivered to the given activity. */
    public void navigate(int requestCode, Activity activity) {
        Class<?> target = ROUTES.get(path);
        // Unlike navigate(), this ignores type and adds no flags, because it always starts from
        // the given activity so the result can come back to it.
        if (target != null) {
            activity.startActivityForResult(new Intent(activity, target).putExtras(extras), requestCode);
        }
    }
}
