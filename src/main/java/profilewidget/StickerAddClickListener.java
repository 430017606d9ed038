/*
 * Wraps the pack activity in a CallbackDispatcher of kind 1. The same callback receives the
 * permission result whether or not permission is already held.
 */
package profilewidget;

import android.view.View;

import com.lanvedor.space.animated.main.module.profile.view.LocalStickerPackActivity;
import com.lanvedor.space.animated.main.module.profile.view.widget.LocalStickerPackDetailAdapter;

import app.callback.CallbackDispatcher;
import app.storage.PackListener;

/** The "add sticker" tile of a pack: opens the sticker editor once the images may be read. */
public final class StickerAddClickListener implements View.OnClickListener {
    public final LocalStickerPackDetailAdapter adapter;

    public StickerAddClickListener(LocalStickerPackDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LocalStickerPackActivity activity = adapter.activity;
        CallbackDispatcher callback = new CallbackDispatcher(activity, 1);
        // With permission already granted, the callback runs at once with true. Otherwise the
        // activity's helper requests permission and reports to that same callback, so both cases
        // finish in onPermissionResult.
        if (PackListener.hasStoragePermission(activity)) {
            callback.onPermissionResult(true);
        } else {
            activity.helper.requestPermission(callback);
        }
    }
}
