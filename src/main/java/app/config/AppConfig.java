package app.config;

import com.lanvedor.space.animated.main.bean.ConfigEvent;

import org.greenrobot.eventbus.EventBus;

import remote.LocaleSource;

/**
 * Typed access to the remote-config switches the screens read. Values come from LocaleSource;
 * a missing key reads as off or empty.
 */
public final class AppConfig {
    private static final AppConfig instance = new AppConfig();

    /** Failed image loads in the sticker lists, counted up to 6. */
    public int failCount;

    public static AppConfig getInstance() {
        return instance;
    }

    /** Loads the values and tells the screens waiting for them (sticky ConfigEvent). */
    public static void initialize() {
        LocaleSource.getInstance();
        EventBus.getDefault().postSticky(new ConfigEvent());
    }

    /** Play Store link of the "more stickers" row; empty hides the row. */
    public static String getGooglePlayUrl() {
        return LocaleSource.getInstance().getString("gp_url");
    }

    public static String getUpdateUrl() {
        return LocaleSource.getInstance().getString("update_url");
    }

    /** URL of the sticker search server; empty turns that search off. */
    public static String getSearchUrl() {
        return LocaleSource.getInstance().getString("search_url");
    }

    /** Search through the app's callable function. */
    public static boolean isMySearchEnabled() {
        return LocaleSource.getInstance().getLong("my_search") > 0;
    }

    /** Interstitials between screens. */
    public static boolean isAdEnabled() {
        return LocaleSource.getInstance().getLong("ad_open") > 0;
    }

    /** Sticker clicks between two interstitials. */
    public static long getAdThreshold() {
        return LocaleSource.getInstance().getLong("ad_threshold");
    }

    /** Open the related-stickers detail screen instead of the plain one. */
    public static boolean isRelDetailEnabled() {
        return LocaleSource.getInstance().getLong("rel_detail") > 0;
    }

    /** The download slot shows a banner rather than a native ad. */
    public static boolean useDownloadBanner() {
        return LocaleSource.getInstance().getLong("download_banner") > 0;
    }

    /** Show thumbImg/originImg instead of the animated thumb/original. */
    public static boolean useOriginalImage() {
        return LocaleSource.getInstance().getLong("use_o_im") > 0;
    }
}
