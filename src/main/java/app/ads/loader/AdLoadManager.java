package app.ads.loader;

import java.util.HashMap;
import java.util.Map;

import app.ads.unit.LoadedAd;

/** Loaded ads by unit id. */
public class AdLoadManager {
    public final Map<String, LoadedAd> loadedAds = new HashMap<>();
}
