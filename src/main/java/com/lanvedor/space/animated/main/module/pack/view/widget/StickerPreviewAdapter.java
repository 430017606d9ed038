/*
 * Shows a read-only grid of sticker previews from the public stickers list, which holds
 * LocalSticker entries. Each bind picks a URI from the sticker's type. Animated stickers are
 * played through a Fresco controller, and the rest are set directly. No click handling is
 * attached.
 */
package com.lanvedor.space.animated.main.module.pack.view.widget;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.pack.entity.LocalSticker;

import app.util2.ChannelJsonUtils;

import model.StickerType;

import packwidget.StickerPreviewViewHolder;

import app.storage.StickerPaths;

import java.io.File;
import java.util.ArrayList;

public class StickerPreviewAdapter extends RecyclerView.Adapter {

    public final ArrayList stickers = new ArrayList();

    public int getItemCount() {
        return stickers.size();
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        StickerPreviewViewHolder itemViewHolder = (StickerPreviewViewHolder) viewHolder;
        LocalSticker sticker = (LocalSticker) stickers.get(i);
        Uri imgUri;
        // Unlike LocalStickerAdapter, StickerTypeLocal is not sent to downloadUri here. Local
        // stickers fall through to the file under StickerPaths.stickerDir, along with every type
        // other than download and animated.
        if (sticker.getType() == StickerType.StickerTypeDownload || sticker.getType() == StickerType.StickerTypeAnimated) {
            imgUri = ChannelJsonUtils.downloadUri(sticker.getStickerName());
        } else {
            imgUri = Uri.fromFile(new File(StickerPaths.stickerDir + File.separator + sticker.getStickerName()));
        }
        if (sticker.getType() == StickerType.StickerTypeAnimated) {
            itemViewHolder.previewImage.setController(Fresco.newDraweeControllerBuilder().setUri(imgUri).setAutoPlayAnimations(true).build());
        } else {
            itemViewHolder.previewImage.setImageURI(imgUri);
        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the cell its layout params
        // without adding it twice; RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_preview_item, viewGroup, false);
        StickerPreviewViewHolder stickerPreviewViewHolder = new StickerPreviewViewHolder(inflate);
        stickerPreviewViewHolder.previewImage = inflate.findViewById(R.id.preview_sticker_img);
        return stickerPreviewViewHolder;
    }
}
