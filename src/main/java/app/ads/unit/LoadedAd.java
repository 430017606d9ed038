package app.ads.unit;

/** An ad that finished loading, kept until a screen shows it. */
public class LoadedAd {
}
