/*
 * Shows gallery image paths as a grid of clickable thumbnails. The owner sets the public images
 * list of path strings, and picFragment, before the adapter is used. onCreateViewHolder inflates
 * each cell and caches its ImageView. onBindViewHolder loads the path at the row's index into that
 * view and attaches a GalleryItemClickListener carrying this adapter, the path and the index.
 */
package com.lanvedor.space.animated.main.module.pack.view.widget;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.edit.ChoisePicFragment;

import packwidget.GalleryItemClickListener;
import packwidget.ImageViewHolder;

import java.io.File;
import java.util.ArrayList;

public class GalleryImageAdapter extends RecyclerView.Adapter {

    public ArrayList images;
    public ChoisePicFragment picFragment;

    public int getItemCount() {
        return images.size();
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        String path = (String) images.get(i);
        if (path != null) {
            Uri uri = null;
            // Only absolute paths under "/sdcard" or "/storage" become file URIs. For any other
            // path, or a null one, the holder keeps whatever image and click listener an earlier
            // binding left on it.
            if (path.startsWith("/sdcard") || path.startsWith("/storage")) {
                uri = Uri.fromFile(new File(path));
            }
            if (uri != null) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
                imageViewHolder.imageView.setImageURI(uri);
                imageViewHolder.itemView.setOnClickListener(
                        new GalleryItemClickListener(
                                this, path, i));
            }
        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup, int i) {
        View inflate =
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.recycler_image_item_layout,
                        viewGroup,
                        false);
        final ImageViewHolder imageViewHolder = new ImageViewHolder(inflate);
        // The view is looked up once here, so later binds reuse it instead of searching the layout
        // again.
        imageViewHolder.imageView = inflate.findViewById(R.id.rv_image_id);
        return imageViewHolder;
    }
}
