package app.callback;

import androidx.appcompat.app.AlertDialog;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity;

import app.dialog.DismissDialogListener;
import app.permission.SettingsClickListener;
import app.sticker.util2.PermissionCallback;

/**
 * Answers to the app's permission asks. Kinds 10, 12 (storage for a later gallery save) and 16
 * (notifications) need nothing further; kind 17 shares the sticker of a StickerRelDetailActivity
 * once storage access is granted, and otherwise points the user to the settings.
 */
public final class ActionCallback implements PermissionCallback {
    public final Object target;
    public final int kind;

    public ActionCallback(int kind) {
        this(null, kind);
    }

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (kind != 17) {
            return;
        }
        StickerRelDetailActivity activity = (StickerRelDetailActivity) target;
        if (granted) {
            activity.shareHelper.g(activity.sticker);
        } else {
            new AlertDialog.Builder(activity).setMessage(R.string.no_perssion).setCancelable(true)
                    .setPositiveButton(android.R.string.cancel, new DismissDialogListener(2))
                    .setNeutralButton(R.string.setting, new SettingsClickListener(activity, 0))
                    .create().show();
        }
    }
}
