package adapters;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.gson.Gson;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.roughike.bottombar.TabSelectionInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 15: the bottom bar's tab interceptor, which lets every tab switch through. Kind 9: turns
 * the search function's result (a list of sticker maps) into StickerInfo objects; a failed call
 * gives none.
 */
public final class PaidEventAdapter implements TabSelectionInterceptor, Continuation<HttpsCallableResult, Object> {
    public final int kind;

    public PaidEventAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldInterceptTabSelection(int oldTabId, int newTabId) {
        return false;
    }

    @Override
    public Object then(@NonNull Task<HttpsCallableResult> task) {
        List<StickerInfo> stickers = new ArrayList<>();
        if (!task.isSuccessful()) {
            // A failed call (no network, server error) shows as no results.
            return stickers;
        }
        Object data = task.getResult().getData();
        if (data instanceof List) {
            Gson gson = new Gson();
            for (Object item : (List) data) {
                stickers.add(gson.fromJson(gson.toJsonTree(item), StickerInfo.class));
            }
        }
        return stickers;
    }
}
