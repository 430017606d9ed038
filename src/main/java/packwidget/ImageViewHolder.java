package packwidget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/** A gallery picture to cut a sticker from. */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
