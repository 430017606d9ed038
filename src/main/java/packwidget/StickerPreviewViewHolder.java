/*
 * Row holder for one picked sticker; the constructor leaves previewImage null, so it must be
 * assigned before the row is bound.
 */
package packwidget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/** A sticker picked for the new pack. */
public final class StickerPreviewViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView previewImage;

    public StickerPreviewViewHolder(View itemView) {
        super(itemView);
    }
}
