/*
 * Shows one sticker and its related stickers, opened through the connector route with the sticker
 * as an intent extra. onCreate places a header entry holding the sticker and a banner ad at
 * position 0 of a two-column list. It then queries Firestore for the sticker's relation documents,
 * ordered by rate descending, and hands the result to a CallbackDispatcher. The
 * DownloadStateListener callbacks toggle the downloading panel and re-enable the action button.
 * enableStickerPack either saves the sticker to the gallery or sends an enable-pack intent with
 * request code 200, whose failure onActivityResult handles. startShare sets shareType, which
 * onClick reads when the action button or guide button is tapped.
 */
package com.lanvedor.space.animated.main.module.sticker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ConnectorSource;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.wang.avi.AVLoadingIndicatorView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.bean.LogInfo;
import com.lanvedor.space.animated.main.bean.RecyclerPlace;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.sticker.widget.RelativeStickerAdapter;
import com.lanvedor.space.animated.main.pack.StickerPack;

import java.util.ArrayList;
import java.util.HashMap;

import jb.e0;

import app.callback.ActionCallback;

import app.dialog.DismissDialogListener;

import detail.DownloadStateListener;
import app.stickerui.SpanSizeHelper;
import app.stickerui.OpenPlayStoreListener;

import app.sticker3.StickerRepository;

import app.sticker3.FirestoreRepository;

import app.sticker.util2.StickerUtils;
import app.sticker.util2.PreferenceStore;

import app.util2.ChannelJsonUtils;

import app.callback.CallbackDispatcher;

import app.callback2.ActionHandler;

import app.config.AppConfig;

import app.storage.PackListener;

import ads.manager.AdManager;
import ads.manager.AdEventListener;
import ads.manager.NativeAdBinder;

import app.analytics.Analytics;

import tasks.TaskFailureListener;

import app.net.HttpConnectionStack;


import app.toast.ToastCompat;

import remote.LocaleSource;


/**
 * Detail screen for one sticker. The header row holds the sticker and an ad, followed by related
 * stickers. The screen receives download progress through DownloadStateListener.
 */
