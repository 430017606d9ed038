package d9;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A font choice, shown in its own font. */
public final class FontViewHolder extends RecyclerView.ViewHolder {
    public View background;
    public TextView nameText;

    public FontViewHolder(View itemView) {
        super(itemView);
    }
}
