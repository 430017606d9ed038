/*
 * Builds the profile list. Position 0 is a header with formatted sticker and pack counts, and each
 * later position p shows items[p-1]: either a sticker pack row with its name, tray image and up to
 * four previews, or a Google Play entry. getItemViewType, onCreateViewHolder and onBindViewHolder
 * share the same offset of one and the same three type numbers, so a change to one must be matched
 * in the others. Clicks are handled by listener objects that receive this adapter and, for pack
 * rows, the holder and the pack. items must be set before layout, since getItemCount reads its
 * size.
 */
package com.lanvedor.space.animated.main.module.profile.view.widget;

import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ChannelJsonUtils;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.bean.GooglePlayPlace;
import com.lanvedor.space.animated.main.module.profile.view.ProfileFragment;
import com.lanvedor.space.animated.main.module.sticker.widget.GooglePlayViewHolder;
import com.lanvedor.space.animated.main.pack.Sticker;
import com.lanvedor.space.animated.main.pack.StickerPack;

import java.util.ArrayList;

import profilewidget.CreatePackClickListener;
import profilewidget.GooglePlayClickListener;
import profilewidget.PackClickListener;
import profilewidget.PackItemClickListener;
import profilewidget.ProfileViewHolder;

public class ProfileAdapter extends RecyclerView.Adapter {

    public ArrayList
            items;
    public String stickerCountText;
    public String packCountText;
    public ProfileFragment fragment;

    @Override
    public final int getItemCount() {
        // The extra row is the header, so 3 items give 4 rows.
        return this.items.size() + 1;
    }

    // 122: header, 121: sticker pack, 123: Google Play entry
    @Override
    public final int getItemViewType(int position) {
        if (position > 0) {
            // The bounds check turns an out-of-range index into null, which is not a StickerPack,
            // so it falls through to 123. For example, with items [pack, place], position 2 gives
            // index 1, which is the place, so the type is 123. Any item that is not a StickerPack
            // also gets 123.
            int index = position - 1;
            ArrayList list = this.items;
            if ((index < list.size() ?
                    list.get(index)
                    : null) instanceof StickerPack) {
                return 121;
            }
            return 123;
        }
        return 122;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is found through the holder's adapter position, while the other rows use the
        // position argument.
        if (holder.getAdapterPosition() == 0) {
            // The count texts are set from outside as strings. The formatted results are parsed as
            // HTML, so the format resources may carry markup.
            String stickerCountString = String.format(
                    holder.itemView.getContext().getResources().
                            getString(R.string.sticker_count_format), this.stickerCountText);
            String packCountString = String.format(
                    holder.itemView.getContext().getResources().
                            getString(R.string.pack_count_format), this.packCountText);
            ProfileViewHolder
                    headerHolder = (ProfileViewHolder) holder;
            headerHolder.stickerCountText.setText(Html.fromHtml(stickerCountString));
            headerHolder.packCountText.setText(Html.fromHtml(packCountString));
            headerHolder.itemView.setOnClickListener(new CreatePackClickListener());
            return;
        }
        if (position >= 1) {
            Object item = this.items.get(position - 1);
            if (item instanceof StickerPack) {
                StickerPack pack = (StickerPack) item;
                ProfileViewHolder viewHolder = (ProfileViewHolder) holder;
                String name = pack.getName();
                viewHolder.nameText.setText(name);
                // The tray image and all previews resolve file names through downloadUri rather
                // than through pack assets.
                Uri uri = ChannelJsonUtils.downloadUri(pack.getTrayImageFile());
                viewHolder.trayImage.setImageURI(uri);
                // At most four preview slots are filled, from the first four stickers in order. A
                // pack of two stickers fills only the first and second slots and clears the others.
                if (pack.getStickers().size() > 0) {
                    uri = ChannelJsonUtils.downloadUri(((Sticker) pack.getStickers().get(0)).getImageFileName());
                    ProfileViewHolder.loadPreview(viewHolder.firstPreview, uri);
                } else {
                    viewHolder.firstPreview.setController(null);
                }
                if (pack.getStickers().size() > 1) {
                    uri = ChannelJsonUtils.downloadUri(((Sticker) pack.getStickers().get(1)).getImageFileName());
                    ProfileViewHolder.loadPreview(viewHolder.secondPreview, uri);
                } else {
                    viewHolder.secondPreview.setController(null);
                }
                if (pack.getStickers().size() > 2) {
                    uri = ChannelJsonUtils.downloadUri(((Sticker) pack.getStickers().get(2)).getImageFileName());
                    ProfileViewHolder.loadPreview(viewHolder.thirdPreview, uri);
                } else {
                    viewHolder.thirdPreview.setController(null);
                }
                if (pack.getStickers().size() > 3) {
                    uri = ChannelJsonUtils.downloadUri(((Sticker) pack.getStickers().get(3)).getImageFileName());
                    ProfileViewHolder.loadPreview(viewHolder.fourthPreview, uri);
                } else {
                    viewHolder.fourthPreview.setController(null);
                }

                // Built-in packs hide the action icon
                if(!"my_space_stickers".equals(pack.getIdentifier())
                && !"my_space_ani_stickers".equals(pack.getIdentifier())){
                    viewHolder.actionIcon.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.actionIcon.setVisibility(View.GONE);
                }
                // Both listeners are attached even when the action icon is hidden.
                viewHolder.actionIcon.setOnClickListener(new PackClickListener(this, holder, pack));
                viewHolder.itemView.setOnClickListener(new PackItemClickListener(this, holder, pack));
            }else if(item instanceof GooglePlayPlace){
                // A Google Play row binds only a click listener; what it shows comes from its
                // layout.
                holder.itemView.setOnClickListener(new GooglePlayClickListener(this));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These numbers must match getItemViewType. An unknown type returns null.
        if (viewType == 122) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_header_layout, parent, false);
            return new ProfileViewHolder(view);
        }
        if (viewType == 121) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_pack_layout, parent, false);
            return new ProfileViewHolder(view);
        }
        if (viewType == 123) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_google_play_item_layout, parent, false);
            return new GooglePlayViewHolder(view);
        }
        return null;
    }
}
