/*
 * Callback with one no-argument method, onRefresh, for a refresh request.
 */
package app.widget;

public interface RefreshListener {
    void onRefresh();
}
