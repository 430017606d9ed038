/*
 * Handles a tap on a colour swatch: every ColorItem's selected flag is rewritten so only the
 * tapped index stays true, the list is redrawn, and the colour resource id is passed to the
 * adapter's selectListener when one is set.
 */
package d9;

import android.view.View;

import com.lanvedor.space.animated.main.module.edit.view.ColorAdapter;

import model.ColorItem;

/** Marks the tapped colour as the only chosen one and tells the adapter's listener. */
public final class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final ColorViewHolder holder;

    public ColorClickListener(ColorAdapter adapter, ColorViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is negative while the holder is detached or the data is changing;
        // such a tap is dropped so no index outside the list is read.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            ((ColorItem) adapter.items.get(i)).selected = i == position;
        }
        // A full refresh is needed because the previously selected swatch can be at any position.
        adapter.notifyDataSetChanged();
        if (adapter.selectListener != null) {
            adapter.selectListener.onColorSelected(((ColorItem) adapter.items.get(position)).color);
        }
    }
}
