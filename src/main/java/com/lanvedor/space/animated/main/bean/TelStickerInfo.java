/*
 * Mutable record describing a sticker set: an id, an author, a name, two counters count and
 * dcount, a target link, animated and video flags, and a list of preview entries. The accessor
 * names follow bean naming built from the underscored field names, such as isIs_animated and
 * setIs_video.
 */
package com.lanvedor.space.animated.main.bean;

import java.util.List;

public class TelStickerInfo {
    public String id;
    public String author;
    public String name;
    /**
     * count and dcount are independent longs; no accessor links them or derives one from the
     * other.
     */
    public long count;
    public long dcount;
    public String targetLink;
    public boolean is_animated;
    public boolean is_video;
    public List<String> previewArr;

    public String getAuthor() {
        return author;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getCount() {
        return count;
    }

    public long getDcount() {
        return dcount;
    }

    public boolean isIs_animated() {
        return is_animated;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public List<String> getPreviewArr() {
        return previewArr;
    }

    public String getTargetLink() {
        return targetLink;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setDcount(long dcount) {
        this.dcount = dcount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_animated(boolean is_animated) {
        this.is_animated = is_animated;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewArr(List<String> previewArr) {
        this.previewArr = previewArr;
    }

    public void setTargetLink(String targetLink) {
        this.targetLink = targetLink;
    }

    /**
     * Public constant string whose value adds an _ID suffix to the constant's own name.
     */
    public static final String DOWNLOAD_TELEGRAM = "DOWNLOAD_TELEGRAM_ID";
}
