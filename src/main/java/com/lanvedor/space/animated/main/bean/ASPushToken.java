/*
 * Push-token record for Firestore that holds the token, a numeric country, a user id and a sta
 * value, which the constructor leaves at 0. updateTime is marked @ServerTimestamp, so Firestore
 * writes the server time into it when the field is null at write.
 */
package com.lanvedor.space.animated.main.bean;

import java.util.Date;

import com.google.firebase.firestore.ServerTimestamp;

public class ASPushToken {
    public String token;
    public long country;
    public String uid;
    public long sta;
    @ServerTimestamp
    public Date updateTime;

    public ASPushToken(String token, long country, String uid) {
        this.token = token;
        this.country = country;
        this.uid = uid;
    }

    public long getCountry() {
        return country;
    }

    public long getSta() {
        return sta;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setCountry(long country) {
        this.country = country;
    }

    public void setSta(long sta) {
        this.sta = sta;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


}
