// Stands in for the Telegram-list branch of SmartRefreshLayout's OnRefreshListener as R8 merged it into
// StickerRepository (t7.d): kind 17 resets the Telegram list; t7.e routes the layout's refresh here.
package t7;

public interface d {
    void resetView();
}
