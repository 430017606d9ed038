/*
 * Shows a grid of preview images for one pack: each string in previews is either an image URI or
 * the USE_TEL_ICON marker.
 */
package com.lanvedor.space.animated.main.module.sticker.widget;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.R;

import java.util.ArrayList;

import app.sticker2.ImageHolder;

public class TelegramPackAdapter extends RecyclerView.Adapter {
  /**
   * Every entry must be a String; binding casts it and, for entries that are not the marker,
   * parses it as a Uri.
   */
  public final ArrayList previews = new ArrayList<>();

  @Override
  public int getItemCount() {
    return previews.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final String url = (String) previews.get(position);
    // The marker shows the bundled ic_use_telegram icon instead of loading a URI; any other string
    // is parsed and loaded.
    if("USE_TEL_ICON".equals(url)) {
      ((ImageHolder) holder).image.setImageResource(R.mipmap.ic_use_telegram);
    } else {
      ((ImageHolder) holder).image.setImageURI(Uri.parse(url));
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_telegram_preview_item, parent, false);
    ImageHolder holder = new ImageHolder(itemView);
    holder.image = itemView.findViewById(R.id.telegram_img);
    return holder;
  }
}
