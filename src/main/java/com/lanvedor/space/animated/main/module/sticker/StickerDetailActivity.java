/*
 * Shows one sticker in a detail screen and lets the user share it, save it, or add it to a
 * personal sticker pack in an external app, with banner and native ads shown alongside. onCreate
 * reads the StickerInfo from the intent, routes every button to onClick, and loads the thumbnail
 * and the top banner. The add button either downloads a remote sticker through StickerDownloader
 * or copies a local file into internal storage and registers it in a static or animated pack.
 * enableStickerPack then saves the sticker to the gallery or sends an ENABLE_STICKER_PACK intent
 * with request code 200, and onActivityResult handles a canceled result. The flags addRequested,
 * downloading and animated, together with shareMode and downloadedUri, are the state these steps
 * share, and onDestroy releases the ads.
 */
package com.lanvedor.space.animated.main.module.sticker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wang.avi.AVLoadingIndicatorView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.bean.LogInfo;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.pack.StickerPack;

import app.callback2.ActionHandler;
import ads.manager.AdEventListener;
import ads.manager.AdManager;
import ads.manager.NativeAdBinder;
import app.analytics.Analytics;
import callback.DownloadCallback;
import app.util2.ChannelJsonUtils;
import app.config.AppConfig;
import detail.DownloadStateListener;
import app.stickerui.OpenPlayStoreListener;
import app.dialog.DismissDialogListener;
import app.dispatch.ConnectorSource;
import app.dispatch.DispatchRunnable;
import app.download.StickerDownloader;
import app.net.HttpConnectionStack;
import app.callback.ActionCallback;
import app.sticker3.FirestoreRepository;
import app.sticker3.StickerRepository;
import jb.e0;
import app.storage.PackListener;
import app.storage.StickerPaths;
import app.toast.ToastCompat;
import app.sticker.util2.PreferenceStore;
import app.sticker.util2.StickerUtils;
import remote.LocaleSource;

import java.io.File;
import java.io.FileInputStream;
import java.util.UUID;

/**
 * Implements View.OnClickListener so one onClick handles every button by view id, and
 * DownloadStateListener so download code can show or hide the progress container and report the
 * finished URI.
 */
public class StickerDetailActivity extends BaseActivity implements View.OnClickListener, DownloadStateListener {


    public SimpleDraweeView thumbView;

    /**
     * Sticker shown here, read from the "sticker" intent extra in onCreate and again in
     * onNewIntent; loadThumbnail, the more_btn case and the add flow each check it for null before
     * use.
     */
    public StickerInfo stickerInfo;

    public final e0 actionHandler = new e0(this);

    /**
     * Set when the add button is tapped; while it is true, enableStickerPack returns without doing
     * anything.
     */
    public boolean addRequested = false;

    /**
     * True while the add flow is fetching or copying a sticker; enableStickerPack also returns
     * early while it is set.
     */
    public boolean downloading = false;

    /**
     * Chooses which personal pack enableStickerPack targets: true for the animated pack, false for
     * the static one. It is reset to false on each add tap and set true only when an animated copy
     * was added to a non-null pack.
     */
    public boolean animated = false;

    /**
     * Requests storage permission and is given the callback to run once the request is answered.
     */
    public final PackListener permissionHelper = new PackListener(this);

    public RelativeLayout downloadingContainer;

    public TextView downloadDetailText;
    public AVLoadingIndicatorView loadingIndicator;

    public View newGuideContainer;

    public View messengerGuide;


    /**
     * URI reported by onDownloadFinished; it is the value passed to actionHandler.r when shareMode
     * is share_to_other.
     */
    public Uri downloadedUri;

    /**
     * Passed to StickerUtils.saveStickerToGallery when enableStickerPack takes the gallery-save
     * path.
     */
    public String saveDirectory;


    /**
     * Top banner held in stickerAdContainer; it is detached and destroyed in onDestroy.
     */
    public AdView bannerAd;

