package app.sticker3;

/**
 * Holds one row of the sticker table; key holds the type column and itemId holds id.
 */
public final class StickerDataItem {
    public String itemId;   // id
    public String key;      // type
    public String value;    // value
    public long time;       // time

    @Override
    public String toString() {
        return "DBDataItem{"
            + "key='" + key + '\''
            + ", value='" + value + '\''
            + ", id=" + itemId
            + ", time=" + time + '}';
    }
}
