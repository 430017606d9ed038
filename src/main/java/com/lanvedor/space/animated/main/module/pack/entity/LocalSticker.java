/*
 * Holds a sticker's file name, type and selected flag for a picking list; identity is the file
 * name alone.
 */
package com.lanvedor.space.animated.main.module.pack.entity;

import model.StickerType;

/** A sticker file offered for a new pack; equal when the file names are. */
public class LocalSticker {
    private StickerType type;
    private String stickerName;
    private boolean selected;

    public StickerType getType() {
        return type;
    }

    public void setType(StickerType type) {
        this.type = type;
    }

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Type and the selected flag are ignored, so contains or indexOf finds a sticker by name;
        // a sticker whose name is null equals nothing.
        return o instanceof LocalSticker && stickerName != null && stickerName.equals(((LocalSticker) o).stickerName);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal names give equal hashes, and a null name hashes to 0.
        return stickerName == null ? 0 : stickerName.hashCode();
    }
}
