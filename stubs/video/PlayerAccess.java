// Stands in for the Pangle SDK's accessors into its video controller's private state (video.PlayerAccess).
package video;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.core.rp.tV.EO;

public final class PlayerAccess {
    public static Object getPlayer(EO c) { return c.player; }
    public static Handler getHandler(EO c) { return c.handler; }
    public static long getCheckInterval(EO c) { return c.checkInterval; }
    public static long getLastPosition(EO c) { return c.lastPosition; }
    public static void setLastPosition(EO c, long position) { c.lastPosition = position; }
    public static boolean isBuffering(EO c) { return c.buffering; }
    public static void setBuffering(EO c, boolean buffering) { c.buffering = buffering; }
    public static long getStallTime(EO c) { return c.stallTime; }
    public static void setStallTime(EO c, long time) { c.stallTime = time; }
    public static long getTotalStallTime(EO c) { return c.totalStallTime; }
    public static void setTotalStallTime(EO c, long time) { c.totalStallTime = time; }
    public static void recordStall(EO c) { c.stallCount++; }
    public static void notifyInfo(EO c, int what, int extra) { c.onInfo(what, extra); }
    public static void updateProgress(EO c, long position, long duration) { c.onProgress(position, duration); }
}
