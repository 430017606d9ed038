/*
 * Event carrying a NetworkType of error or success, fixed at construction and read through
 * getType.
 */
package com.lanvedor.space.animated.main.bean;

public class NetworkEventMSG {

    public NetworkType getType() {
        return type;
    }

    public NetworkEventMSG(NetworkType type) {
        this.type = type;
    }

    public enum NetworkType {
        NetworkTypeError,
        NetworkTypeSuccess,
    }

    private NetworkType type;


}
