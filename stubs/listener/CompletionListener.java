// Stands in for the Unity Ads SCAR ad interface as named here (listener.CompletionListener): onComplete
// starts the ad's load with an optional load listener.
package listener;

public interface CompletionListener {
    void onComplete(Object loadListener);
}
