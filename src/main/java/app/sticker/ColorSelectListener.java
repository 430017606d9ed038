/*
 * Callback told which colour the user picked, passed as an int.
 */
package app.sticker;

public interface ColorSelectListener {
    void onColorSelected(int color);
}
