/*
 * View holder for a single drawee image. The image field stays null until it is assigned after
 * construction.
 */
package app.sticker2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView image;

    public ImageHolder(@NonNull View v) {
        super(v);
    }
}
