/*
 * Builds a TextInfo from the tapped emoji and hands it to the fragment of the emoji dialog, then
 * dismisses that dialog.
 */
package d9;

import android.view.View;

import com.lanvedor.space.animated.main.module.edit.view.EmojiAdapter;

import app.edit.dialog.EmojiDialog;
import model.TextInfo;

/** A picked emoji becomes a fixed (not editable) label on the sticker, and the picker closes. */
public final class EmojiClickListener implements View.OnClickListener {
    public final EmojiAdapter adapter;
    public final String emoji;

    public EmojiClickListener(EmojiAdapter adapter, String emoji) {
        this.adapter = adapter;
        this.emoji = emoji;
    }

    @Override
    public void onClick(View v) {
        // The cast fails unless stickerTaskHelper.value holds an EmojiDialog.
        EmojiDialog dialog = (EmojiDialog) adapter.stickerTaskHelper.value;
        TextInfo info = new TextInfo();
        info.text = emoji;
        // This is a colour resource id, the kind TextInfo.color holds.
        info.color = android.R.color.black;
        info.readOnly = true;
        dialog.fragment.showTextInfo(info);
        dialog.dismiss();
    }
}
