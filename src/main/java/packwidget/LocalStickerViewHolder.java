package packwidget;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/** A sticker that can be picked for a new pack. */
public final class LocalStickerViewHolder extends RecyclerView.ViewHolder {
    public View bgView;
    public SimpleDraweeView stickerImg;
    public ImageView selectImg;
    public ImageView addStickerIcon;

    public LocalStickerViewHolder(View itemView) {
        super(itemView);
    }
}
