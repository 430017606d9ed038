/*
 * Event object carrying one AdEventType, fixed at construction and read back only through getType.
 */
package com.lanvedor.space.animated.main.bean;

public class AdEvent {

    public AdEventType getType() {
        return type;
    }

    public AdEvent(AdEventType type) {
        this.type = type;
    }

    public enum AdEventType {
        AdEventTypeDetailBack,
        AdEventTypeForeGround,
        AdEventTypeBackGround,
        EventJumpGp,
    }

    private AdEventType type;


}
