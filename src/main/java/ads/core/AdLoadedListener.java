package ads.core;

/**
 * 广告加载完成的回调接口
 */
public interface AdLoadedListener {

    /**
     * 广告加载完成
     */
    void onAdLoaded();
}
