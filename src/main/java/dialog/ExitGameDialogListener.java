/*
 * Dialog button handler whose action depends on kind.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.sticker.util2.PreferenceStore;

/** kind 0: leave the game screen; kind 2: open Telegram's Play Store page to install it. */
public final class ExitGameDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ExitGameDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only kind 2 opens the store page through PreferenceStore.openUrl with the activity as
        // context; every other kind, not just 0, finishes the activity.
        if (kind == 2) {
            PreferenceStore.openUrl("https://play.google.com/store/apps/details?id=org.telegram.messenger", activity);
        } else {
            activity.finish();
        }
    }
}
