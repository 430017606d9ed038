package app.sticker;

import android.content.DialogInterface;

import com.lanvedor.space.animated.main.bean.MessageEvent;
import com.lanvedor.space.animated.main.module.profile.view.LocalStickerPackActivity;
import com.lanvedor.space.animated.main.pack.StickerPack;

import org.greenrobot.eventbus.EventBus;

import app.sticker3.StickerRepository;

/**
 * Dialog OK button. Kind 1: delete the pack of a LocalStickerPackActivity and close it; kind 2:
 * delete the StickerPack given as target; other kinds only close the dialog. A deletion tells the
 * pack lists (MessageEvent).
 */
public final class PackDeleteListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public PackDeleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1 || kind == 2) {
            StickerPack pack = kind == 1 ? ((LocalStickerPackActivity) target).pack : (StickerPack) target;
            StickerRepository.getInstance().deletePack(pack.getIdentifier());
            EventBus.getDefault().post(new MessageEvent());
            if (kind == 1) {
                ((LocalStickerPackActivity) target).finish();
            }
        }
    }
}
