/*
 * View holder with a single title TextView, which is assigned after construction.
 */
package app.sticker2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TitleHolder extends RecyclerView.ViewHolder {

    public TextView title;

    public TitleHolder(@NonNull View itemView) {
        super(itemView);
    }
}
