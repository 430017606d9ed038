/*
 * Wraps one result tile; previewImg, a DraweeView, is left null by the constructor until its
 * creator assigns it.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.DraweeView;

/** A search result tile. */
public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public DraweeView previewImg;

    public StickerViewHolder(View itemView) {
        super(itemView);
    }
}
