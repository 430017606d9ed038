package app.search;

/** Told when the search box gains or loses the keyboard. */
public interface OnFocusListener {
    void onFocusChanged(boolean hasFocus);
}
