// Stands in for a focus-listener interface under an R8 name (t9.b): StickerRepository kind 12 switches the
// search screen between its search field and its results.
package t9;

public interface b {
    void setFocus(boolean hasFocus);
}
