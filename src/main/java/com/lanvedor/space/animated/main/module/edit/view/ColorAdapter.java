/*
 * Shows a grid or list of colour swatches, one per ColorItem held in items. Each bind tints the
 * swatch background with the item's colour, or uses a fixed image for the cleanrColor entry. It
 * shows the selection ring only for a selected item and attaches a ColorClickListener that holds
 * this adapter and the bound holder. Callers fill items and set selectListener.
 */
package com.lanvedor.space.animated.main.module.edit.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.R;

import model.ColorItem;

import d9.ColorClickListener;
import app.sticker.ColorSelectListener;
import d9.ColorViewHolder;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Raw list: onBindViewHolder casts each entry to ColorItem, so any other type throws
     * ClassCastException at bind time. getItemCount reports its size, so callers must notify the
     * adapter after changing it.
     */
    public final ArrayList items = new ArrayList();
    public ColorSelectListener selectListener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        ColorItem colorItem = (ColorItem) this.items.get(position);
        ImageView imageView = viewHolder.backgroundView;

        // The cleanrColor resource id gets a fixed image instead of a tint, so this entry is never
        // coloured.
        if (colorItem.color == R.color.cleanrColor) {
            imageView.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.mipmap.ic_opacity_bg));
        } else {
            // mutate() gives each swatch its own copy, so tinting one leaves the others as they are.
            imageView.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(),
                    R.drawable.edite_text_color_pick_bg).mutate());
            // The drawable class depends on the resource, so each of the three known kinds is
            // tinted through its own setter; any other kind keeps the resource's own colour.
            Drawable drawable = imageView.getBackground();
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(ContextCompat.getColor(viewHolder.itemView.getContext(), colorItem.color));
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(ContextCompat.getColor(viewHolder.itemView.getContext(), colorItem.color));
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(ContextCompat.getColor(viewHolder.itemView.getContext(), colorItem.color));
            }
        }
        // INVISIBLE keeps the ring's layout space, unlike GONE.
        if (colorItem.selected) {
            viewHolder.selectCircle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectCircle.setVisibility(View.INVISIBLE);
        }
        // A new listener is made on every bind so it refers to the holder now showing this
        // position.
        viewHolder.itemView.setOnClickListener(new ColorClickListener(this, viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_pick_color_item, viewGroup, false);
        ColorViewHolder viewHolder = new ColorViewHolder(view);
        viewHolder.backgroundView = view.findViewById(R.id.back_ground_img);
        viewHolder.selectCircle = view.findViewById(R.id.select_circle_img);
        return viewHolder;
    }
}
