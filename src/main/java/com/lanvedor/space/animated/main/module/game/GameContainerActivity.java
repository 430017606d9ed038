/*
 * Hosts a web-based game in a bridged WebView and offers a rewarded ad that the page can ask for.
 * onCreate reads the "url" extra, wires the views, and enables JavaScript, file access and DOM
 * storage. It then registers the "showRewardAd" and "sendEvent" bridge handlers, loads the page if
 * the url is non-empty, and starts one rewarded-ad load. showRewardAd needs rewardedAd to be
 * non-null; until it is, it falls back to loadRewardAd, which sends at most one request per
 * activity because adLoadRequested is set and not cleared in this class.
 */
package com.lanvedor.space.animated.main.module.game;

import adcallback.RewardContentCallback;
import adcallback.RewardLoadCallback;

import ads.manager.AdManager;
import ads.manager.ClickActionListener;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import app.callback2.ActionHandler;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.wang.avi.AVLoadingIndicatorView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.module.game.jsbridge.BridgeWebView;

import handler.SendEventHandler;
import handler.ShowRewardAdHandler;

import loading.GameLoader;

import remote.LocaleSource;

import app.log.DebugLog;

import app.sticker.util.StickerTaskHelper;

public class GameContainerActivity extends BaseActivity {
   public static final int defaultValue = 0;
   public AVLoadingIndicatorView loadingIndicator;
   public GameLoader loader;
   public boolean adLoadRequested = false;
   public ImageView exitButton;
   public BridgeWebView webView;
   public SimpleDraweeView loadingImage;
   public String gameUrl;
   public RewardedAd rewardedAd;
   public boolean rewardEarned = false;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.gameUrl = readIntentExtra(this.getIntent(), "url", String.class);
      this.setContentView(R.layout.activity_game_container);
      this.setupWindow();
      this.webView = this.findViewById(R.id.game_bridge_webview);
      this.exitButton = this.findViewById(R.id.exit_game);
      this.loadingIndicator = this.findViewById(R.id.loading_ad_av);
      this.loadingImage = this.findViewById(R.id.game_loading);
      // The animated webp from the app assets plays automatically while the game loads.
      Uri uri = Uri.parse("asset:///game_loading.webp");
      AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
      this.loadingImage.setController(controller);
      this.exitButton.setOnClickListener(new ClickActionListener(this, 3));
      WebSettings settings = this.webView.getSettings();
      settings.setJavaScriptEnabled(true);
      settings.setAllowFileAccess(true);
      settings.setDomStorageEnabled(true);
      // Handlers the game page can call through the JavaScript bridge
      this.webView.messageHandlers.put("showRewardAd", new ShowRewardAdHandler(this));
      this.webView.messageHandlers.put("sendEvent", new SendEventHandler());
      this.webView.setWebListener(new ActionHandler(this, 6));
      DebugLog.log("gameurl>>>>", this.gameUrl);
      // An empty or missing url leaves the WebView blank, but the ad load below still runs.
      if (!TextUtils.isEmpty(this.gameUrl)) {
         this.webView.loadUrl(this.gameUrl);
      }

      this.loadRewardAd();
   }

   /**
    * Requests a rewarded ad once. The flag is set before the unit id lookup, so a second call does
    * nothing even when no id was found and no request was sent.
    */
   public final void loadRewardAd() {
      if (!this.adLoadRequested) {
         this.adLoadRequested = true;
         AdManager adManager = AdManager.getInstance();
         // Prefer the configured ad unit id, fall back to the built-in one
         String configuredUnitId = LocaleSource.getInstance().getString("ad_" + "game_reward_ad");
         String adUnitId = configuredUnitId;
         if (TextUtils.isEmpty(configuredUnitId)) {
            // The fallback key is the bare "game_reward_ad", while the configured lookup above
            // uses "ad_game_reward_ad".
            adUnitId = (String)adManager.adUnitIds.get("game_reward_ad");
         }

         if (!TextUtils.isEmpty(adUnitId)) {
            AdRequest adRequest = (new AdRequest.Builder()).build();
            // The loaded ad is not assigned in this method; rewardedAd stays null until something
            // sets it.
            RewardedAd.load(this, adUnitId, adRequest, new RewardLoadCallback(this, 1));
         }
      }

   }

   /**
    * With no ad ready, this only retries the load and shows nothing. Otherwise it attaches the
    * full-screen callback before show, hides the loading indicator, and shows the ad with
    * StickerTaskHelper as the reward listener.
    */
   public final void showRewardAd() {
      if (this.rewardedAd == null) {
         this.loadRewardAd();
      } else {
         this.rewardedAd.setFullScreenContentCallback(new RewardContentCallback(this, 2));
         this.loadingIndicator.setVisibility(View.INVISIBLE);
         this.rewardedAd.show(this, new StickerTaskHelper(this, 5));
      }

   }
}
