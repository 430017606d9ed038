/*
 * Starts LocalStickerPackActivity for the tapped pack. The click reads only the pack and the
 * view's context.
 */
package profilewidget;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.main.module.profile.view.LocalStickerPackActivity;
import com.lanvedor.space.animated.main.module.profile.view.widget.ProfileAdapter;
import com.lanvedor.space.animated.main.pack.StickerPack;

/** Opens a pack's detail screen. */
public final class PackItemClickListener implements View.OnClickListener {
    public final ProfileAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final StickerPack pack;

    public PackItemClickListener(ProfileAdapter adapter, RecyclerView.ViewHolder holder, StickerPack pack) {
        this.adapter = adapter;
        this.holder = holder;
        this.pack = pack;
    }

    @Override
    public void onClick(View v) {
        // The pack goes in as the "pack" extra; putExtra accepts an object only if StickerPack is
        // Parcelable or Serializable, so that type must stay one of them.
        v.getContext().startActivity(new Intent(v.getContext(), LocalStickerPackActivity.class).putExtra("pack", pack));
    }
}
