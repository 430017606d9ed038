/*
 * View holder whose fields fall into three groups: cover, badge, title and subtitle; avatar,
 * preview and check; and thumb alone. The constructor sets none of them, so each one stays null
 * until it is assigned.
 */
package app.sticker2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class StickerHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView cover;
    public ImageView badge;
    public TextView title;
    public TextView subtitle;

    public SimpleDraweeView avatar;
    public SimpleDraweeView preview;
    public ImageView check;

    public SimpleDraweeView thumb;

    public StickerHolder(@NonNull View itemView) {
        super(itemView);
    }
}
