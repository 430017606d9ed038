/*
 * Holder for the row both sticker adapters show for GooglePlayPlace items; it underlines the
 * guide_to_gp label.
 */
package com.lanvedor.space.animated.main.module.sticker.widget;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.R;

public class GooglePlayViewHolder extends RecyclerView.ViewHolder {
  public GooglePlayViewHolder(@androidx.annotation.NonNull View itemView) {
    super(itemView);
    TextView textView = itemView.findViewById(R.id.guide_to_gp);
    // setFlags replaces all paint flags, so underline is the only one set.
    textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
  }
}
