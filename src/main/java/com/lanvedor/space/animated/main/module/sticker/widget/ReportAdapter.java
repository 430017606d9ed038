/*
 * Lists report reasons as tappable text rows, one TitleHolder per string in reasons, all with a
 * single layout and view type.
 */
package com.lanvedor.space.animated.main.module.sticker.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.R;

import java.util.ArrayList;

import app.sticker2.ReportListener;
import app.sticker2.ReportSubmitClickListener;
import app.sticker2.TitleHolder;

public class ReportAdapter extends RecyclerView.Adapter {
  /**
   * Every entry must be a String; binding casts each one.
   */
  public final ArrayList reasons = new ArrayList<>();
  /**
   * Stored for code that reaches it through the adapter; no method here calls it.
   */
  public final ReportListener callback;

  public ReportAdapter(ReportListener callback) {
    this.callback = callback;
  }

  @Override
  public int getItemCount() {
    return reasons.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    String reason = (String) reasons.get(position);
    TitleHolder titleHolder = ((TitleHolder) holder);
    titleHolder.title.setText(reason);
    // A fresh submit listener per bind receives only this adapter, not the position or reason text
    // of the tapped row.
    titleHolder.itemView.setOnClickListener(new ReportSubmitClickListener(this));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_item_layout, parent, false);
    TitleHolder holder = new TitleHolder(itemView);
    holder.title = itemView.findViewById(R.id.item_tv);
    return holder;
  }
}
