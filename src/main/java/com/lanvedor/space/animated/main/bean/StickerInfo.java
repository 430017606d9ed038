/*
 * Mutable sticker record with public fields and bean accessors, shaped for Firestore; updateTime
 * is @ServerTimestamp, so the server fills it when it is null at write. STinfo.convert2Sticker
 * builds instances from STinfo and chooses code by the animated flag. getOriginal and getThumb
 * substitute an empty string for null, while every other getter returns its field as stored.
 */
package com.lanvedor.space.animated.main.bean;

import java.util.Date;
import java.util.List;

import com.google.firebase.firestore.ServerTimestamp;

public class StickerInfo {

    /**
     * These are the values stored in code: convert2Sticker sets 200 for a non-animated sticker and
     * CODE_ANI_ACCESS, 300, for an animated one.
     */
    public static final int CODE_ACCESS = 200;
    public static final int CODE_ANI_ACCESS = 300;

    public String id;

    public String portal;

    public String pkgName;

    public String authorId;

    public String info;

    public String original;

    public String authorName;

    public String thumb;

    public long thumbStatus;

    public long code;

    /**
     * convert2Sticker stores the STinfo tags list here by reference, so later changes to either
     * list show in both.
     */
    public List<String> tag;

    /**
     * dCount is kept apart from downloadCount. convert2Sticker puts STinfo.viewCount here, and
     * DownloadLog.buildLog copies this value into the log's count.
     */
    public long dCount;

    public long shareCount;

    public long downloadCount;

    public long getDownloadCount() {
        return downloadCount;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean debug;

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String md5;


    public long contentLang;

    public String originImg;

    public String thumbImg;

    @ServerTimestamp
    public Date updateTime;

    public String contentText;

    public long getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getContentLang() {
        return contentLang;
    }

    public String getContentText() {
        return contentText;
    }

    public String getInfo() {
        return info;
    }

    public String getLanguage() {
        return language;
    }

    public String getMd5() {
        return md5;
    }

    public String getOriginImg() {
        return originImg;
    }

    /**
     * A null original reads as an empty string, so callers can concatenate or compare the result
     * without a null check.
     */
    public String getOriginal() {
        return original == null ? "" : original;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPortal() {
        return portal;
    }

    public long getShareCount() {
        return shareCount;
    }

    public List<String> getTag() {
        return tag;
    }

    /**
     * Applies the same empty-string fallback as getOriginal.
     */
    public String getThumb() {
        return thumb == null ? "" : thumb;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public long getThumbStatus() {
        return thumbStatus;
    }

    public Date getUpdateTime() {
        return updateTime;
    }


    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setContentLang(long contentLang) {
        this.contentLang = contentLang;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOriginImg(String originImg) {
        this.originImg = originImg;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    /**
     * language here is a String, whereas DownloadLog and SLog store language as a long.
     */
    public String language;


    public void setThumbStatus(long thumbStatus) {
        this.thumbStatus = thumbStatus;
    }


    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setdCount(long dCount) {
        this.dCount = dCount;
    }

    public long getdCount() {
        return dCount;
    }

    /**
     * Wraps the argument in a fixed prefix and extension: original "abc" gives "stk_wa_abc.webp".
     * Through Java string concatenation, a null argument gives "stk_wa_null.webp".
     */
    public static String buildStickerName(String original) {
        return "stk_wa_" + original + ".webp";
    }
}
