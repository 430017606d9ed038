package app.sticker3;

/** A sticker file download: who is told (ResultCallback) and the sticker id it is for. */
public final class StickerRequest {
    public Object callback;
    public Object fileName;

    public StickerRequest(Object callback, Object fileName) {
        this.callback = callback;
        this.fileName = fileName;
    }
}
