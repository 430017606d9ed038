package d9;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A colour swatch; selectCircle marks the chosen one. */
public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public ImageView backgroundView;
    public View selectCircle;

    public ColorViewHolder(View itemView) {
        super(itemView);
    }
}
