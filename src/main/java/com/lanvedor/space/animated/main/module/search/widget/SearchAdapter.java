/*
 * Binds a list of STinfo items to the search-result item layout, loading each item's resourceUrl
 * into the preview with an autoplaying Fresco controller. Each row gets a StickerClickListener
 * made from this adapter and its item. The items and activity fields are public and set from
 * outside; items must be assigned before the RecyclerView asks for its size.
 */
package com.lanvedor.space.animated.main.module.search.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.bean.STinfo;
import com.lanvedor.space.animated.main.module.search.SearchActivity;

import java.util.ArrayList;

import search.StickerClickListener;
import search.StickerViewHolder;

public class SearchAdapter extends RecyclerView.Adapter {
    public SearchActivity activity;
    public ArrayList items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerHolder = (StickerViewHolder) holder;
        // Every element is cast to STinfo, so the list must hold only that type.
        STinfo stinfo = (STinfo) items.get(position);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(stinfo.resourceUrl).setAutoPlayAnimations(true).build();
        stickerHolder.previewImg.setController(controller);
        stickerHolder.itemView.setOnClickListener(new StickerClickListener(this, stinfo));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_search_result_item, parent, false);
        StickerViewHolder holder = new StickerViewHolder(v);
        holder.previewImg = v.findViewById(R.id.preview_img);


        return holder;
    }
}
