// Stands in for a refresh-listener interface under an R8 name (t7.d): StickerRepository kind 17 resets the
// Telegram list.
package t7;

public interface d {
    void resetView();
}
