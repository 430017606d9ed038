/*
 * On a tap, exactly one FontItem is left selected and the list is redrawn. The font's file is then
 * written to the dialog's text item and applied to its input view, so the text being edited shows
 * the choice at once.
 */
package d9;

import android.graphics.Typeface;
import android.view.View;

import com.lanvedor.space.animated.main.module.edit.view.FontAdapter;

import app.edit.dialog.TextEditDialog;
import model.FontItem;

/** Marks the tapped font as chosen and gives it to the text being edited. */
public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final FontViewHolder holder;

    public FontClickListener(FontAdapter adapter, FontViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A negative position means the holder is detached or the data is changing, so the tap is
        // ignored.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            adapter.items.get(i).selected = i == position;
        }
        adapter.notifyDataSetChanged();
        FontItem font = adapter.items.get(position);
        // The cast fails unless actionHandler.target holds a TextEditDialog.
        TextEditDialog dialog = (TextEditDialog) adapter.actionHandler.target;
        dialog.textItem.font = font.file;
        // A null file gives a null typeface, which with BOLD uses the default family in bold;
        // otherwise the file is loaded under fonts/, e.g. "a.ttf" becomes "fonts/a.ttf", and a
        // missing asset makes createFromAsset throw.
        dialog.inputView.setTypeface(font.file == null ? null
                : Typeface.createFromAsset(v.getContext().getAssets(), "fonts/" + font.file), Typeface.BOLD);
    }
}
