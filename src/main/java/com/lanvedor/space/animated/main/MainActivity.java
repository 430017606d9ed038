/*
 * Hosts the app's main screen. On creation it seeds two default sticker packs into the sticker
 * repository once, wires the drawer and dialog views, builds a two-page pager of sticker and
 * profile fragments, and preloads banner and native ads through the shared AdManager singleton.
 * The static instance field is set in onCreate and cleared in onDestroy, so getActivityContext
 * only yields a live, non-finishing activity. One overlay, dialogContainer, is shared by the
 * enter-ad dialog and the quit dialog. showEnterDialogAd, onClick and onKeyUp toggle their
 * visibility and move taken banner views in and out of their containers. Ad events arrive over
 * EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.lanvedor.space.animated.main;

import ads.manager.AdEventListener;
import ads.manager.AdManager;
import ads.manager.ClickActionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.ads.ConsentInfoFailureListener;
import app.ads.ConsentInfoSuccessListener;
import app.dispatch.ConnectorSource;
import app.sticker.util.StickerTaskHelper;
import app.sticker.util2.PreferenceStore;
import app.sticker.util2.StickerUtils;
import app.sticker3.StickerDataItem;
import app.sticker3.StickerDbHelper;
import app.sticker3.StickerRepository;
import app.util2.ChannelJsonUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.roughike.bottombar.BottomBar;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.basic.NoScrollViewPager;
import com.lanvedor.space.animated.main.basic.ViewPagerAdapter;
import com.lanvedor.space.animated.main.bean.AdEvent;
import com.lanvedor.space.animated.main.pack.StickerPack;

import app.callback.ActionCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.storage.PackListener;

import adapters.PaidEventAdapter;

import app.config.AppConfig;

import app.toast.ToastCompat;
import remote.LocaleSource;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static reference to the live activity. It is set in onCreate and nulled in onDestroy, so
     * getActivityContext cannot hand out a destroyed activity.
     */
    public static MainActivity instance;

    /**
     * Pager pages in tab order: index 0 is the sticker fragment and index 1 the profile fragment.
     * The same list object is assigned to the adapter, so the adapter reads this list.
     */
    public final ArrayList fragments = new ArrayList<>();

    public NoScrollViewPager viewPager;
    public BottomBar bottomBar;
    public DrawerLayout drawerLayout;
    public View guideRootContainer;
    public View dialogContainer;
    /**
     * Body of the quit dialog, shown together with dialogContainer. onKeyUp shows it when a quit
     * banner is held.
     */
    public View quiteDialogContainer;
    public FrameLayout quiteBannerAdContainer;
    /**
     * Body of the enter-ad dialog, also shown with dialogContainer. Each path that shows one of
     * the two dialogs hides the other, so they never appear at once.
     */
    public View enterDialogContainer;
    public FrameLayout enterBannerContainer;
    public TextView searchDesTextView;
    public TextView waitButton;
    public Fragment stickerFragment, profileFragment;

    public ConsentInformation consentInformation;

    /**
     * Time in ms of the last back press that reached the double-press exit check. A second press
     * within 2000 ms finishes the activity.
     */
    public long lastBackPressTime;
    /**
     * Permission request wrapper bound to this activity. onCreate sets its callback before
     * launching its launcher, so the result goes to that callback.
     */
    public final PackListener permissionLauncher = new PackListener(MainActivity.this);

    /**
     * Returns the activity only while it exists and is not finishing, and null otherwise. Any
     * exception from the check also yields null, so callers must handle null.
     */
    public static Context getActivityContext() {
        try {
            if (instance != null && !instance.isFinishing()) {
                return instance;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Preloads the quit-dialog banner at medium-rectangle size with the application context. It is
     * skipped when the remote unit id is empty or a banner view for it is already held, so
     * repeated calls from onCreate and the wait button do not start duplicate loads.
     */
    public static void loadQuitBannerAd() {
        String quitAppBannerAdId = AdManager.getInstance().getBannerAdUnitId("quit_app_banner_ad");
        if (!TextUtils.isEmpty(quitAppBannerAdId)) {
            if (!AdManager.getInstance().hasBannerView(quitAppBannerAdId)) {
                AdManager.getInstance().loadBannerAd(quitAppBannerAdId, MainApplication.instance, AdSize.MEDIUM_RECTANGLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        setupWindow();

        // Seeds the static default pack once. If its cache key is missing, the bundled pack JSON
        // is loaded, its sticker files are fetched through downloadStickerFiles, and it is saved
        // as a UGC pack. The saved row is then read back through the StickerDbHelper delegate and
        // parsed into a StickerPack for ChannelJsonUtils.updateStickerPack. A parse failure is
        // swallowed, so the pack stays stored but is not passed on.
        StickerRepository stickerRepository = StickerRepository.getInstance();
        if (!stickerRepository.containsCacheKey("my_space_stickers")) {
            JSONObject jsonObject = stickerRepository.loadDefaultPack();
            stickerRepository.downloadStickerFiles(jsonObject);
            stickerRepository.saveUgcPack(jsonObject, "my_space_stickers");
            StickerDbHelper stickerDbHelper = (StickerDbHelper) stickerRepository.delegate;
            StickerDataItem stickerDataItem = stickerDbHelper.findStickerById("my_space_stickers");
            if (stickerDataItem != null) {
                try {
                    StickerPack stickerPack = StickerPack.fromJson(new JSONObject(stickerDataItem.value));
                    if (stickerPack != null) {
                        ChannelJsonUtils.updateStickerPack(StickerRepository.application, stickerPack);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Same one-time seeding for the animated pack, but its JSON comes from the
        // defaultanipack.json asset. Sticker images and the tray image are copied from the
        // defaultanipack asset folder into internal files, and each copied sticker name is
        // recorded under the download_ani_sticker cache key.
        if (!stickerRepository.containsCacheKey("my_space_ani_stickers")) {
            JSONObject jsonObject = null;
            try {
                String assetText = StickerRepository.readAssetText(StickerRepository.application, "defaultanipack.json");
                jsonObject = new JSONObject(assetText);
            } catch (Exception ignored) {
            }
            if (jsonObject != null) {
                try {
                    JSONArray jsonArray = jsonObject.optJSONArray("stickers");
                    AssetManager assets = StickerRepository.application.getAssets();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject sticker = jsonArray.getJSONObject(i);
                        String imageFile = sticker.optString("image_file", "");
                        // The asset path is the folder plus the JSON's image_file value:
                        // image_file "a.webp" opens "defaultanipack/a.webp", and the internal file
                        // is saved under the bare name.
                        StickerUtils.saveStreamToInternalFile(imageFile, assets.open("defaultanipack/" + imageFile));
                        stickerRepository.addToCache("download_ani_sticker", imageFile);
                    }
                    String trayImageFile = jsonObject.optString("tray_image_file", "");
                    StickerUtils.saveStreamToInternalFile(trayImageFile, assets.open("defaultanipack/" + trayImageFile));
                } catch (Exception ignored) {
                }
            }
            stickerRepository.saveUgcPack(jsonObject, "my_space_ani_stickers");
            StickerDbHelper stickerDbHelper = (StickerDbHelper) stickerRepository.delegate;
            StickerDataItem stickerDataItem = stickerDbHelper.findStickerById("my_space_ani_stickers");
            if (stickerDataItem != null) {
                try {
                    StickerPack stickerPack = StickerPack.fromJson(new JSONObject(stickerDataItem.value));
                    if (stickerPack != null) {
                        ChannelJsonUtils.updateStickerPack(StickerRepository.application, stickerPack);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        viewPager = findViewById(R.id.main_view_pager);
        bottomBar = findViewById(R.id.bottom_bar);
        drawerLayout = findViewById(R.id.menue_container_dl);
        guideRootContainer = findViewById(R.id.guide_root_container);
        dialogContainer = findViewById(R.id.dialog_container);
        quiteDialogContainer = findViewById(R.id.quite_dialog_container);
        quiteBannerAdContainer = findViewById(R.id.quite_banner_ad_container);
        enterDialogContainer = findViewById(R.id.enter_dialog_container);
        enterBannerContainer = findViewById(R.id.enter_banner_container);

        // Every clickable view below routes to onClick, which switches on the view id.
        View closeEnterDialog = findViewById(R.id.close_enter_dialog);
        closeEnterDialog.setOnClickListener(this);

        searchDesTextView = findViewById(R.id.search_des_tv);
        waitButton = findViewById(R.id.wait_btn);

        View rateAppTextView = findViewById(R.id.rate_app_tv);
        rateAppTextView.setOnClickListener(this);

        View shareAppTextView = findViewById(R.id.share_app_tv);
        shareAppTextView.setOnClickListener(this);

        View termsTextView = findViewById(R.id.term_tv);
        termsTextView.setOnClickListener(this);

        View privacyPolicyTextView = findViewById(R.id.privacy_tv);
        privacyPolicyTextView.setOnClickListener(this);

        View quiteTextView = findViewById(R.id.quit_btn);
        quiteTextView.setOnClickListener(this);

        // This is the same view as waitButton. onKeyUp later replaces its listener, depending on
        // whether search is available.
        View waitTextView = findViewById(R.id.wait_btn);
        waitTextView.setOnClickListener(this);

        View cancelTextView = findViewById(R.id.close_btn);
        cancelTextView.setOnClickListener(this);

        View goToUpdateTextView = findViewById(R.id.go_to_update);
        goToUpdateTextView.setOnClickListener(this);

        // Banner sizes are computed once and cached on the AdManager singleton, both from the
        // screen width in dp. For example, 1080 px at density 3.0 gives 360 dp, used here for the
        // anchored adaptive size.
        if (AdManager.getInstance().standardBannerSize == null) {
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            AdManager.getInstance().standardBannerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
        }

        if (AdManager.getInstance().adaptiveBannerSize == null) {
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            // The inline adaptive size is 40 dp narrower than the screen, with a maximum height of
            // 310 dp. For the 360 dp example it is 320 dp wide.
            AdManager.getInstance().adaptiveBannerSize = AdSize.getInlineAdaptiveBannerAdSize((int) (metrics.widthPixels / metrics.density) - 40, 310);
        }

        // A remote value above zero shows the update guide overlay, and any other value hides it.
        // The close_btn click hides it again.
        long showUpdateDialog = LocaleSource.getInstance().getLong("SHOULD_SHOW_UPDATE_DIALOG");
        if (showUpdateDialog > 0) {
            guideRootContainer.setVisibility(View.VISIBLE);
        } else {
            guideRootContainer.setVisibility(View.GONE);
        }

        // A fragment already held by the fragment manager under the route tag is reused. Only when
        // none exists is a new one created through ConnectorSource navigation with the
        // type_fragment type.
        stickerFragment = getSupportFragmentManager().findFragmentByTag("/module/sticker");
        if (stickerFragment == null) {
            ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
            connectorSource.path = "/module/sticker";
            connectorSource.type = "type_fragment";
            stickerFragment = connectorSource.navigate();
        }
        profileFragment = getSupportFragmentManager().findFragmentByTag("/module/profile");
        if (profileFragment == null) {
            ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
            connectorSource.path = "/module/profile";
            connectorSource.type = "type_fragment";
            profileFragment = connectorSource.navigate();
        }

        // The order of these adds sets the page order: sticker first, then profile.
        fragments.add(stickerFragment);
        fragments.add(profileFragment);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.fragments = fragments;
        viewPager.setAdapter(adapter);
        // Swiping is disabled, so pages change only through the bottom bar. With two pages, an
        // offscreen limit of 1 keeps both fragments alive.
        viewPager.setNoScroll(true);
        viewPager.setOffscreenPageLimit(1);

        bottomBar.setDefaultTab(R.id.tab_sticker);

        bottomBar.setOnTabSelectListener(new StickerTaskHelper(this, 24));
        bottomBar.setTabSelectionInterceptor(new PaidEventAdapter(15));

        // Preloads the splash native ad unless the manager already holds an entry under its unit
        // id. SplashActivity checks that same map to decide whether to reuse it.
        String splashAdId = AdManager.getInstance().getRemoteAdUnitId("splash_ad");
        if (!AdManager.getInstance().nativeAds.containsKey(splashAdId)) {
            AdManager.getInstance().loadNativeAd(splashAdId);
        }
        // The config flag picks which of two detail banner unit ids is loaded. Both use the cached
        // anchored size, or SMART_BANNER if none was computed.
        if (AppConfig.getInstance().isRelDetailEnabled()) {
            String stickerRelDetailBannerId = AdManager.getInstance().getBannerAdUnitId("sticker_rel_detail_banner");
            AdSize standardBannerSize = AdManager.getInstance().standardBannerSize;
            if (standardBannerSize == null) {
                standardBannerSize = AdSize.SMART_BANNER;
            }
            AdManager.getInstance().loadBannerAd(stickerRelDetailBannerId, MainApplication.instance, standardBannerSize);
        } else {
            String stickerDetailBannerId = AdManager.getInstance().getBannerAdUnitId("sticker_detail_banner");
            AdSize standardBannerSize = AdManager.getInstance().standardBannerSize;
            if (standardBannerSize == null) {
                standardBannerSize = AdSize.SMART_BANNER;
            }
            AdManager.getInstance().loadBannerAd(stickerDetailBannerId, MainApplication.instance, standardBannerSize);
        }

        // The download slot is filled by either a banner or a native ad, depending on
        // useDownloadBanner, and only one of the two is preloaded. The banner uses the inline
        // adaptive size, falling back to MEDIUM_RECTANGLE.
        String downloadBannerAdId = AdManager.getInstance().getBannerAdUnitId("download_banner_ad");
        AdSize adSize = AdManager.getInstance().adaptiveBannerSize;
        if (adSize == null) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        }

        if (AppConfig.getInstance().useDownloadBanner()) {
            if (!AdManager.getInstance().hasBannerView(downloadBannerAdId)) {
                AdManager.getInstance().loadBannerAd(downloadBannerAdId, MainApplication.instance, adSize);
            }
        }

        String downloadNativeAdId = AdManager.getInstance().getRemoteAdUnitId("sticker_download");
        if (!AppConfig.getInstance().useDownloadBanner()) {
            if (!AdManager.getInstance().nativeAds.containsKey(downloadNativeAdId)) {
                AdManager.getInstance().loadNativeAd(downloadNativeAdId);
            }
        }
        // The search bottom banner is only preloaded when search is available, either through the
        // in-app flag or a non-empty search URL. The same condition decides in onKeyUp whether the
        // quit dialog offers search.
        if (AppConfig.getInstance().isMySearchEnabled() || !TextUtils.isEmpty(AppConfig.getInstance().getSearchUrl())) {
            String searchAdId = AdManager.getInstance().getBannerAdUnitId("search_bottom_ad");
            AdSize standardBannerSize = AdManager.getInstance().standardBannerSize;
            if (standardBannerSize == null) {
                standardBannerSize = AdSize.SMART_BANNER;
            }
            if (!AdManager.getInstance().hasBannerView(searchAdId)) {
                AdManager.getInstance().loadBannerAd(searchAdId, MainApplication.instance, standardBannerSize);
            }
        }
        loadQuitBannerAd();

        // Notification permission is handled once. On the first launch it is requested on API 33
        // and up when not granted, and have_show_noti is then stored whatever the outcome. The
        // enter dialog ad is only tried on later launches, so it never shows alongside the
        // permission prompt.
        boolean hasShowPushNoti = PreferenceStore.preferences.getBoolean("have_show_noti", false);
        if (!hasShowPushNoti) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActionCallback callback = new ActionCallback(16);
                permissionLauncher.callback = callback;
                permissionLauncher.launcher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
            PreferenceStore.putValue("have_show_noti", Boolean.TRUE);
        } else {
            showEnterDialogAd();
        }
        // This registration is paired with unregister in onDestroy. onAdEvent only receives events
        // between the two calls.
        EventBus.getDefault().register(this);

        // Requests a consent info update from the User Messaging Platform with default parameters.
        // Success and failure go to listener objects that hold this activity.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, params, new ConsentInfoSuccessListener(this), new ConsentInfoFailureListener(this));

    }

    /**
     * Delivered on the main thread by EventBus, and null events are ignored. A foreground event
     * opens the splash route. A background event preloads the splash native ad if none is held, so
     * it is ready on return. EventJumpGp opens this app's store page, built from its package name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent adEvent) {
        if (adEvent == null) {
            return;
        }
        if (adEvent.getType() == AdEvent.AdEventType.AdEventTypeForeGround) {
            ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
            connectorSource.path = "/main/splash";
            connectorSource.type = "type_activity";
            connectorSource.navigate();
        } else if (adEvent.getType() == AdEvent.AdEventType.AdEventTypeBackGround) {
            String splashAdId = AdManager.getInstance().getRemoteAdUnitId("splash_ad");
            if (!AdManager.getInstance().nativeAds.containsKey(splashAdId)) {
                AdManager.getInstance().loadNativeAd(splashAdId);
            }
        } else if (adEvent.getType() == AdEvent.AdEventType.EventJumpGp) {
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            PreferenceStore.openUrl(url, this);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showEnterDialogAd();
    }

    /**
     * Shows the enter dialog with its banner only when three conditions hold: the remote
     * enter_dialog_ad value is above zero, the dialog is not already visible, and the cached
     * banner view exists and has finished loading. A missing view or one still loading leaves the
     * screen unchanged. The quit dialog is hidden because both dialogs share dialogContainer.
     */
    public final void showEnterDialogAd() {
        long show = LocaleSource.getInstance().getLong("enter_dialog_ad");
        if (show > 0) {
            if (enterDialogContainer != null) {
                if (enterDialogContainer.getVisibility() != View.VISIBLE) {
                    String enterDialogAdId = AdManager.getInstance().getBannerAdUnitId("enter_dialog_ad");
                    AdView enterBannerView = (AdView) AdManager.getInstance().bannerViews.get(enterDialogAdId);
                    boolean isLoad = false;
                    if (enterBannerView != null) {
                        isLoad = !enterBannerView.isLoading();
                    }
                    if (isLoad) {
                        dialogContainer.setVisibility(View.VISIBLE);
                        enterDialogContainer.setVisibility(View.VISIBLE);

                        quiteDialogContainer.setVisibility(View.GONE);

                        // takeBannerView can still return null here, and then the dialog shows
                        // without a banner.
                        AdView takeBannerAdView = AdManager.getInstance().takeBannerView(enterDialogAdId);
                        if (takeBannerAdView != null) {
                            enterBannerContainer.addView(takeBannerAdView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rate_app_tv: {
                ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
                connectorSource.path = "/module/home/rating";
                connectorSource.type = "type_activity";
                connectorSource.navigate();
                break;
            }

            case R.id.share_app_tv: {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Come try this interesting app https://play.google.com/store/apps/details?id=com.lanvedor.space.animated");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            }
            // Privacy and terms share one route to the privacy screen.
            case R.id.privacy_tv:
            case R.id.term_tv: {
                ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
                connectorSource.path = "/module/profile/privacy";
                connectorSource.type = "type_activity";
                connectorSource.putString("", "url");
                connectorSource.navigate();
                break;
            }
            case R.id.quit_btn: {
                finish();
                break;
            }

            // The wait button closes the quit dialog and removes the shown banner. It then calls
            // loadQuitBannerAd so a quit banner can be held again for the next back press.
            case R.id.wait_btn: {
                dialogContainer.setVisibility(View.GONE);
                quiteDialogContainer.setVisibility(View.GONE);
                if (quiteBannerAdContainer.getChildCount() > 0) {
                    quiteBannerAdContainer.removeAllViews();
                }
                loadQuitBannerAd();
                break;
            }
            case R.id.close_btn: {
                guideRootContainer.setVisibility(View.GONE);
                break;
            }
            // The update URL is opened only when it is non-empty.
            case R.id.go_to_update: {
                String url = AppConfig.getInstance().getUpdateUrl();
                if (!TextUtils.isEmpty(url)) {
                    url = AppConfig.getInstance().getUpdateUrl();
                    PreferenceStore.openUrl(url, this);
                }
                break;
            }
            // Closing the enter dialog hides both layers and clears its banner container, so a
            // later showEnterDialogAd adds into an empty container.
            case R.id.close_enter_dialog: {
                dialogContainer.setVisibility(View.GONE);
                enterDialogContainer.setVisibility(View.GONE);

                if (enterBannerContainer.getChildCount() > 0) {
                    enterBannerContainer.removeAllViews();
                }
                break;
            }
        }
    }

    /**
     * Only the back key is handled, and it is always consumed; other keys get the default
     * handling. When a quit banner is held and no overlay is open, the quit dialog is shown.
     * Otherwise the press closes the enter dialog, plays quite_anim on an open quit dialog, or
     * runs the double-press exit.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                String quitBannerAdUnitId = AdManager.getInstance().getBannerAdUnitId("quit_app_banner_ad");
                if (!AdManager.getInstance().hasBannerView(quitBannerAdUnitId) || dialogContainer.getVisibility() != View.GONE) {
                    if (dialogContainer.getVisibility() == View.VISIBLE) {
                        if (quiteDialogContainer.getVisibility() == View.VISIBLE) {
                            Animation animation = AnimationUtils.loadAnimation(this, R.anim.quite_anim);
                            quiteDialogContainer.startAnimation(animation);
                        } else if (enterDialogContainer.getVisibility() == View.VISIBLE) {
                            dialogContainer.setVisibility(View.GONE);
                            enterDialogContainer.setVisibility(View.GONE);

                            if (enterBannerContainer.getChildCount() > 0) {
                                enterBannerContainer.removeAllViews();
                            }
                        }
                    } else {
                        // For the double-press exit, presses 1500 ms apart give 1500 < 2000 and
                        // finish the activity. Presses 2500 ms apart only reset the time and show
                        // the tip again.
                        if (System.currentTimeMillis() - lastBackPressTime < 2000L) {
                            finish();
                        }
                        lastBackPressTime = System.currentTimeMillis();
                        // On API 25 the tip goes through ToastCompat; every other level uses the
                        // platform Toast.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                            ToastCompat.makeText(this, Toast.LENGTH_SHORT, getResources().getText(R.string.quit_tip)).show();
                        } else {
                            Toast.makeText(this, R.string.quit_tip, Toast.LENGTH_SHORT).show();
                        }
                        // Each such press also starts a quit banner load, so a later back press
                        // can show the quit dialog instead of the tip.
                        AdManager.getInstance().loadBannerAd(quitBannerAdUnitId, MainApplication.instance, AdSize.MEDIUM_RECTANGLE);
                    }

                } else {
                    dialogContainer.setVisibility(View.VISIBLE);
                    quiteBannerAdContainer.setVisibility(View.VISIBLE);
                    quiteDialogContainer.setVisibility(View.VISIBLE);

                    enterDialogContainer.setVisibility(View.GONE);
                    // With search available, the wait button becomes a search action handled by
                    // ClickActionListener. Otherwise it reads wait and routes back to onClick,
                    // which closes the dialog.
                    if (AppConfig.getInstance().isMySearchEnabled() || !TextUtils.isEmpty(AppConfig.getInstance().getSearchUrl())) {
                        searchDesTextView.setVisibility(View.VISIBLE);
                        waitButton.setText(R.string.search);
                        waitButton.setOnClickListener(new ClickActionListener(this, 7));
                    } else {
                        searchDesTextView.setVisibility(View.GONE);
                        waitButton.setText(R.string.wait);
                        waitButton.setOnClickListener(MainActivity.this);
                    }

                    // Any earlier banner is removed before the newly taken quit banner is added,
                    // so the container holds at most one ad view.
                    if (quiteBannerAdContainer.getChildCount() > 0) {
                        quiteBannerAdContainer.removeAllViews();
                    }
                    String quitBannerAdId = AdManager.getInstance().getBannerAdUnitId("quit_app_banner_ad");
                    AdView takeBannerView = AdManager.getInstance().takeBannerView(quitBannerAdId);
                    takeBannerView.setAdListener(new AdEventListener(3));
                    quiteBannerAdContainer.addView(takeBannerView);
                }
                return true;
            }
            default: {
                return super.onKeyUp(keyCode, event);
            }
        }
    }

    /**
     * Clears the static instance and unregisters from EventBus. A destroyed activity is then
     * neither returned by getActivityContext nor sent events.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        instance = null;
        EventBus.getDefault().unregister(this);
    }

}
