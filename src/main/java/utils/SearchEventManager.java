package utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.util.WeakHashMap;

import app.search.OnFocusListener;

/**
 * Watches one activity's soft keyboard: when it opens or closes, listener hears
 * onFocusChanged(open). The keyboard counts as open when it covers over a quarter of the screen.
 */
public final class SearchEventManager {
    private static final WeakHashMap<Activity, SearchEventManager> managers = new WeakHashMap<>();

    public OnFocusListener listener;
    private boolean open;

    private SearchEventManager(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getRootView().getHeight();
            boolean nowOpen = height > 0 && height - visible.bottom > height / 4;
            if (nowOpen != open) {
                open = nowOpen;
                if (listener != null) {
                    listener.onFocusChanged(nowOpen);
                }
            }
        });
    }

    public static SearchEventManager get(Activity activity) {
        SearchEventManager manager = managers.get(activity);
        if (manager == null) {
            manager = new SearchEventManager(activity);
            managers.put(activity, manager);
        }
        return manager;
    }
}
