package app.stickerui;

import android.app.Activity;
import android.content.DialogInterface;

import app.sticker.util2.PreferenceStore;

/** Dialog button that opens WhatsApp's Play Store page, so the user can update it. */
public final class OpenPlayStoreListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public OpenPlayStoreListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PreferenceStore.openUrl("https://play.google.com/store/apps/details?id=com.whatsapp", activity);
    }
}
