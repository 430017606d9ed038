package model;

/** Where a sticker offered for a new pack comes from. */
public enum StickerType {
    StickerTypeWhatsApp,
    StickerTypeDownload,
    StickerTypeLocal,
    StickerTypeAnimated
}
