/*
 * Handles "add to WhatsApp" on the related-sticker detail screen. It switches the activity into
 * WhatsApp-share mode and shows the downloading view. It then either downloads an http original or
 * imports an already-saved local file into an animated or static pack. Finally it may request
 * storage permission. The downloadBusy flag is set before the work starts and is cleared on every
 * local-file outcome; the http branch leaves it set.
 */
package app.sticker2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.widget.RelativeStickerAdapter;
import com.lanvedor.space.animated.main.pack.StickerPack;

import java.io.File;
import java.io.FileInputStream;
import java.util.UUID;

import app.analytics.Analytics;
import app.callback.ActionCallback;
import app.download.StickerDownloader;
import app.util2.ChannelJsonUtils;
import app.sticker.util2.StickerUtils;
import app.storage.PackListener;
import app.storage.StickerPaths;
import app.config.AppConfig;
import app.sticker3.StickerRepository;
import app.toast.ToastCompat;

public final class RelativeAddWhatsAppClickListener implements View.OnClickListener {

    public final RelativeStickerAdapter adapter;

    public RelativeAddWhatsAppClickListener(RelativeStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        StickerRelDetailActivity a = adapter.detailActivity;
        if (a != null) {
            a.shareType = "share_to_whatsApp";
            a.actionButton.setText(a.getString(R.string.open_whatsApp));
            a.loadAds();
            a.downloadStarted = true;
            android.os.Handler handler =
                new android.os.Handler(android.os.Looper.getMainLooper());
            // Code 14 is posted to the main thread five seconds later, whichever branch follows.
            handler.postDelayed(new app.dispatch.DispatchRunnable(a, 14), 5000L);
            a.animated = false;
            a.downloadingContainer.setVisibility(View.VISIBLE);
            StickerInfo s = a.sticker;
            // The branch depends on the original's prefix. "http" (which also covers https)
            // downloads the file and "file" imports it. A null sticker, a null original or any
            // other prefix shows the failure toast.
            if (s == null || s.getOriginal() == null || !a.sticker.getOriginal().startsWith("http")) {
                s = a.sticker;
                if (s == null || s.getOriginal() == null || !a.sticker.getOriginal().startsWith("file")) {
                    // On API 25 the toast goes through ToastCompat; every other version uses Toast
                    // directly.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        ToastCompat.makeText(a, Toast.LENGTH_SHORT, "Failed, Please download another").show();
                    } else {
                        Toast.makeText(a, "Failed, Please download another", Toast.LENGTH_SHORT).show();
                    }
                    a.downloadingContainer.setVisibility(View.GONE);
                } else {
                    a.downloadBusy = true;
                    try {
                        String sep = File.separator;
                        // The local copy is found by sticker id under StickerPaths.stickerDir, not
                        // by the original path. For example, id "abc" resolves to stickerDir +
                        // separator + "abc".
                        File img = new File(
                            StickerPaths.stickerDir + sep + a.sticker.getId()
                        );
                        boolean valid = StickerUtils.isValidStickerFile(img);
                        // An invalid file shows a toast, clears the busy flag and hides the
                        // downloading view. No pack is updated and completeDownload is not called.
                        if (!valid) {
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompat.makeText(a, Toast.LENGTH_LONG, a.getResources().getText(R.string.sticker_failed)).show();
                            } else {
                                Toast.makeText(a, R.string.sticker_failed, Toast.LENGTH_LONG).show();
                            }
                            a.downloadBusy = false;
                            a.downloadingContainer.setVisibility(View.GONE);
                        } else {
                            int type = StickerUtils.getImageType(img);
                            FileInputStream fis = new FileInputStream(img);
                            // One UUID serves as both the new StickerInfo id and, through
                            // buildStickerName, the internal file name, so the cache entry and the
                            // pack entry refer to the same copy.
                            String n = UUID.randomUUID().toString();
                            String name = StickerInfo.buildStickerName(n);
                            StickerUtils.saveStreamToInternalFile(name, fis);
                            StickerInfo base = new StickerInfo();
                            base.setId(n);
                            // An image type of 2 goes to a UGC pack and sets animated, and a type
                            // of 1 goes to a static pack. Any other value saves the copy but adds
                            // it to no pack.
                            if (type == 2) {
                                StickerRepository.getInstance().addToCache("download_ani_sticker", name);
                                StickerPack pack = StickerRepository.getInstance().addUgcPackWithSticker(base);
                                // A null pack means nothing was added. In that case the pack JSON
                                // is not updated and animated stays false from earlier in the
                                // method.
                                if (pack != null) {
                                    ChannelJsonUtils.updateStickerPack(a, pack);
                                    a.animated = true;
                                }
                            } else if (type == 1) {
                                StickerRepository.getInstance().addToCache("download_sticker", name);
                                StickerPack pack = StickerRepository.getInstance().addStickerToPack(base);
                                if (pack != null) {
                                    ChannelJsonUtils.updateStickerPack(a, pack);
                                    a.animated = false;
                                }
                            }
                            a.downloadBusy = false;
                            // enableStickerPack runs whenever the file was valid, even if no pack
                            // received the sticker.
                            a.enableStickerPack();
                        }
                    } catch (Exception e) {
                        // A failed read or save clears the busy flag, tells the user and hides the
                        // downloading view; completeDownload is skipped.
                        a.downloadBusy = false;
                        a.showToast(a.getString(R.string.sticker_failed));
                        a.downloadingContainer.setVisibility(View.GONE);
                    }
                }
            } else {
                a.downloadBusy = true;
                String img = a.sticker.getOriginal();
                // originImg replaces original only when the config prefers original images and
                // originImg is non-empty.
                if (AppConfig.getInstance().useOriginalImage()
                    && !TextUtils.isEmpty(a.sticker.getOriginImg())) {
                    img = a.sticker.getOriginImg();
                }
                // The result goes to an ActionHandler bound to the activity with code 18; this
                // method does not wait for it.
                StickerDownloader.download(
                    false,
                    img,
                    a.sticker.id,
                    new app.callback2.ActionHandler(a, 18)
                );
            }
            // Logging and the permission check run after every branch, including the failure
            // toast.
            Analytics.logEvent("event_click_add_whatsapp");
            boolean installed = StickerUtils.isWhatsAppInstalled(a);
            // A permission request needs all four conditions: WhatsApp is not installed, the
            // device is below Android Q, the activity is not finishing, and WRITE_EXTERNAL_STORAGE
            // is not granted.
            if (!installed && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !a.isFinishing()
                && ContextCompat.checkSelfPermission(a, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PackListener permissionHelper = a.permissionHelper;
                // The installed variable is reused for the helper's storage check. The request
                // with code 12 is made only if that check is also false.
                installed = PackListener.hasStoragePermission(a);
                if (!installed) {
                    permissionHelper.requestPermission(new ActionCallback(12));
                }
            }
        }
    }
}
