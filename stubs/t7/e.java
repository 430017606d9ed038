// Stands in for the refresh callback of SmartRefreshLayout's listener as R8 merged it into
// StickerRepository (t7.e): a pull to refresh of the sticker list.
package t7;

public interface e {
    void onRefresh();
}
