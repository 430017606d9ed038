package profilewidget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/** A sticker of the pack detail grid, or its "add sticker" tile. */
public final class StickerPreviewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView stickerImage;
    public SimpleDraweeView addIcon;

    public StickerPreviewHolder(View itemView) {
        super(itemView);
    }
}