public class StickerRelDetailActivity extends BaseActivity implements View.OnClickListener, DownloadStateListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set by onDownloadFinished and read by the share-to-other branch of onClick.
     */
    public Uri downloadedUri;
    public FrameLayout packInstallAdContainer;
    public NativeAdView nativeAdView;
    public AdView bannerAdView;
    public NativeAd nativeAd;

    public StickerInfo sticker;
    /**
     * Holds the entries copied into the adapter. In onCreate only the header entry is added to it.
     */
    public final ArrayList places = new ArrayList<>();
    public RelativeStickerAdapter relatedAdapter;
    public RecyclerView relatedRecyclerView;

    public String storagePath;
    public String shareType;
    public final e0 shareHelper = new e0(this);
    /**
     * While either of these flags is true, enableStickerPack returns without doing anything.
     */
    public boolean downloadStarted = false;
    public boolean downloadBusy = false;
    /**
     * Decides which pack id and pack name enableStickerPack sends: the animated pack or the plain
     * pack.
     */
    public boolean animated = false;

    public ImageView backButton;
    public AVLoadingIndicatorView downloadLoading;
    public RelativeLayout downloadingContainer;
    public TextView downloadDetailText;
    public TextView actionButton;
    public View guideContainer;
    public final PackListener permissionHelper = new PackListener(this);

    /**
     * Uses the same route and extra key as the related-detail branch of
     * StickerFragment.openStickerDetail.
     */
    public static void openRelDetail(final StickerInfo sticker) {
        final ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
        connectorSource.path = "/module/sticker/reldetail";
        connectorSource.type = "type_activity";
        connectorSource.withObject(sticker, "sticker");
        connectorSource.navigate();
    }

    /**
     * On API 25 the toast goes through ToastCompat.
     */
    @Override
    public final void showToast(final String message) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.makeText(this, Toast.LENGTH_LONG, message).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onDownloadFinished(final Uri downloadedUri) {
        // Hides the spinner, stores the uri for later sharing and enables the action button. It
        // then refreshes the header item at position 0.
        this.downloadLoading.setVisibility(View.GONE);
        this.downloadDetailText.setText(R.string.sticker_downloaded);
        this.downloadedUri = downloadedUri;
        this.actionButton.setEnabled(true);
        // The guide is hidden in both branches. The first call also stores false for
        // first_messenger, which reads as true until then.
        if (PreferenceStore.preferences.getBoolean("first_messenger", true)) {
            this.guideContainer.setVisibility(View.GONE);
            PreferenceStore.putValue("first_messenger", false);
        } else {
            this.guideContainer.setVisibility(View.GONE);
        }
        this.relatedAdapter.notifyItemChanged(0);
    }

    @Override
    public final void showDownloadingContainer() {
        this.downloadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideDownloadingContainer() {
        this.downloadingContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 200 matches the request in enableStickerPack. A canceled result with data carries a
        // validation error. A canceled result without data leads to the update prompt.
        if (requestCode == 200 && resultCode == RESULT_CANCELED) {
            Analytics.logEvent("event_add_sticker_failed");
            if (intent != null) {
                Analytics.logEvent("event_add_sticker_failed_log");
                final String validationError = intent.getStringExtra("validation_error");
                // A missing error or a finishing activity ends handling with no dialog. An empty
                // but present error still shows the dialog and then stops before logging.
                if (validationError == null || this.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(this).setMessage(R.string.sticker_failed).setCancelable(true).setPositiveButton(android.R.string.ok, new DismissDialogListener(4)).create().show();
                if (TextUtils.isEmpty(validationError)) {
                    return;
                }
                // Every step below sits in a try that swallows exceptions, so a malformed error
                // only ends the cleanup early.
                try {
                    final LogInfo logInfo = new LogInfo();
                    logInfo.setTag("ADD_FAILED_TAG");
                    logInfo.setLog(validationError);
                    FirestoreRepository.logClientEvent(logInfo);
                    // Only an error with exactly one colon is used, and its right side is parsed
                    // as a uri. For example, "a:b/c.webp" yields the file c.webp, while "x:y:z"
                    // splits into three parts and is ignored.
                    final String[] parts = validationError.split(":");
                    if (parts != null && parts.length == 2) {
                        final String filename = parts[1];
                        if (TextUtils.isEmpty(filename)) {
                            return;
                        }
                        final Uri uri = Uri.parse(filename);
                        if (uri == null) {
                            return;
                        }
                        final String lastPathSegment = uri.getLastPathSegment();
                        if (TextUtils.isEmpty(lastPathSegment) || !lastPathSegment.endsWith(".webp")) {
                            return;
                        }
                        final StickerRepository repository = StickerRepository.getInstance();
                        StickerPack pack;
                        // The file is first removed from the my_space_stickers pack. The animated
                        // pack is tried only when that cache key is missing or the removal returns
                        // null. Whichever pack came back changed is written out with
                        // updateStickerPack.
                        if (!repository.containsCacheKey("my_space_stickers")
                                || (pack = repository.removeStickerFromPack(lastPathSegment, "my_space_stickers")) == null) {
                            if (repository.containsCacheKey("my_space_ani_stickers")) {
                                pack = repository.removeStickerFromPack(lastPathSegment, "my_space_ani_stickers");
                            } else {
                                pack = null;
                            }
                        }
                        if (pack != null) {
                            ChannelJsonUtils.updateStickerPack(this, pack);
                        }
                        try {
                            // A failed delete of the app-private file does not stop the cache
                            // cleanup that follows.
                            MainApplication.instance.deleteFile(lastPathSegment);
                        }
                        catch (Exception ex) {}
                        // The name is removed from both download caches, so it does not matter
                        // which one held it.
                        StickerRepository.getInstance().removeFromCache("download_sticker", lastPathSegment);
                        StickerRepository.getInstance().removeFromCache("download_ani_sticker", lastPathSegment);
                        final Bundle bundle = new Bundle();
                        bundle.putString("id", lastPathSegment);
                        // The failed file name is logged under the key id.
                        Analytics.logEvent("event_add_sticker_failed_id", bundle);
                    }
                }
                catch (Exception ex) {}
            } else {
                // The not-installed event is logged only when neither of the two packages is
                // enabled. The update prompt is shown in either case, with a neutral button
                // handled by OpenPlayStoreListener.
                if (!StickerUtils.isPackageEnabled(this.getPackageManager(), "com.lanvedor") && !StickerUtils.isPackageEnabled(this.getPackageManager(), "com.lanvedor.w4b")) {
                    Analytics.logEvent("event_add_sticker_not_install");
                }
                new AlertDialog.Builder(this).setMessage(R.string.add_pack_fail_prompt_update_whatsapp).setCancelable(true).setPositiveButton(android.R.string.ok, new DismissDialogListener(5)).setNeutralButton(R.string.add_pack_fail_prompt_update_play_link, new OpenPlayStoreListener(this, 0)).create().show();
            }
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.continue_add:
            case R.id.make_pack:
            case R.id.open_wa_tv: {
                // continue_add, make_pack and the guide's open_wa_tv act according to shareType,
                // which startShare sets.
                if ("share_to_other".equals(this.shareType)) {
                    // The mime type follows PreferenceStore.isAnimatedSticker: image/gif when it
                    // is true, image/png otherwise.
                    e0.r(this, this.downloadedUri, PreferenceStore.isAnimatedSticker(this.sticker) ? "image/gif" : "image/png");
                    return;
                }
                if ("share_to_whatsApp".equals(this.shareType)) {
                    Analytics.logEvent("event_open_wa");
                    // The launch intent must also resolve to an activity. If it does not, the
                    // not-installed toast is shown instead.
                    final Intent intent = this.getPackageManager().getLaunchIntentForPackage("com.lanvedor");
                    // An ActivityNotFoundException falls through to break without a toast.
                    if (intent != null && this.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        try {
                            this.startActivity(intent);
                            return;
                        }
                        catch (ActivityNotFoundException ex) {
                            break;
                        }
                    }
                    // On API 25 this toast goes through ToastCompat, as in showToast.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        ToastCompat.makeText(this, Toast.LENGTH_LONG, this.getResources().getText(R.string.wa_not_install)).show();
                    } else {
                        Toast.makeText(this, R.string.wa_not_install, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                // Any other shareType, including null before startShare runs, leaves the click
                // with no effect.
                break;
            }
            case R.id.downloading_container_rl: {
                this.downloadingContainer.setVisibility(View.GONE);
                return;
            }
            case R.id.more_btn: {
                // The report screen receives type 1 and the sticker id inside a "report" bundle. A
                // sticker with no id opens nothing.
                final Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                if (this.sticker != null && !TextUtils.isEmpty(this.sticker.getId())) {
                    bundle.putString("repId", this.sticker.getId());
                    final ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
                    connectorSource.path = "/module/report";
                    connectorSource.type = "type_activity";
                    connectorSource.extras.putBundle("report", bundle);
                    connectorSource.navigate();
                    return;
                }
                break;
            }
            case R.id.close_guide: {
                this.guideContainer.setVisibility(View.GONE);
                return;
            }
            case R.id.tv_back: {
                this.finish();
                return;
            }
            default:
                break;
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_sticker_rel_detail);
        this.setupWindow();
        this.sticker = BaseActivity.readIntentExtra(this.getIntent(), "sticker", StickerInfo.class);
        this.actionButton = this.findViewById(R.id.continue_add);
        this.backButton = this.findViewById(R.id.tv_back);
        this.downloadingContainer = this.findViewById(R.id.downloading_container_rl);
        this.downloadDetailText = this.findViewById(R.id.download_detail_tv);
        this.downloadLoading = this.findViewById(R.id.download_load_avi);
        this.packInstallAdContainer = this.findViewById(R.id.pack_install_ad_container);
        this.nativeAdView = this.findViewById(R.id.media_native_ad_view);
        this.relatedRecyclerView = this.findViewById(R.id.related_sticker_rv);
        this.backButton.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        this.guideContainer = this.findViewById(R.id.new_guide_container);
        this.findViewById(R.id.close_guide).setOnClickListener(this);
        this.findViewById(R.id.open_wa_tv).setOnClickListener(this);
        this.findViewById(R.id.more_btn).setOnClickListener(this);
        this.downloadingContainer.setOnClickListener(this);
        // The adapter keeps a back reference to this activity.
        this.relatedAdapter = new RelativeStickerAdapter();
        this.relatedAdapter.detailActivity = this;
        // Two columns are used, and SpanSizeHelper, built with this activity, decides how many
        // columns each position spans.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.relatedRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new SpanSizeHelper(this));
        this.relatedRecyclerView.setAdapter(this.relatedAdapter);
        // Without a sticker no header or banner is built, and the id check below also skips the
        // related query.
        if (this.sticker != null) {
            final RecyclerPlace place = new RecyclerPlace();
            place.setContent(this.sticker);
            // A banner cached for this unit is reused. A new one is built and loaded only when
            // none is cached, and SMART_BANNER is the size used when no standard size is set.
            final String adUnitId = AdManager.getInstance().getBannerAdUnitId("sticker_rel_detail_banner");
            AdSize bannerSize = AdManager.standardBannerSize;
            if (bannerSize == null) {
                bannerSize = AdSize.SMART_BANNER;
            }
            AdView view = AdManager.getInstance().takeBannerView(adUnitId);
            if (view == null) {
                view = new AdView(this);
                view.setAdSize(bannerSize);
                view.setAdUnitId(adUnitId);
                view.setOnPaidEventListener(new HttpConnectionStack(11));
                view.loadAd(AdManager.createAdRequest());
            }
            // This listener is set on the banner whether it came from the cache or was just
            // created.
            view.setAdListener(new AdEventListener(2));
            place.setAdView(view);
            // This call runs for the same unit and size whether the banner was cached or new.
            AdManager.getInstance().loadBannerAd(adUnitId, MainApplication.instance, bannerSize);
            // The header goes at position 0, which onDownloadFinished refreshes.
            this.places.add(0, place);
            // The adapter's list is replaced by the contents of places, so at this point the
            // header is its only entry.
            this.relatedAdapter.items.clear();
            this.relatedAdapter.items.addAll(this.places);
            this.relatedAdapter.notifyDataSetChanged();
            Analytics.logEvent("event_open_rel_sticker_detail");
        }
        final String id = this.sticker != null ? this.sticker.getId() : null;
        final CallbackDispatcher callback = new CallbackDispatcher(this, 18);
        final HashMap cache = FirestoreRepository.cache;
        // An empty or missing id returns before the Firestore query is made.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The sticker's relation documents are read highest rate first. Success and failure both
        // report to the same dispatcher.
        final DocumentReference document = FirebaseFirestore.getInstance().collection("recommend").document(id);
        document.collection("relation").orderBy("rate", Query.Direction.DESCENDING)
                .get()
                .addOnSuccessListener(new ActionHandler(callback, 28))
                .addOnFailureListener(new TaskFailureListener(callback, 28));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each ad object is destroyed and its field cleared. bannerAdView is the banner from
        // loadAds, not the header banner, which stays in the place entry.
        if (this.nativeAdView != null) {
            this.nativeAdView.destroy();
            this.nativeAdView = null;
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
            this.bannerAdView = null;
        }
        // When launchCount is 4 and the remote value should_open_rate_guide is positive, the
        // rating screen opens. rate_guide is set first, so the screen opens at most once.
        if (MainApplication.launchCount == 4 && !PreferenceStore.preferences.getBoolean("rate_guide", false)
                && LocaleSource.getInstance().getLong("should_open_rate_guide") > 0L) {
            PreferenceStore.putValue("rate_guide", true);
            final ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
            connectorSource.path = "/module/home/rating";
            connectorSource.type = "type_activity";
            connectorSource.navigate();
        }
    }

    @Override
    public final boolean onKeyUp(final int keyCode, final KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Only the sticker field is replaced. The header and list built in onCreate are not
        // rebuilt.
        this.sticker = BaseActivity.readIntentExtra(intent, "sticker", StickerInfo.class);
    }

    public final void enableStickerPack() {
        if (this.downloadStarted || this.downloadBusy) {
            return;
        }
        // When StickerUtils.isWhatsAppInstalled returns false, the sticker is saved to the gallery
        // instead of being added as a pack.
        if (!StickerUtils.isWhatsAppInstalled(this)) {
            // From API 29 saving needs no storage permission.
            final boolean downloadToPhoto = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || this.isFinishing() || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (downloadToPhoto) {
                // When the saved path is not empty, it is formatted into R.string.saved and shown
                // in a long toast.
                final String outputPath = StickerUtils.saveStickerToGallery(this, this.storagePath);
                if (!TextUtils.isEmpty(outputPath) && !this.isFinishing()) {
                    this.downloadDetailText.setText(R.string.sticker_downloaded);
                    ToastCompat.makeText(this, Toast.LENGTH_LONG, String.format(this.getString(R.string.saved), outputPath)).show();
                }
            }
            Analytics.logEvent("event_add_sticker_to_photo");
            this.downloadDetailText.setText(R.string.sticker_downloaded);
        }
        else {
            Intent intent;
            String packName;
            // The two intents differ only in pack id and pack name. The action and the content
            // provider authority are the same for both.
            if (this.animated) {
                intent = new Intent();
                intent.setAction("com.lanvedor.intent.action.ENABLE_STICKER_PACK");
                intent.putExtra("sticker_pack_id", "my_space_ani_stickers");
                intent.putExtra("sticker_pack_authority", "com.lanvedor.space.animated.stickercontentprovider");
                packName = "My Animated Stickers";
            }
            else {
                intent = new Intent();
                intent.setAction("com.lanvedor.intent.action.ENABLE_STICKER_PACK");
                intent.putExtra("sticker_pack_id", "my_space_stickers");
                intent.putExtra("sticker_pack_authority", "com.lanvedor.space.animated.stickercontentprovider");
                packName = "My Stickers";
            }
            intent.putExtra("sticker_pack_name", packName);
            try {
                // Request code 200 links the result to onActivityResult. A missing handler
                // activity is ignored, and the success text is still set afterwards.
                this.startActivityForResult(intent, 200);
            }
            catch (ActivityNotFoundException ex) {}
            // The guide shows only on the first enable, which is tracked by the "first"
            // preference, read as true until it is stored as false.
            if (PreferenceStore.preferences.getBoolean("first", true)) {
                this.guideContainer.setVisibility(View.VISIBLE);
                PreferenceStore.putValue("first", false);
            }
            this.downloadDetailText.setText(R.string.sticker_add_success);
        }
        // Every path, including the gallery path, ends by hiding the spinner and re-enabling the
        // action button.
        this.downloadLoading.setVisibility(View.GONE);
        this.actionButton.setEnabled(true);
    }

    public final void startShare() {
        // shareType is set first, so that taps on the action button and the guide button take the
        // share-to-other branch in onClick.
        this.shareType = "share_to_other";
        this.actionButton.setText(this.getString(R.string.share_whatsApp));
        this.loadAds();
        // With storage permission, the sticker goes straight to shareHelper. Otherwise an
        // ActionCallback holding this activity is passed to the permission request.
        if (PackListener.hasStoragePermission(this)) {
            this.shareHelper.g(this.sticker);
        }
        else {
            this.permissionHelper.requestPermission(new ActionCallback(this, 17));
        }
    }

    public final void loadAds() {
        // With the download banner enabled, the native view is hidden, and any earlier banner is
        // detached and destroyed before a banner for download_banner_ad is taken. MEDIUM_RECTANGLE
        // is the size used when no adaptive size is set.
        if (AppConfig.useDownloadBanner()) {
            this.nativeAdView.setVisibility(View.GONE);
            if (this.bannerAdView != null) {
                if (this.bannerAdView.getParent() != null) {
                    ((ViewGroup)this.bannerAdView.getParent()).removeView(this.bannerAdView);
                }
                this.bannerAdView.destroy();
                this.bannerAdView = null;
            }
            final String adUnitId = AdManager.getInstance().getBannerAdUnitId("download_banner_ad");
            this.bannerAdView = AdManager.getInstance().takeBannerView(adUnitId);
            AdSize bannerSize = AdManager.adaptiveBannerSize;
            if (bannerSize == null) {
                bannerSize = AdSize.MEDIUM_RECTANGLE;
            }
            // A new banner is created only when none is cached and the unit id is not empty;
            // without either there is no banner to add.
            if (this.bannerAdView == null && !TextUtils.isEmpty(adUnitId)) {
                final Context context = AdManager.getAppContext();
                this.bannerAdView = new AdView(context);
                this.bannerAdView.setAdUnitId(adUnitId);
                this.bannerAdView.setAdSize(bannerSize);
                this.bannerAdView.setOnPaidEventListener(new HttpConnectionStack(12));
                this.bannerAdView.loadAd(AdManager.createAdRequest());
            }
            // The banner is added only when both the container and the banner exist.
            if (this.packInstallAdContainer != null && this.bannerAdView != null) {
                this.packInstallAdContainer.addView(this.bannerAdView);
            }
            AdManager.getInstance().loadBannerAd(adUnitId, MainApplication.instance, bannerSize);
            return;
        }
        // In the native branch, a cached ad for the unit replaces and destroys the previous one,
        // is bound to nativeAdView and makes the container visible. Another native load for the
        // same unit starts whether or not an ad was cached.
        this.nativeAdView.setVisibility(View.VISIBLE);
        final String adUnitId = AdManager.getInstance().getRemoteAdUnitId("sticker_download");
        if (AdManager.getInstance().nativeAds.containsKey(adUnitId)) {
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            this.nativeAd = AdManager.getInstance().takeNativeAd(adUnitId);
            this.packInstallAdContainer.setVisibility(View.VISIBLE);
            NativeAdBinder.bind(this.nativeAd, this.nativeAdView);
            AdManager.loadNativeAd(adUnitId);
        }
        else {
            AdManager.loadNativeAd(adUnitId);
        }
    }
}
