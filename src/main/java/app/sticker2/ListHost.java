package app.sticker2;

/** The screen that hosts an online sticker list (StickerFragment). */
public interface ListHost {
}
