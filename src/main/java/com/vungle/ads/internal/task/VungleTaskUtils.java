/*
 * Static helpers: a null-default map lookup, and deletion of the com.vungle.sdk shared preferences
 * file.
 */
package com.vungle.ads.internal.task;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public abstract class VungleTaskUtils {
    public static Object getOrDefaultValue(ConcurrentHashMap map, String k) {
        return map.getOrDefault(k, null);
    }

    public static void clearSdkPreferences(Context context) {
        context.deleteSharedPreferences("com.vungle.sdk");
    }
}
