/*
 * Full-screen dialog for entering text and choosing its color and font, used both to create a new
 * text item and to edit an existing one. The constructor sets the layout and window size, and
 * onCreate runs when the dialog is first shown. onCreate fills horizontal color and font pickers
 * and marks the entries that match textItem, or creates a new item with the fourth color when
 * textItem is still null. Tapping done copies the typed text into textItem and passes it to the
 * callback as a MaskPicFragment. To edit existing text, textItem must therefore be set before the
 * first show.
 */
package app.edit.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher;
import app.callback2.ActionHandler;

import model.ColorItem;
import model.FontItem;
import model.TextInfo;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.edit.MaskPicFragment;
import com.lanvedor.space.animated.main.module.edit.view.ColorAdapter;
import com.lanvedor.space.animated.main.module.edit.view.FontAdapter;

import java.util.ArrayList;

public final class TextEditDialog extends Dialog implements View.OnClickListener {

    public final TextDialogListener callback;
    public TextView cancelView;
    public TextView doneView;
    public EditText inputView;
    public RecyclerView colorList;
    public RecyclerView fontList;
    public ColorAdapter colorAdapter;
    public FontAdapter fontAdapter;
    /**
     * Null means a new item; onCreate then creates one, so after onCreate this is not null.
     */
    public TextInfo textItem = null;

    /**
     * Installed on the color and font adapters in onCreate as their selection callbacks.
     */
    public final CallbackDispatcher colorListener = new CallbackDispatcher(this, 3);
    public final ActionHandler fontListener = new ActionHandler(this, 3);

    public TextEditDialog(FragmentActivity activity, TextDialogListener callback) {
        super(activity, R.style.TextDialog);
        // The content is set here rather than in onCreate, so findViewById in onCreate finds the
        // layout's views.
        setContentView(R.layout.dialog_text_edit_layout);
        this.callback = callback;
        Window window = getWindow();
        if (window != null) {
            // Makes the dialog window fill the screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.done_tv:
                TextDialogListener listener = this.callback;
                // With no callback the typed text is discarded and the dialog just closes; a
                // non-null callback must be a MaskPicFragment, or the cast throws
                // ClassCastException.
                if (listener != null) {
                    this.textItem.text = this.inputView.getText().toString();
                    ((MaskPicFragment) listener).showTextInfo(this.textItem);
                }
                dismiss();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.cancelView = findViewById(R.id.cancel_tv);
        this.doneView = findViewById(R.id.done_tv);
        this.inputView = findViewById(R.id.text_input_et);
        this.cancelView.setOnClickListener(this);
        this.doneView.setOnClickListener(this);
        this.inputView.setFocusable(true);
        this.inputView.requestFocus();
        this.colorList = findViewById(R.id.color_pick_rv);
        this.colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.colorAdapter = new ColorAdapter();
        this.colorList.setAdapter(this.colorAdapter);
        ArrayList colors = new ArrayList();
        int[] colorIds = new int[] {
                R.color.pick_color_0, R.color.pick_color_1, R.color.pick_color_2,
                R.color.pick_color_3, R.color.pick_color_4, R.color.pick_color_5,
                R.color.pick_color_6, R.color.pick_color_7, R.color.pick_color_8,
                R.color.pick_color_9, R.color.pick_color_10, R.color.pick_color_11,
                R.color.pick_color_12, R.color.pick_color_13, R.color.pick_color_14
        };
        for (int i = 0; i < 15; i++) {
            int colorId = colorIds[i];
            TextInfo info = this.textItem;
            // Colors are compared as resource ids, because textItem.color stores an id, as the
            // getColor call below shows; for example, an item holding pick_color_5 marks entry 5
            // as checked.
            boolean checked = info != null && colorId == info.color;
            colors.add(new ColorItem(checked, colorId));
        }
        ColorItem defaultColor = null;
        // A new item gets entry 3 (pick_color_3) preselected and later takes its color from it.
        if (this.textItem == null) {
            defaultColor = (ColorItem) colors.get(3);
            defaultColor.selected = true;
        }
        this.colorAdapter.items.clear();
        this.colorAdapter.items.addAll(colors);
        this.colorAdapter.notifyDataSetChanged();
        this.colorAdapter.selectListener = this.colorListener;
        this.fontList = findViewById(R.id.font_pick_rv);
        this.fontList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.fontAdapter = new FontAdapter();
        this.fontList.setAdapter(this.fontAdapter);
        ArrayList fonts = new ArrayList();
        String[] names = new String[] {
                "Normal", "LovingYou", "Rainbow", "BlueKiss", "NightRose",
                "Morning", "DearHeart", "AllOfYou", "ComeForYou",
                "Goodbye", "Secluded", "River"
        };
        // Parallel to names: display name i goes with file i, a font file under assets/fonts, and
        // null for Normal means the default typeface.
        String[] files = new String[] {
                null,
                "About loving you.ttf",
                "Wishing rainbow.ttf",
                "Deep Blue Kiss.ttf",
                "Black night rose.ttf",
                "Early morning.ttf",
                "Dear heart.ttf",
                "All of you.ttf",
                "Come for you.ttf",
                "Say Goodbye.ttf",
                "Secluded garden.ttf",
                "River full of thoughts.ttf"
        };
        for (int i = 0; i < 12; i++) {
            String name = names[i];
            String file = files[i];
            FontItem fontItem = new FontItem();
            fontItem.name = name;
            fontItem.file = file;
            TextInfo info = this.textItem;
            // Normal has no file, so it is never marked selected, even for an item whose font is
            // null.
            fontItem.selected = info != null && file != null && file.equals(info.font);
            fonts.add(fontItem);
        }
        this.fontAdapter.items.clear();
        this.fontAdapter.items.addAll(fonts);
        this.fontAdapter.notifyDataSetChanged();
        this.fontAdapter.actionHandler = this.fontListener;
        // This uses the same test as the default-color branch, so defaultColor is non-null here.
        if (this.textItem == null) {
            TextInfo newInfo = new TextInfo();
            this.textItem = newInfo;
            newInfo.color = defaultColor.color;
            newInfo.font = null;
        }
        // Resolves the stored resource id to an actual color for the input text.
        this.inputView.setTextColor(getContext().getColor(this.textItem.color));
        if (!TextUtils.isEmpty(this.textItem.font)) {
            // The font is loaded from assets on each onCreate, and the text is shown bold with or
            // without a custom font.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + this.textItem.font);
            this.inputView.setTypeface(typeface, Typeface.BOLD);
        } else {
            this.inputView.setTypeface(null, Typeface.BOLD);
        }
        if (!TextUtils.isEmpty(this.textItem.text)) {
            this.inputView.setText(this.textItem.text);
            // Places the cursor after the existing text, so typing appends to it.
            this.inputView.setSelection(this.textItem.text.length());
        }
    }
}
