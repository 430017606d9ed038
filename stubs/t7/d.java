// Stands in for the Telegram-list branch of SmartRefreshLayout's listener as StickerRepository
// implements it (t7.d): a pull to refresh resets the Telegram list.
package t7;

public interface d {
    void resetView();
}
