/*
 * Mutable holder for a sticker id, a tel id and an author name. authorName has no accessors and is
 * reached only through its public field.
 */
package com.lanvedor.space.animated.main.bean;

public class AddBlackEvent {
    public String getStickerId() {
        return stickerId;
    }

    public String getTelId() {
        return telId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void setTelId(String telId) {
        this.telId = telId;
    }

    public String stickerId;
    public String telId;
    public String authorName;
}
