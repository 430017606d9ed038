package app.storage;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.sticker.util2.PermissionCallback;

/**
 * Runtime permission asks for an activity or fragment. It must be created while its owner is
 * being constructed (a field initializer), as activity-result launchers require; the answer goes
 * to callback.
 */
public final class PackListener {
    public PermissionCallback callback;
    public final ActivityResultLauncher<String> launcher;

    public PackListener(ActivityResultCaller owner) {
        launcher = owner.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (callback != null) {
                callback.onPermissionResult(granted);
            }
        });
    }

    /** The permission that gives access to the user's images on this Android version. */
    public static String storagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return "android.permission.READ_MEDIA_IMAGES";
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static boolean hasStoragePermission(Activity activity) {
        return activity != null && ContextCompat.checkSelfPermission(activity, storagePermission())
                == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(PermissionCallback callback) {
        this.callback = callback;
        launcher.launch(storagePermission());
    }
}
