package tasks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.lanvedor.space.animated.main.module.sticker.TelegramStickerFragment;

import app.callback2.ActionHandler;

/**
 * A failed Firestore list query. Kind 27 (Telegram packs): the page stops loading; other kinds
 * (related stickers) keep what is shown.
 */
public final class TaskFailureListener implements OnFailureListener {
    public final Object owner;
    public final int kind;

    public TaskFailureListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (kind == 27) {
            TelegramStickerFragment fragment = (TelegramStickerFragment) ((ActionHandler) owner).target;
            fragment.loadingView.setVisibility(View.INVISIBLE);
            fragment.refreshLayout.finishRefresh(false);
            fragment.refreshLayout.finishLoadMore(false);
        }
    }
}
