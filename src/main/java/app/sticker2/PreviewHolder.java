/*
 * View holder for a single drawee preview image, which is assigned after construction.
 */
package app.sticker2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class PreviewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView image;

    public PreviewHolder(@NonNull View v) {
        super(v);
    }
}
