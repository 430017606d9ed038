package app.ads.loader;

/** One ad load: the manager that keeps the result, the unit config and the ad being loaded. */
public class AdLoadRequest {
    public Object manager;
    public Object config;
    public Object ad;
}
