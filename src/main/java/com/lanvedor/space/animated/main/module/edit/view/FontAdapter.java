/*
 * Lists FontItem entries as font names, each drawn in its own font. Selected items get a selected
 * background and black text, others white text. Items without a file use the default typeface in
 * bold. Each bind attaches a FontClickListener holding the adapter and the holder.
 */
package com.lanvedor.space.animated.main.module.edit.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import model.FontItem;

import com.lanvedor.space.animated.R;

import d9.FontClickListener;
import d9.FontViewHolder;

import app.callback2.ActionHandler;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {

    public final ArrayList<FontItem> items = new ArrayList<FontItem>();
    public ActionHandler actionHandler;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View asView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_pick_font_item, parent, false);
        FontViewHolder viewHolder = new FontViewHolder(asView);
        viewHolder.background = asView.findViewById(R.id.font_bg);
        viewHolder.nameText = asView.findViewById(R.id.font_name_tv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {
        FontViewHolder viewHolder = (FontViewHolder) holder;
        // Reads the holder's adapter position instead of the position argument; during a normal
        // bind the two are the same.
        int position = viewHolder.getAdapterPosition();
        FontItem item = items.get(position);
        viewHolder.background.setSelected(item.selected);
        TextView nameText = viewHolder.nameText;
        nameText.setText(item.name);
        if (item.selected) {
            nameText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.colorBlack));
        } else {
            nameText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.colorWhite));
        }
        String fontPath = item.file;
        if (fontPath != null) {
            // createFromAsset loads the file from assets/fonts on every bind and throws a
            // RuntimeException if the asset is missing.
            nameText.setTypeface(Typeface.createFromAsset(viewHolder.itemView.getContext().getAssets(), "fonts/".concat(fontPath)), Typeface.BOLD);
        } else {
            nameText.setTypeface(null, Typeface.BOLD);
        }
        viewHolder.itemView.setOnClickListener(new FontClickListener(this, viewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
