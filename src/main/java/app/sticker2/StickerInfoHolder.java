/*
 * View holder for a sticker info row with an image, a badge and three text views. All five fields
 * stay null until they are assigned.
 */
package app.sticker2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class StickerInfoHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView image;
    public ImageView badge;
    public TextView title;
    public TextView subtitle;
    public TextView detail;

    public StickerInfoHolder(@NonNull View v) {
        super(v);
    }
}