    /**
     * Native ad currently bound to nativeAdView; loadAds destroys the previous one before taking a
     * replacement.
     */
    public NativeAd nativeAd;

    public FrameLayout stickerAdContainer;

    public FrameLayout packInstallAdContainer;

    public NativeAdView nativeAdView;

    /**
     * Banner that loadAds places in packInstallAdContainer when useDownloadBanner is on; each call
     * replaces it.
     */
    public AdView downloadBannerAd;

    public TextView makePackButton, addWhatsAppView;
    public TextView downloadText;

    public ImageView backButton;
    public ImageView shareImageButton;

    /**
     * Set by onClick to share_to_other or share_to_whatsApp and read by the make_pack, open_wa_tv
     * and share_btn_tv case. While it is still null, that case matches neither branch and does
     * nothing.
     */
    public String shareMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_sticker_detail_layout);
        setupWindow();
        // Read before loadThumbnail runs, because that method returns early when stickerInfo is
        // null.
        stickerInfo = readIntentExtra(getIntent(), "sticker", StickerInfo.class);
        thumbView = findViewById(R.id.dv_sticker_detail_img);
        addWhatsAppView = findViewById(R.id.tv_detail_add_whatsapp);
        makePackButton = findViewById(R.id.make_pack);
        backButton = findViewById(R.id.tv_back);
        downloadingContainer = findViewById(R.id.downloading_container_rl);
        downloadDetailText = findViewById(R.id.download_detail_tv);
        loadingIndicator = findViewById(R.id.download_load_avi);
        messengerGuide = findViewById(R.id.new_guide_messenger);
        shareImageButton = findViewById(R.id.share_img_btn);
        stickerAdContainer = findViewById(R.id.sticker_ad_container);
        packInstallAdContainer = findViewById(R.id.pack_install_ad_container);
        nativeAdView = findViewById(R.id.media_native_ad_view);
        downloadText = findViewById(R.id.donwload_tv);

        // Synchronize UI based on the installation state of WhatsApp
        if (!StickerUtils.isWhatsAppInstalled(this)) {
            // When isWhatsAppInstalled is false, the add and share buttons are hidden and
            // downloadText takes their place. Its label depends only on whether
            // actionHandler.k(stickerInfo) returns non-null.
            addWhatsAppView.setVisibility(View.INVISIBLE);
            shareImageButton.setVisibility(View.INVISIBLE);

            downloadText.setVisibility(View.VISIBLE);
            if (actionHandler.k(stickerInfo) != null) {
                downloadText.setText(getString(R.string.share_whatsApp));
            } else {
                downloadText.setText(getString(R.string.download));
            }
        } else {
            downloadText.setVisibility(View.INVISIBLE);

            addWhatsAppView.setVisibility(View.VISIBLE);
            shareImageButton.setVisibility(View.VISIBLE);
        }

        // Every clickable view registers this activity, so all taps arrive in onClick. Views
        // without a field of their own are looked up inline.
        shareImageButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addWhatsAppView.setOnClickListener(this);
        makePackButton.setOnClickListener(this);
        downloadText.setOnClickListener(this);
        newGuideContainer = findViewById(R.id.new_guide_container);
        findViewById(R.id.close_guide).setOnClickListener(this);
        findViewById(R.id.open_wa_tv).setOnClickListener(this);
        findViewById(R.id.share_btn_tv).setOnClickListener(this);
        findViewById(R.id.close_messenger_guide).setOnClickListener(this);
        findViewById(R.id.more_btn).setOnClickListener(this);
        downloadingContainer.setOnClickListener(this);


        loadThumbnail();


        // Unit id for the top banner, looked up from AdManager by key.
        String id = AdManager.getInstance().getBannerAdUnitId("sticker_detail_banner");
        if (bannerAd != null) {
            // Android throws IllegalStateException when a View that still has a parent is added to
            // another ViewGroup, so any banner already held is detached before it is destroyed.
            if (bannerAd.getParent() != null) {
                ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
            }
            bannerAd.destroy();
            bannerAd = null;
        }
        // AdManager's standard size may be null, in which case SMART_BANNER is used. The same size
        // is passed to loadBannerAd at the end of onCreate.
        AdSize size = AdManager.getInstance().standardBannerSize;
        if (size == null) {
            size = AdSize.SMART_BANNER;
        }
        // A banner AdManager already holds for this id is reused. A new AdView is built only when
        // none is available, using the application context, a paid-event listener and a fresh
        // request.
        bannerAd = AdManager.getInstance().takeBannerView(id);
        if (bannerAd == null) {
            Context appContext = AdManager.getInstance().getAppContext();
            bannerAd = new AdView(appContext);
            bannerAd.setAdSize(size);
            bannerAd.setOnPaidEventListener(new HttpConnectionStack(10));
            bannerAd.setAdUnitId(id);
            bannerAd.loadAd(AdManager.getInstance().createAdRequest());
        }
        if (bannerAd != null) {
            bannerAd.setAdListener(new AdEventListener(1));
            stickerAdContainer.addView(bannerAd);

        }
        // Once the banner is attached, AdManager is asked to load a banner for the same unit id
        // and size.
        AdManager.getInstance().loadBannerAd(id, MainApplication.instance,size );

    }

    /**
     * Points the drawee at the chosen image URL and logs the open event. When stickerInfo is null
     * it does nothing, so no event is logged either.
     */
    public final void loadThumbnail() {
        if (stickerInfo == null) {
            return;
        }

        // Source order: thumb, then original. With useOriginalImage on, a non-empty thumbImg
        // wins, else a non-empty originImg. For example, thumb "" and original "a" with that
        // option on, thumbImg "" and originImg "b", give "b".
        String thumb = stickerInfo.getThumb();
        if (TextUtils.isEmpty(thumb)) {
            thumb = stickerInfo.getOriginal();
        }

        if (AppConfig.getInstance().useOriginalImage()) {
            if (!TextUtils.isEmpty(stickerInfo.getThumbImg())) {
                thumb = stickerInfo.getThumbImg();
            } else if (!TextUtils.isEmpty(stickerInfo.getOriginImg())) {
                thumb = stickerInfo.getOriginImg();
            }
        }

        // setAutoPlayAnimations(true) lets an animated sticker start playing as soon as it loads.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(thumb)
                .setAutoPlayAnimations(true)
                .build();
        thumbView.setController(controller);
        Analytics.logEvent("event_open_sticker_detail");
    }

    /**
     * Show toast message
     *
     * @param msg the message text
     */
    @Override
    public final void showToast(String msg) {
        // ToastCompat.makeText is used only when the SDK level equals N_MR1 (API 25); every other
        // level uses the platform Toast. onClick repeats the same split inline.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.makeText(StickerDetailActivity.this, Toast.LENGTH_LONG, msg)
                    .show();
        } else {
            Toast.makeText(StickerDetailActivity.this, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Perform operations after the download is complete, such as updating the UI and enabling buttons.
     *
     * @param uri The URI of the downloaded file.
     */
    @Override
    public final void onDownloadFinished(Uri uri) {
        // Update the UI to reflect that the download is finished
        loadingIndicator.setVisibility(View.GONE);
        downloadDetailText.setText(R.string.sticker_downloaded);
        // Stored for the share_to_other branch of onClick, which hands it to actionHandler.r.
        downloadedUri = uri;
        // Re-enables the make-pack button now that a downloaded URI is available.
        makePackButton.setEnabled(true);

        // The first_messenger preference defaults to true, so the messenger guide appears on the
        // first finished download and the flag is then stored as false. Later downloads hide both
        // guides.
        boolean isFirst = PreferenceStore.preferences.getBoolean("first_messenger", true);
        if (isFirst) {
            messengerGuide.setVisibility(View.VISIBLE);
            newGuideContainer.setVisibility(View.GONE);
            PreferenceStore.putValue("first_messenger", false);
        } else {
            messengerGuide.setVisibility(View.GONE);
            newGuideContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the downloading container.
     */
    @Override
    public final void showDownloadingContainer() {
        downloadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideDownloadingContainer() {
        downloadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids not listed fall to the default case and are ignored.
        int id = v.getId();

        switch (id) {
            case R.id.close_guide:
                newGuideContainer.setVisibility(View.GONE);
                break;

            case R.id.close_messenger_guide:
                messengerGuide.setVisibility(View.GONE);
                break;
            // These three buttons share one action, chosen by the shareMode that the
            // download/share or add button set earlier.
            case R.id.make_pack:
            case R.id.open_wa_tv:
            case R.id.share_btn_tv:
                if ("share_to_other".equals(shareMode)) {
                    // Share the sticker
                    String mimeType = PreferenceStore.isAnimatedSticker(stickerInfo) ? "image/gif" : "image/png";
                    actionHandler.r(this, downloadedUri, mimeType);

                } else if ("share_to_whatsApp".equals(shareMode)) {
                    // Open WhatsApp
                    Analytics.logEvent("event_open_wa");
                    // getLaunchIntentForPackage returns null when the hard-coded package has no
                    // launcher entry. The intent is started only if resolveActivity also finds a
                    // match, and the inner break then skips the not-installed toast below.
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.lanvedor");
                    if (intent != null) {

                        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (resolveInfo != null) {
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ignored) {
                            }
                            break;
                        }

                    }

                    // Reached when the launch intent is null or does not resolve. The toast uses
                    // the same API 25 split as showToast.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        ToastCompat.makeText(this, Toast.LENGTH_LONG, getResources().getText(R.string.wa_not_install))
                                .show();
                    } else {
                        Toast.makeText(this, R.string.wa_not_install, Toast.LENGTH_LONG).show();
                    }

                }
                break;

            case R.id.more_btn:
                // The report screen receives type 1 and the sticker id. Navigation happens only
                // when the id is non-empty, so a null sticker or empty id makes the tap do
                // nothing.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                if (stickerInfo != null && !TextUtils.isEmpty(stickerInfo.getId())) {
                    bundle.putString("repId", stickerInfo.getId());
                    ConnectorSource connector = new ConnectorSource(MainApplication.instance);
                    connector.path = "/module/report";
                    connector.type = "type_activity";
                    connector.extras.putBundle("report", bundle);
                    connector.navigate();
                }
                break;

            case R.id.downloading_container_rl:
                // Tapping the progress overlay only hides it; the downloading flag is left
                // unchanged.
                downloadingContainer.setVisibility(View.GONE);
                break;

            case R.id.tv_back:
                finish();
                break;

            case R.id.donwload_tv:
            case R.id.share_img_btn:
                // Sets the mode that the make-pack button reads later and relabels that button
                // before the share starts.
                shareMode = "share_to_other";
                makePackButton.setText(R.string.share_whatsApp);
                loadAds();
                // Without storage permission, the sticker action waits for the permission
                // request's ActionHandler(this, 17) callback; with permission, actionHandler.g
                // runs at once.
                if (!PackListener.hasStoragePermission(this)) {
                    permissionHelper.requestPermission(new ActionHandler(this, 17));
                } else {
                    actionHandler.g(stickerInfo);
                }
                Analytics.logEvent("event_click_share");
                break;

            case R.id.tv_detail_add_whatsapp:

                // Relabels the make-pack button for the open-app action read back through
                // shareMode.
                shareMode = "share_to_whatsApp";
                makePackButton.setText(R.string.open_whatsApp);

                // Storage permission is requested here only when the app is not detected, the SDK
                // is below Q (API 29), the activity is not finishing and WRITE_EXTERNAL_STORAGE is
                // not granted. These are exactly the conditions under which enableStickerPack
                // skips the gallery save.
                if (!StickerUtils.isWhatsAppInstalled(this)
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        && !isFinishing()
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (!PackListener.hasStoragePermission(this)) {
                        permissionHelper.requestPermission(new ActionCallback(10));
                    }
                }
                loadAds();
                addRequested = true;
                // A DispatchRunnable(this, 13) is posted on the main looper to run 5000 ms later,
                // after addRequested has already been set.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new DispatchRunnable(this, 13), 5000L);

                // Reset animation flag
                animated = false;
                downloadingContainer.setVisibility(View.VISIBLE);
                StickerInfo info = stickerInfo;
                // The source is chosen by the prefix of getOriginal(). A value starting with http
                // (which also matches https) is downloaded and one starting with file is copied
                // locally. Anything else, including a null sticker or a null original, shows a
                // failure toast and hides the overlay.
                if (info != null && info.getOriginal() != null && info.getOriginal().startsWith("http")) {
                    downloading = true;
                    String url = info.getOriginal();
                    // With useOriginalImage on and a non-empty originImg, that URL replaces
                    // getOriginal() as the download source. Completion comes back through
                    // DownloadCallback(this, 16).
                    if (AppConfig.getInstance().useOriginalImage() && !TextUtils.isEmpty(info.getOriginImg())) {
                        url = info.getOriginImg();
                    }
                    StickerDownloader.download(false,
                            url, info.id,
                            new DownloadCallback(this, 16));
                } else if (info != null && info.getOriginal() != null && info.getOriginal().startsWith("file")) {
                    downloading = true;
                    try {
                        // The local file is located under StickerPaths.stickerDir by sticker id,
                        // not from the path in the file URI.
                        File file = new File(StickerPaths.stickerDir + File.separator + info.getId());
                        // An invalid file ends the attempt: a failure toast, downloading cleared
                        // and the overlay hidden, with no change to any pack.
                        if (!StickerUtils.isValidStickerFile(file)) {
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompat.makeText(this, Toast.LENGTH_LONG,
                                        getResources().getText(R.string.sticker_failed)).show();
                            } else {
                                Toast.makeText(this, R.string.sticker_failed, Toast.LENGTH_LONG).show();
                            }
                            downloading = false;
                            downloadingContainer.setVisibility(View.GONE);
                        } else {
                            int imageType = StickerUtils.getImageType(file);
                            FileInputStream inputStream = new FileInputStream(file);
                            // The copy is saved under a name built from a new random UUID, so
                            // adding the same sticker twice creates two separate internal files.
                            // The UUID also becomes the id of the new StickerInfo.
                            String uuid = UUID.randomUUID().toString();
                            String name = StickerInfo.buildStickerName(uuid);
                            StickerUtils.saveStreamToInternalFile(name, inputStream);
                            StickerInfo newInfo = new StickerInfo();
                            newInfo.setId(uuid);
                            // 2 = animated sticker, 1 = static sticker
                            if (imageType == 2) {
                                // Each type registers the name in its own cache list and pack, and
                                // the channel JSON is updated only when the repository returns a
                                // pack. For example, type 2 with a null pack leaves animated
                                // false, so enableStickerPack targets the static pack.
                                StickerRepository.getInstance().addToCache("download_ani_sticker", name);
                                StickerPack pack = StickerRepository.getInstance().addUgcPackWithSticker(newInfo);
                                if (pack != null) {
                                    ChannelJsonUtils.updateStickerPack(StickerDetailActivity.this, pack);
                                    animated = true;
                                }
                            } else if (imageType == 1) {
                                StickerRepository.getInstance().addToCache("download_sticker", name);
                                StickerPack pack = StickerRepository.getInstance().addStickerToPack(newInfo);
                                if (pack != null) {
                                    ChannelJsonUtils.updateStickerPack(StickerDetailActivity.this, pack);
                                    animated = false;
                                }
                            }
                            // Any other image type still copies the file but changes no pack.
                            // downloading is cleared before enableStickerPack is called, but that
                            // method's guard still returns early here because addRequested was set
                            // earlier in this same tap.
                            downloading = false;
                            enableStickerPack();
                        }
                    } catch (Exception exception) {
                        // Any failure, including a read or write error during the copy, clears the
                        // flag, tells the user and hides the progress view.
                        downloading = false;
                        showToast(getString(R.string.sticker_failed));
                        downloadingContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Same API 25 toast split, using a literal message instead of a string
                    // resource.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        ToastCompat.makeText(this, Toast.LENGTH_SHORT, "Failed, Please download another").show();
                    } else {
                        Toast.makeText(this, "Failed, Please download another", Toast.LENGTH_SHORT).show();
                    }
                    downloadingContainer.setVisibility(View.GONE);
                }
                // Logged on every tap of the add button, whichever source branch ran.
                Analytics.logEvent("event_click_add_whatsapp");
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Both branches return the superclass result, so back and every other key get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code enableStickerPack uses for the ENABLE_STICKER_PACK intent; any
        // other code only reaches the superclass.
        if (requestCode == 200) {
            // Only a canceled result is handled: with data it shows the validation dialog, without
            // data the update-WhatsApp prompt.
            if (resultCode == RESULT_CANCELED) {
                Analytics.logEvent("event_add_sticker_failed");
                if (data != null) {
                    Analytics.logEvent("event_add_sticker_failed_log");
                    String stickerValidateResult = data.getStringExtra("validation_error");
                    // The dialog needs a non-null validation_error and a live activity. A null
                    // extra skips both the dialog and all of the cleanup below.
                    if (stickerValidateResult != null && !isFinishing()) {
                        AlertDialog d = new AlertDialog.Builder(this)
                                .setMessage(R.string.sticker_failed)
                                .setCancelable(true)
                                .setPositiveButton(android.R.string.ok, new DismissDialogListener(3))
                                .create();
                        d.show();

                        // The raw error goes to FirestoreRepository.logClientEvent under
                        // ADD_FAILED_TAG and is then parsed as prefix:filename. split(":") must
                        // give exactly two parts: "err:dir/12.webp" yields the last segment
                        // "12.webp", while a filename containing its own colon gives three parts
                        // and is skipped.
                        if (!TextUtils.isEmpty(stickerValidateResult)) {
                            try {
                                LogInfo log = new LogInfo();
                                log.setTag("ADD_FAILED_TAG");
                                log.setLog(stickerValidateResult);
                                FirestoreRepository.logClientEvent(log);

                                String[] parts = stickerValidateResult.split(":");
                                if (parts != null && parts.length == 2) {
                                    String filename = parts[1];
                                    if (!TextUtils.isEmpty(filename)) {
                                        Uri uri = Uri.parse(filename);
                                        if (uri != null) {
                                            String idStr = uri.getLastPathSegment();
                                            // Only names ending in .webp are cleaned up.
                                            if (!TextUtils.isEmpty(idStr) && idStr.endsWith(".webp")) {
                                                StickerPack stickerPack = null;

                                                // The static pack is tried first and the animated
                                                // one only if that returned null. The channel JSON
                                                // is rewritten for whichever pack changed.
                                                StickerRepository stickerRepository = StickerRepository.getInstance();
                                                if (stickerRepository.containsCacheKey("my_space_stickers")) {
                                                    stickerPack = stickerRepository.removeStickerFromPack(idStr, "my_space_stickers");
                                                }
                                                if (stickerPack == null) {
                                                    if (stickerRepository.containsCacheKey("my_space_ani_stickers")) {
                                                        stickerPack = stickerRepository.removeStickerFromPack(idStr, "my_space_ani_stickers");
                                                    }
                                                }
                                                if (stickerPack != null) {
                                                    ChannelJsonUtils.updateStickerPack(this, stickerPack);
                                                }
                                                try {
                                                    // The name is deleted from internal storage, with
                                                    // any exception ignored, and removed from both
                                                    // download cache lists, because the name alone does
                                                    // not show which list held it.
                                                    MainApplication.instance.deleteFile(idStr);
                                                } catch (Exception e) {
                                                }

                                                StickerRepository.getInstance().removeFromCache("download_sticker", idStr);
                                                StickerRepository.getInstance().removeFromCache("download_ani_sticker", idStr);

                                                Bundle bundle = new Bundle();
                                                bundle.putString("id", idStr);
                                                Analytics.logEvent("event_add_sticker_failed_id", bundle);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }

                        }
                    }
                } else {
                    // The event fires only when neither com.lanvedor nor com.lanvedor.w4b is
                    // enabled. The dialog is shown in both cases.
                    if (!StickerUtils.isPackageEnabled(getPackageManager(), "com.lanvedor")
                            && !StickerUtils.isPackageEnabled(getPackageManager(), "com.lanvedor.w4b")) {
                        Analytics.logEvent("event_add_sticker_not_install");
                    }

                    AlertDialog d = new AlertDialog.Builder(this)
                            .setMessage(R.string.add_pack_fail_prompt_update_whatsapp)
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.ok, new DismissDialogListener(1))
                            .setNeutralButton(
                                    R.string.add_pack_fail_prompt_update_play_link,
                                    new OpenPlayStoreListener(this, 1))
                            .create();
                    d.show();
                }

            }
        }
    }

    /**
     * Saves the sticker to the gallery when WhatsApp is missing, otherwise asks WhatsApp to enable the sticker pack.
     */
    public final void enableStickerPack() {
        // Continues only when both addRequested and downloading are false. If either is still set,
        // the call does nothing and the spinner and button stay as they were.
        if (addRequested || downloading) {
            return;
        }

        if (!StickerUtils.isWhatsAppInstalled(this)) {
            // The gallery save runs on API 29 and above, when the activity is finishing, or when
            // WRITE_EXTERNAL_STORAGE is granted.
            boolean downloadToPhoto = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    || isFinishing()
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;

            if (downloadToPhoto) {
                String outputPath = StickerUtils.saveStickerToGallery(this, saveDirectory);
                // The saved path is shown only when saveStickerToGallery returns a non-empty path
                // and the activity is still alive. The event and the downloaded label below are
                // set either way.
                if (!TextUtils.isEmpty(outputPath) && !isFinishing()) {
                    downloadDetailText.setText(R.string.sticker_downloaded);

                    String message = String.format(getString(R.string.saved), outputPath);
                    ToastCompat.makeText(this, Toast.LENGTH_LONG,
                            message).show();
                }
            }
            Analytics.logEvent("event_add_sticker_to_photo");
            downloadDetailText.setText(R.string.sticker_downloaded);
        } else {
            // animated selects the animated or static personal pack id and name, and both use the
            // same provider authority. Request code 200 sends the outcome to onActivityResult, and
            // an ActivityNotFoundException is ignored.
            Intent intent = new Intent();
            intent.setAction("com.lanvedor.intent.action.ENABLE_STICKER_PACK");
            if (animated) {
                intent.putExtra("sticker_pack_id", "my_space_ani_stickers");
                intent.putExtra("sticker_pack_authority", "com.lanvedor.space.animated.stickercontentprovider");
                intent.putExtra("sticker_pack_name", "My Animated Stickers");
                try {
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException ignored) {
                }
            } else {
                intent.putExtra("sticker_pack_id", "my_space_stickers");
                intent.putExtra("sticker_pack_authority", "com.lanvedor.space.animated.stickercontentprovider");
                intent.putExtra("sticker_pack_name", "My Stickers");
                try {
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException ignored) {
                }
            }


            // The "first" preference defaults to true, so the guide appears on the first request
            // only. The success label is set even when no activity handled the intent.
            boolean isFirst = PreferenceStore.preferences.getBoolean("first", true);
            if (isFirst) {
                newGuideContainer.setVisibility(View.VISIBLE);
                PreferenceStore.putValue("first", false);
            }
            downloadDetailText.setText(R.string.sticker_add_success);
        }
        // Runs after either branch once the guard has been passed.
        loadingIndicator.setVisibility(View.GONE);
        makePackButton.setEnabled(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the top banner, then the native view, then the native ad, nulling each after it
        // is destroyed.
        if (bannerAd != null) {
            if (bannerAd.getParent() != null) {
                ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
            }
            bannerAd.destroy();
            bannerAd = null;
        }

        if (nativeAdView != null) {
            nativeAdView.destroy();
            nativeAdView = null;
        }

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        // The rating screen opens only when launchCount is exactly 4, rate_guide is not yet
        // stored, and the remote should_open_rate_guide value is above 0. The flag is stored
        // before navigating, so later destroys that meet the other conditions skip it.
        if (MainApplication.launchCount == 4 && !PreferenceStore.preferences.getBoolean("rate_guide", false)
                && LocaleSource.getInstance().getLong("should_open_rate_guide") > 0) {
            PreferenceStore.putValue("rate_guide", true);
            ConnectorSource connector = new ConnectorSource(MainApplication.instance);
            connector.path = "/module/home/rating";
            connector.type = "type_activity";
            connector.navigate();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent. Only the sticker and
        // thumbnail are refreshed; shareMode, the flags and the ads keep their current values.
        setIntent(intent);
        stickerInfo = readIntentExtra(getIntent(), "sticker", StickerInfo.class);
        loadThumbnail();
    }


    /**
     * When useDownloadBanner is on, the native view is hidden and a download banner goes into
     * packInstallAdContainer, with MEDIUM_RECTANGLE as the size fallback. Otherwise a cached
     * native ad is bound when one exists.
     */
    public final void loadAds() {
        if (AppConfig.getInstance().useDownloadBanner()) {
            nativeAdView.setVisibility(View.GONE);
            if (downloadBannerAd != null) {
                // Detached first because a View that still has a parent cannot be added to
                // packInstallAdContainer.
                if (downloadBannerAd.getParent() != null) {
                    ((ViewGroup) downloadBannerAd.getParent()).removeView(downloadBannerAd);
                }
                downloadBannerAd.destroy();
                downloadBannerAd = null;
            }
            String id = AdManager.getInstance().getBannerAdUnitId("download_banner_ad");

            // A banner cached by AdManager is reused. A new AdView is built only when none is
            // cached and the unit id is non-empty, so an empty id leaves nothing to add.
            downloadBannerAd = AdManager.getInstance().takeBannerView(id);

            AdSize adSize = AdManager.getInstance().adaptiveBannerSize;
            if (adSize == null) {
                adSize = AdSize.MEDIUM_RECTANGLE;
            }

            if (downloadBannerAd == null) {
                if (!TextUtils.isEmpty(id)) {
                    Context context = AdManager.getInstance().getAppContext();
                    downloadBannerAd = new AdView(context);
                    downloadBannerAd.setAdUnitId(id);
                    downloadBannerAd.setOnPaidEventListener(new HttpConnectionStack(11));
                    downloadBannerAd.setAdSize(adSize);
                    downloadBannerAd.loadAd(AdManager.getInstance().createAdRequest());
                }
            }

            if (packInstallAdContainer != null && downloadBannerAd != null) {
                packInstallAdContainer.addView(downloadBannerAd);
            }
            // AdManager is asked to load for the same id and size even when the banner came from
            // its cache.
            AdManager.getInstance().loadBannerAd(id, MainApplication.instance, adSize);
        } else {
            nativeAdView.setVisibility(View.VISIBLE);
            String id = AdManager.getInstance().getRemoteAdUnitId("sticker_download");
            // A native ad is taken only when nativeAds already holds the remote id: the old ad is
            // destroyed first, the container is shown, the new ad is bound and a further load is
            // requested. Otherwise only the load is requested and nothing is bound on this call.
            if (AdManager.getInstance().nativeAds.containsKey(id)) {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = AdManager.getInstance().takeNativeAd(id);
                packInstallAdContainer.setVisibility(View.VISIBLE);
                NativeAdBinder.bind(nativeAd, nativeAdView);
                AdManager.getInstance().loadNativeAd(id);
            } else {
                AdManager.getInstance().loadNativeAd(id);
            }

        }
    }

}
