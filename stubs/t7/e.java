// Stands in for a refresh-listener interface under an R8 name (t7.e): StickerRepository kind 16 reloads the
// sticker list.
package t7;

public interface e {
    void onRefresh();
}
