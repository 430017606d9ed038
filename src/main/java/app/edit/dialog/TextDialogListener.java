package app.edit.dialog;

/** The screen that receives the edited text of a TextEditDialog (MaskPicFragment). */
public interface TextDialogListener {
}
