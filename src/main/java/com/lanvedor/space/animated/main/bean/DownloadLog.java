/*
 * Firestore record of one sticker download, holding an id, a count, a user id, s, a language and a
 * server-stamped time. buildLog is the factory that fills every field except time.
 */
package com.lanvedor.space.animated.main.bean;

import app.sticker.util2.StickerUtils;
import remote.LocaleSource;

import java.util.Date;

import com.google.firebase.firestore.ServerTimestamp;

public class DownloadLog {

    public long count;

    public String id;

    public long language;

    public String s;
    @ServerTimestamp
    public Date time;

    public String uId;

    public long getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public long getLanguage() {
        return language;
    }

    public String getS() {
        return s;
    }

    public Date getTime() {
        return time;
    }

    public String getuId() {
        return uId;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(long language) {
        this.language = language;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public static DownloadLog buildLog(StickerInfo info) {
        DownloadLog log = new DownloadLog();
        log.setId(info.getId());
        log.setuId(StickerUtils.getUserId());
        log.setCount(info.getdCount());
        log.setS(LocaleSource.getInstance().getString("s_u_key"));

        log.setLanguage(LocaleSource.getInstance().getLong("language"));
        return log;
    }

}
