package app.dialog;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog; kind tells the call sites apart. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
