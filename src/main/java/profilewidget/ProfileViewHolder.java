package profilewidget;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvedor.space.animated.R;

/**
 * A row of the profile list: the header (sticker and pack counts) or a pack (tray, name, first
 * four stickers, delete icon). Views a layout lacks stay null.
 */
public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final TextView stickerCountText;
    public final TextView packCountText;
    public final TextView nameText;
    public final SimpleDraweeView trayImage;
    public final SimpleDraweeView firstPreview;
    public final SimpleDraweeView secondPreview;
    public final SimpleDraweeView thirdPreview;
    public final SimpleDraweeView fourthPreview;
    public final View actionIcon;

    public ProfileViewHolder(View itemView) {
        super(itemView);
        stickerCountText = itemView.findViewById(R.id.sticker_count_tv);
        packCountText = itemView.findViewById(R.id.pack_count_tv);
        nameText = itemView.findViewById(R.id.pack_name_tv);
        trayImage = itemView.findViewById(R.id.pack_tray_img);
        firstPreview = itemView.findViewById(R.id.pack_preview_1);
        secondPreview = itemView.findViewById(R.id.pack_preview_2);
        thirdPreview = itemView.findViewById(R.id.pack_preview_3);
        fourthPreview = itemView.findViewById(R.id.pack_preview_4);
        actionIcon = itemView.findViewById(R.id.pack_action_img);
    }

    /** Shows a sticker; animated ones play. */
    public static void loadPreview(SimpleDraweeView view, Uri uri) {
        view.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
    }
}
