/*
 * Shows the launch screen and decides how to leave it. A first-time user goes straight to the main
 * screen, and the oldUser flag is stored. A returning user sees the cached splash native ad if it
 * is under an hour old; otherwise a fresh load starts with a 7 second timeout task. navigateToMain
 * is the exit path, guarded by hasNavigated so the main route opens only once even if it is called
 * repeatedly.
 */
package com.lanvedor.space.animated.main;

import ads.manager.AdManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ads.NativeAdLoadListener;
import app.ads.SplashTimeoutTask;
import app.dispatch.ConnectorSource;
import app.sticker.util2.PreferenceStore;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.ad.SplashAdFragment;

import loaders.AdLoadListener;

import java.util.Timer;

import app.sticker3.NativeAdRecord;
import remote.LocaleSource;

public class SplashActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    public View splashImage;

    public View adContainer;

    public View splashLoading;

    public View forWhatsappView;

    public View animatedStickerView;

    public Timer adTimer;

    /**
     * Set after the first navigation, so later calls to navigateToMain do nothing.
     */
    public boolean hasNavigated = false;

    /**
     * Set in onStart when the cached ad fragment is shown. Until then, back presses are swallowed.
     */
    public boolean adShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_layout);

        splashImage = findViewById(R.id.splash_img_id);
        adContainer = findViewById(R.id.ad_container);
        splashLoading = findViewById(R.id.splash_loading);
        forWhatsappView = findViewById(R.id.forwhatsapp);
        animatedStickerView = findViewById(R.id.animatedsticker);
    }

    @Override
    public final void onStart() {
        super.onStart();
        boolean oldUser = PreferenceStore.preferences.getBoolean("oldUser", false);
        if (oldUser) {
            String splashId = AdManager.getInstance().getRemoteAdUnitId("splash_ad");
            boolean shouldLoadAdRequest = false;
            if (AdManager.getInstance().nativeAds.containsKey(splashId)) {
                NativeAdRecord savedNativeAd = (NativeAdRecord) AdManager.getInstance().nativeAds.get(splashId);
                if (savedNativeAd == null) {
                    // No ad stored for this id
                    shouldLoadAdRequest = true;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    long savedAdLoadedTime = savedNativeAd.timestamp;
                    // 60 * 60 * 1000 is 3,600,000 ms. An ad stored 50 minutes ago is reused; one
                    // stored 61 minutes ago is reloaded.
                    if ((currentTimeMillis - savedAdLoadedTime) >= 60 * 60 * 1000) {
                        // The ad expired
                        shouldLoadAdRequest = true;
                    }
                }
            } else {
                // The ad hasn't been loaded yet
                shouldLoadAdRequest = true;
            }

            if (!shouldLoadAdRequest) {
                splashLoading.setVisibility(View.GONE);
                animatedStickerView.setVisibility(View.GONE);
                forWhatsappView.setVisibility(View.GONE);
                splashImage.setVisibility(View.GONE);
                // To reuse the cached ad, the splash visuals are hidden and SplashAdFragment fills
                // the ad container. commitAllowingStateLoss avoids the exception a plain commit
                // throws when state was already saved.
                SplashAdFragment adFragment = new SplashAdFragment();
                adContainer.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.ad_container, adFragment, null).commitAllowingStateLoss();
                adShown = true;
            } else {
                AdLoader adLoader = new AdLoader.Builder(this, splashId)
                        .forNativeAd(new NativeAdLoadListener(this, splashId))
                        .withAdListener(new AdLoadListener(this, 2))
                        .withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT).build())
                        .build();
                adLoader.loadAd((new AdRequest.Builder()).build());
                // A timer left from an earlier start is cancelled, so only the latest one runs.
                if (adTimer != null) {
                    adTimer.cancel();
                }
                adTimer = new Timer();
                // SplashTimeoutTask runs 7000 ms later on the Timer's own background thread, not
                // the main thread.
                adTimer.schedule(new SplashTimeoutTask(this), 7000);
            }
            // The enter dialog banner is preloaded here so MainActivity.showEnterDialogAd can find
            // it loaded. It is skipped if its id is empty or a view is already held.
            long showEnterAd = LocaleSource.getInstance().getLong("enter_dialog_ad");
            if (showEnterAd > 0) {
                String enterDialogAdId = AdManager.getInstance().getBannerAdUnitId("enter_dialog_ad");
                if (!TextUtils.isEmpty(enterDialogAdId)) {
                    if (!AdManager.getInstance().hasBannerView(enterDialogAdId)) {
                        AdManager.getInstance().loadBannerAd(enterDialogAdId, MainApplication.instance, AdSize.MEDIUM_RECTANGLE);
                    }
                }
            }
        } else {
            navigateToMain();
            PreferenceStore.putValue("oldUser", Boolean.TRUE);
        }

    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (adShown) {
                    navigateToMain();
                }
                return true;
            }
            default: {
                return super.onKeyUp(keyCode, event);
            }
        }

    }

    public final void navigateToMain() {
        if (!hasNavigated) {
            ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
            connectorSource.path = "/main/main";
            connectorSource.type = "type_activity";
            connectorSource.navigate();
            finish();
            hasNavigated = true;
        }
    }
}
