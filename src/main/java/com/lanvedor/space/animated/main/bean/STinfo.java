package com.lanvedor.space.animated.main.bean;

import java.util.List;

import app.sticker.util2.PreferenceStore;

public class STinfo {
    public String sid;

    public String packName;

    public String resourceUrl;

    public boolean animated;

    public List<String> tags;

    public long viewCount;

    /**
     * animated selects CODE_ANI_ACCESS (300), otherwise CODE_ACCESS (200). resourceUrl fills both
     * original and thumb, viewCount becomes dCount, and sid goes through
     * PreferenceStore.normalizeKey rather than becoming the id unchanged.
     */
    public static StickerInfo convert2Sticker(STinfo info) {
        StickerInfo s = new StickerInfo();
        s.setCode(info.animated ? StickerInfo.CODE_ANI_ACCESS : StickerInfo.CODE_ACCESS);
        s.setOriginal(info.resourceUrl);
        s.setThumb(info.resourceUrl);
        s.setTag(info.tags);
        s.setdCount(info.viewCount);
        s.setId(PreferenceStore.normalizeKey(info.sid));
        s.setPkgName(info.packName);
        return s;
    }
}
