// Stand-in for Unity Ads (not served by the registry): no Unity ad loads here.
// Values set on a MetaData are kept, per category, once committed.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private static final Map<String, Map<String, Object>> COMMITTED = new HashMap<>();
    private final String category;
    private final Map<String, Object> entries = new HashMap<>();

    public MetaData(Context context) {
        this(context, "");
    }

    MetaData(Context context, String category) {
        this.category = category;
    }

    public boolean set(String key, Object value) {
        entries.put(key, value);
        return true;
    }

    public void commit() {
        synchronized (COMMITTED) {
            COMMITTED.computeIfAbsent(category, k -> new HashMap<>()).putAll(entries);
        }
    }
}
