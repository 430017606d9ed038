package ads.core;

/**
 * 广告类型
 */
public  enum AdFormat {
    /**
     * 插屏广告
     */
    INTERSTITIAL,
    /**
     * 激励视频广告
     */
    REWARDED,
    /**
     * 横幅广告
     */
    BANNER
}
