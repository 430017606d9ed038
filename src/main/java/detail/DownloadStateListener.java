package detail;

import android.net.Uri;

/** A detail screen, as the sticker download/share flow reports to it. */
public interface DownloadStateListener {
    void showToast(String message);

    void onDownloadFinished(Uri uri);

    void showDownloadingContainer();

    void hideDownloadingContainer();
}
