/*
 * Wraps one history row; titleTv and closeImg are not set by the constructor and stay null until
 * assigned.
 */
package search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView titleTv;
    public View closeImg;

    public HistoryViewHolder(View itemView) {
        super(itemView);
    }
}
