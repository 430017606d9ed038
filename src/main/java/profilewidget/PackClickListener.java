/*
 * Shows a confirmation dialog that can be cancelled. The pack is deleted only through
 * PackDeleteListener, which is built with the pack and kind 2 and attached to the OK button.
 */
package profilewidget;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.profile.view.widget.ProfileAdapter;
import com.lanvedor.space.animated.main.pack.StickerPack;

import app.dialog.DismissDialogListener;
import app.sticker.PackDeleteListener;

/** The delete icon of a user's own pack: asks, then deletes it. */
public final class PackClickListener implements View.OnClickListener {
    public final ProfileAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final StickerPack pack;

    public PackClickListener(ProfileAdapter adapter, RecyclerView.ViewHolder holder, StickerPack pack) {
        this.adapter = adapter;
        this.holder = holder;
        this.pack = pack;
    }

    @Override
    public void onClick(View v) {
        // The cancel label sits in the positive slot, wired to DismissDialogListener(0), and OK
        // sits in the neutral slot. setCancelable(true) lets the back key close the dialog; since
        // no cancel listener is set, that deletes nothing.
        new AlertDialog.Builder(v.getContext()).setMessage(R.string.remove_pack).setCancelable(true)
                .setPositiveButton(android.R.string.cancel, new DismissDialogListener(0))
                .setNeutralButton(R.string.ok, new PackDeleteListener(pack, 2)).create().show();
    }
}
