/*
 * Receives whether a requested permission was granted; true means granted.
 */
package app.sticker.util2;

public interface PermissionCallback {
    void onPermissionResult(boolean granted);
}
