/*
 * Shows a grid of stickers for the pack-creation screen, where a sticker named
 * "sticker_local_add_id" acts as an "add" tile. The owner sets the stickers list and, optionally,
 * packFragment. On each bind a content URI is chosen from the sticker's type. Animated stickers
 * play through a Fresco controller. Each row's selection mark is taken from
 * packFragment.selectedStickers when that fragment is set. Taps and long presses are handed to
 * StickerClickListener and StickerLongClickListener with this adapter, the sticker and the bound
 * index.
 */
package com.lanvedor.space.animated.main.module.pack.view.widget;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.pack.entity.LocalSticker;
import com.lanvedor.space.animated.main.module.pack.view.CreatStickerPackFragment;

import app.sticker.util2.StickerUtils;
import app.util2.ChannelJsonUtils;

import model.StickerType;

import packwidget.LocalStickerViewHolder;
import packwidget.StickerClickListener;
import packwidget.StickerLongClickListener;

import app.storage.StickerPaths;

import java.io.File;
import java.util.ArrayList;

public class LocalStickerAdapter extends RecyclerView.Adapter {

    public CreatStickerPackFragment packFragment;
    public ArrayList<LocalSticker> stickers;

    public int getItemCount() {
        return stickers.size();
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        LocalStickerViewHolder itemViewHolder = (LocalStickerViewHolder) viewHolder;
        // The sticker is fetched by the holder's adapter position, while the listeners below
        // receive the bound index i.
        final LocalSticker sticker = stickers.get(viewHolder.getAdapterPosition());
        Uri imgUri;
        // The add tile shows the resource URI from StickerUtils instead of a sticker file.
        if ("sticker_local_add_id".equals(sticker.getStickerName())) {
            imgUri = StickerUtils.getResourceUri(itemViewHolder.itemView.getContext());
        } else if (sticker.getType() == StickerType.StickerTypeDownload
                || sticker.getType() == StickerType.StickerTypeLocal
                || sticker.getType() == StickerType.StickerTypeAnimated) {
            // Downloaded, local and animated stickers all resolve through
            // ChannelJsonUtils.downloadUri by name. Any other type is read as a file in
            // StickerPaths.stickerDir, for example stickerDir + "/" + name.
            imgUri =
                    ChannelJsonUtils.downloadUri(
                            sticker.getStickerName());
        } else {
            imgUri =
                    Uri.fromFile(
                            new File(
                                            StickerPaths.stickerDir
                                                    + File.separator
                                                    + sticker.getStickerName()));
        }
        // Animated images need a controller with auto-play so they loop. A plain setImageURI would
        // show them as static images.
        if (sticker.getType() == StickerType.StickerTypeAnimated) {
            itemViewHolder.stickerImg.setController(
                    Fresco.newDraweeControllerBuilder()
                            .setUri(imgUri)
                            .setAutoPlayAnimations(true)
                            .build());
        } else {
            itemViewHolder.stickerImg.setImageURI(imgUri);
        }
        // INVISIBLE keeps the image's space in the cell so the add icon lines up with it. The add
        // tile's selection is not synced from the fragment, so its stored flag decides its mark.
        if ("sticker_local_add_id".equals(sticker.getStickerName())) {
            itemViewHolder.addStickerIcon.setVisibility(View.VISIBLE);
            itemViewHolder.stickerImg.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.addStickerIcon.setVisibility(View.GONE);
            itemViewHolder.stickerImg.setVisibility(View.VISIBLE);

            // The mark follows the page's selection, so a rebound or reloaded row shows it as the
            // user left it.
            if (packFragment != null) {
                sticker.setSelected(packFragment.selectedStickers.contains(sticker));
            }
        }
        if (sticker.isSelected()) {
            itemViewHolder.selectImg.setVisibility(View.VISIBLE);
            itemViewHolder.bgView.setSelected(true);
        } else {
            itemViewHolder.selectImg.setVisibility(View.INVISIBLE);
            itemViewHolder.bgView.setSelected(false);
        }

        // New listeners are set on every bind, so a recycled holder never keeps the callbacks of
        // the sticker it showed before.
        itemViewHolder.itemView.setOnClickListener(
                new StickerClickListener(this, sticker, itemViewHolder, i));
        itemViewHolder.itemView.setOnLongClickListener(
                new StickerLongClickListener(this, i, sticker));
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup, int i) {
        View inflate =
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.local_sticker_item,
                        viewGroup,
                        false);
        GridLayoutManager.LayoutParams layoutParams =
                (GridLayoutManager.LayoutParams) inflate.getLayoutParams();
        // Each cell's height is a quarter of the parent's measured width; for example, a 1080 px
        // wide list gives 270 px tall cells. The inflated params must be
        // GridLayoutManager.LayoutParams, so this adapter needs a grid layout manager.
        layoutParams.height =
                viewGroup.getMeasuredWidth()
                        / 4;
        inflate.setLayoutParams(layoutParams);
        LocalStickerViewHolder stickerViewHolder = new LocalStickerViewHolder(inflate);
        stickerViewHolder.bgView = inflate.findViewById(R.id.bg_view);
        stickerViewHolder.stickerImg = inflate.findViewById(R.id.sticker_img);
        stickerViewHolder.selectImg = inflate.findViewById(R.id.select_img);
        stickerViewHolder.addStickerIcon = inflate.findViewById(R.id.add_sticker_icon);
        return stickerViewHolder;
    }
}
