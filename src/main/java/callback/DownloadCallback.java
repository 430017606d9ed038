/*
 * Receives the finished download of one sticker file and acts according to kind. Kind 17 copies
 * the file into the shared image store and reports either the new URI or a failure to a
 * DownloadStateListener. Every other kind updates a StickerDetailActivity: the file is checked,
 * its name is added to a download cache, the sticker goes into a pack chosen by image type, and
 * the pack is handed to ChannelJsonUtils. After that, the download is recorded in counters,
 * analytics, Firestore and an EventBus message. Both methods cast target without checking, so it
 * must be the screen type its kind expects.
 */
package callback;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.MessageEvent;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerDetailActivity;
import com.lanvedor.space.animated.main.pack.StickerPack;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.analytics.Analytics;
import app.sticker.util2.PreferenceStore;
import app.sticker.util2.StickerUtils;
import app.sticker3.FirestoreRepository;
import app.sticker3.ResultCallback;
import app.sticker3.StickerRepository;
import app.util2.ChannelJsonUtils;
import detail.DownloadStateListener;

/**
 * The end of a sticker download. Kind 16: StickerDetailActivity's "add to WhatsApp" - the file
 * joins the static or animated pack and the pack is offered to WhatsApp. Kind 17: a sticker to
 * share - the file is saved to the gallery under the sticker id (where the share flow looks it up)
 * and its URI handed to the screen.
 */
public final class DownloadCallback implements ResultCallback {
    /**
     * The screen that is told the result. It is cast to DownloadStateListener and BaseActivity for
     * kind 17, and to StickerDetailActivity for every other kind.
     */
    public final Object target;
    /**
     * Needed only by kind 17, which names the gallery entry and picks its type from it; the
     * two-argument constructor leaves it null.
     */
    public final StickerInfo sticker;
    /**
     * 17 selects the share path; every other value takes the add-to-pack path.
     */
    public final int kind;

    public DownloadCallback(Object target, int kind) {
        this(target, null, kind);
    }

    public DownloadCallback(Object target, StickerInfo sticker, int kind) {
        this.target = target;
        this.sticker = sticker;
        this.kind = kind;
    }

    @Override
    public void onResult(String path, String id) {
        if (kind == 17) {
            // Kind 17 returns early, so none of the pack or counting steps below run for a shared
            // sticker.
            Uri uri = saveToGallery(path);
            DownloadStateListener view = (DownloadStateListener) target;
            if (uri != null) {
                // A null URI means the gallery copy failed, so the waiting UI is hidden and the
                // failure text is shown instead.
                view.onDownloadFinished(uri);
            } else {
                view.hideDownloadingContainer();
                view.showToast(((BaseActivity) target).getString(R.string.sticker_failed));
            }
            return;
        }
        StickerDetailActivity activity = (StickerDetailActivity) target;
        // The flag is cleared before the file check, so it ends up false whether or not the file
        // passes.
        activity.downloading = false;
        // An invalid file stops here with a toast; no pack, cache, counter or event is touched.
        if (!StickerUtils.isValidStickerFile(new File(path))) {
            Toast.makeText(activity, R.string.sticker_failed, Toast.LENGTH_LONG).show();
            return;
        }
        int type = StickerUtils.getImageType(new File(path));
        // Type 2 goes to the animated pack and sets animated to true; type 1 goes to the static
        // pack with animated false. Any other type skips both branches, but the steps after them
        // still run.
        if (type == 2) {
            StickerRepository.getInstance().addToCache("download_ani_sticker", StickerInfo.buildStickerName(id));
            StickerPack pack = StickerRepository.getInstance().addUgcPackWithSticker(activity.stickerInfo);
            // A null pack leaves both ChannelJsonUtils and the activity's animated flag untouched.
            if (pack != null) {
                ChannelJsonUtils.updateStickerPack(activity, pack);
                activity.animated = true;
            }
        } else if (type == 1) {
            StickerRepository.getInstance().addToCache("download_sticker", StickerInfo.buildStickerName(id));
            StickerPack pack = StickerRepository.getInstance().addStickerToPack(activity.stickerInfo);
            if (pack != null) {
                ChannelJsonUtils.updateStickerPack(activity, pack);
                activity.animated = false;
            }
        }
        // saveDirectory receives the downloaded file's path before enableStickerPack runs.
        activity.saveDirectory = path;
        activity.enableStickerPack();
        // The counting steps use activity.stickerInfo, not the id passed in, and run once for each
        // onResult that gets past the file check.
        FirestoreRepository.incrementDownloadCount(activity.stickerInfo.id);
        MainApplication.downloadCount++;
        Analytics.logEvent("event_download_sticker");
        EventBus.getDefault().post(new MessageEvent());
        FirestoreRepository.logDownload(activity.stickerInfo);
    }

    @Override
    public void onComplete() {
        // Only the waiting state is cleared here; the result itself is handled in onResult.
        if (kind == 17) {
            ((DownloadStateListener) target).hideDownloadingContainer();
        } else {
            ((StickerDetailActivity) target).downloading = false;
        }
    }

    /**
     * Creates the image row first, then copies the file into it; returns null on any failure.
     */
    private Uri saveToGallery(String path) {
        ContentResolver resolver = ((BaseActivity) target).getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, sticker.getId());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, sticker.getId());
        // Animated stickers are stored as image/gif and all others as image/png.
        values.put(MediaStore.Images.Media.MIME_TYPE, PreferenceStore.isAnimatedSticker(sticker) ? "image/gif" : "image/png");
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // Both streams close when the copy ends, even on failure, before the catch below runs.
            try (InputStream in = new FileInputStream(path); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                // Reads in 8 KB chunks until read returns 0 or -1; for example, a 20,000-byte file
                // is written as 8192, 8192 and 3616 bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return uri;
        } catch (Exception e) {
            // A row inserted before the failure is deleted, so no empty image stays in the
            // gallery.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return null;
        }
    }
}
