/*
 * Wraps the trending header row; it keeps no views beyond itemView.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TrendingHeaderViewHolder extends RecyclerView.ViewHolder {
    public TrendingHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
