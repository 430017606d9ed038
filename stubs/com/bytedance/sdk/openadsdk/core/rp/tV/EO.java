// Stands in for the Pangle SDK's video controller under the name its callers use
// (com.bytedance.sdk.openadsdk.core.rp.tV.EO): cl() the play position, vCE() whether it is playing, zPa() the duration,
// MY() whether playback ended, plus the progress and stall state that video.PlayerAccess reads and writes.
package com.bytedance.sdk.openadsdk.core.rp.tV;

import android.os.Handler;

public abstract class EO {
    public Object player;
    public Handler handler;
    public long checkInterval = 200L;
    public long lastPosition = Long.MIN_VALUE;
    public boolean buffering;
    public long stallTime;
    public long totalStallTime;
    public int stallCount;

    public abstract long cl();

    public abstract boolean vCE();

    public abstract long zPa();

    public abstract boolean MY();

    /** Player info such as 701 (buffering started) and 702 (buffering ended). */
    public abstract void onInfo(int what, int extra);

    public abstract void onProgress(long position, long duration);
}
