/*
 * Shows StickerInfo search results as animated previews in a RecyclerView list. onCreateViewHolder
 * inflates one item layout and keeps its preview view in the holder. onBindViewHolder picks an
 * image URL for each sticker, loads it through a Fresco controller and attaches a
 * StickerClickListener built from this adapter and that sticker. The public activity and stickers
 * fields are set from outside, and stickers must be assigned before the list asks for its count.
 */
package com.lanvedor.space.animated.main.module.search.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.search.MySearchActivity;

import java.util.ArrayList;

import remote.LocaleSource;
import search.StickerClickListener;
import search.StickerViewHolder;

public class MySearchAdapter extends RecyclerView.Adapter {
    public MySearchActivity activity;
    public ArrayList stickers;

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerHolder = (StickerViewHolder) holder;
        StickerInfo stickerInfo = (StickerInfo) stickers.get(position);
        // The URL is chosen in two passes: first thumb, or original if thumb is empty. Then, when
        // the stored "use_o_im" value is above zero, a non-empty getThumbImg or else a non-empty
        // getOriginImg overrides it. For example, with thumb "a", flag 1, getThumbImg empty and
        // getOriginImg "b", the result is "b"; with flag 0 it stays "a".
        String imageUrl = "";
        if (!TextUtils.isEmpty(stickerInfo.thumb)) {

            imageUrl = stickerInfo.thumb;


        } else {
            imageUrl = stickerInfo.original;
        }

        if (LocaleSource.getInstance().getLong("use_o_im") > 0 && !TextUtils.isEmpty(stickerInfo.getThumbImg())) {
            imageUrl = stickerInfo.getThumbImg();

        } else if (LocaleSource.getInstance().getLong("use_o_im") > 0 && !TextUtils.isEmpty(stickerInfo.getOriginImg())) {
            imageUrl = stickerInfo.getOriginImg();
        }
        // A new controller is built on each bind, replacing whatever a recycled holder showed
        // before. Autoplay starts animated images once they load.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(imageUrl).setAutoPlayAnimations(true).build();
        stickerHolder.previewImg.setController(controller);
        stickerHolder.itemView.setOnClickListener(new StickerClickListener(this, stickerInfo));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_search_result_item, parent, false);
        StickerViewHolder stickerHolder = new StickerViewHolder(v);
        stickerHolder.previewImg = v.findViewById(R.id.preview_img);

        return stickerHolder;
    }
}
