/*
 * Firestore log entry that pairs a tag with log text. updateTime is @ServerTimestamp, so leaving
 * it null before a write lets Firestore stamp the server time, while setUpdateTime can set it
 * explicitly.
 */
package com.lanvedor.space.animated.main.bean;

import java.util.Date;

import com.google.firebase.firestore.ServerTimestamp;

public class LogInfo {
    public String log;

    public String tag;

    @ServerTimestamp
    public Date updateTime;

    public String getLog() {
        return log;
    }

    public String getTag() {
        return tag;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

}
