// Stands in for the refresh callback of SmartRefreshLayout's listener as StickerRepository
// implements it (t7.e): a pull to refresh of the sticker list.
package t7;

public interface e {
    void onRefresh();
}
