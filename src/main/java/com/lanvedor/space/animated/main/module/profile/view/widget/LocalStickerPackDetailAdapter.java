/*
 * Shows the stickers of one locally stored pack in a grid. setStickerPack copies the pack's
 * stickers into the adapter's own list and, for non-animated packs, puts a placeholder sticker in
 * front. onBindViewHolder spots that placeholder by its file name and draws an add icon with a
 * click listener; real stickers load from an asset URI built from the pack identifier and file
 * name. The stickers list must already exist before setStickerPack runs, because that method
 * clears and refills it instead of creating it.
 */
package com.lanvedor.space.animated.main.module.profile.view.widget;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ChannelJsonUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.profile.view.LocalStickerPackActivity;
import com.lanvedor.space.animated.main.pack.Sticker;
import com.lanvedor.space.animated.main.pack.StickerPack;

import java.util.ArrayList;

import profilewidget.StickerAddClickListener;
import profilewidget.StickerPreviewHolder;

import app.sticker.util2.StickerUtils;

public class LocalStickerPackDetailAdapter
        extends RecyclerView.Adapter {

    public StickerPack stickerPack;
    public ArrayList stickers;
    public LocalStickerPackActivity activity;

    /**
     * A null pack is ignored, so the previous contents stay on screen. For example, an animated
     * pack with 5 stickers gives 5 items, while a static pack with 5 gives 6, with the add tile at
     * position 0.
     */
    public final void setStickerPack(StickerPack stickerPack) {
        if(stickerPack != null){
            this.stickerPack = stickerPack;
            this.stickers.clear();
            this.stickers.addAll(this.stickerPack.stickers);
            if(!stickerPack.isAnimatedStickerPack()){
                // Static packs get a leading tile for adding a new sticker
                this.stickers.add(0, new Sticker("sticker_local_add_id", null));
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerPreviewHolder previewHolder = (StickerPreviewHolder) holder;
        Sticker sticker = (Sticker) this.stickers.get(position);
        // The placeholder is matched only by this file name string, so any sticker carrying the
        // same name would also be drawn as the add tile.
        if("sticker_local_add_id".equals(sticker.getImageFileName())){
            // The add icon comes from a resource URI, not from the pack's assets.
            Uri uri = StickerUtils.getResourceUri(holder.itemView.getContext());
            previewHolder.itemView.setOnClickListener(new StickerAddClickListener(this));
            previewHolder.addIcon.setVisibility(View.VISIBLE);
            previewHolder.stickerImage.setVisibility(View.INVISIBLE);
            previewHolder.addIcon.setImageURI(uri);
        }else{
            // Holders are recycled, so each branch sets the visibility of both views and the click
            // listener, which only the add tile has.
            previewHolder.itemView.setOnClickListener(null);
            previewHolder.addIcon.setVisibility(View.GONE);
            previewHolder.stickerImage.setVisibility(View.VISIBLE);
            Uri uri;
            uri = ChannelJsonUtils.assetUri(this.stickerPack.getIdentifier(), sticker.getImageFileName());
            // Animated stickers need a controller with autoplay turned on so the animation runs;
            // static ones only need the URI.
            if(this.stickerPack.isAnimatedStickerPack()){
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setUri(uri)
                                .setAutoPlayAnimations(true)
                                .build();
                previewHolder.stickerImage.setController(controller);
            }else{
                previewHolder.stickerImage.setImageURI(uri);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pack_detail_sticker_preview_item, parent, false);
        StickerPreviewHolder previewHolder = new StickerPreviewHolder(view);
        // The holder's image fields are filled here after construction, so every holder this
        // adapter binds has both views set.
        previewHolder.stickerImage = view.findViewById(R.id.sticker_pack_detail_img);
        previewHolder.addIcon = view.findViewById(R.id.add_sticker_icon);
        return previewHolder;
    }
}
