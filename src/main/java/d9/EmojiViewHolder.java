/*
 * Row holder for one emoji; the constructor leaves emojiText null, so whoever creates the holder
 * assigns it.
 */
package d9;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public TextView emojiText;

    public EmojiViewHolder(View itemView) {
        super(itemView);
    }
}
