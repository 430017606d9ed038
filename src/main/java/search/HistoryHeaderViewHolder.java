/*
 * Wraps the history header row; the constructor leaves deleteImg null, so whoever creates it must
 * assign it.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {
    public View deleteImg;

    public HistoryHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
