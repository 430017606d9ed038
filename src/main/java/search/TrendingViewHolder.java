/*
 * Wraps one trending word row; wordTv stays null after construction until assigned.
 */
package search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TrendingViewHolder extends RecyclerView.ViewHolder {
    public TextView wordTv;

    public TrendingViewHolder(View itemView) {
        super(itemView);
    }
}
