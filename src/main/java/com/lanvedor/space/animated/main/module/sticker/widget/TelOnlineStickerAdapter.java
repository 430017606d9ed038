/*
 * Feeds a list of TelStickerInfo packs. An entry whose id is the DOWNLOAD_TELEGRAM_ID sentinel
 * becomes a web-view row, and every other entry becomes a pack card with four preview images.
 * getItemViewType picks the type from the id, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills only pack cards. Taps on a card and on its report badge go to listener
 * objects holding this adapter and the pack.
 */
package com.lanvedor.space.animated.main.module.sticker.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.bean.TelStickerInfo;

import java.util.ArrayList;
import java.util.Locale;

import app.sticker2.Callback;
import app.sticker2.ProgressWebChromeClient;
import app.sticker2.StickerHolder;
import app.sticker2.StickerWebViewClient;
import app.sticker2.TelegramPackClickListener;
import app.sticker2.TelegramReportClickListener;
import app.sticker2.WebHolder;

public class TelOnlineStickerAdapter extends RecyclerView.Adapter {
  public final ArrayList items = new ArrayList<>();
  /**
   * Stored for code that reaches it through the adapter; no method here calls it.
   */
  public final Callback listener;
  /**
   * Constant type codes shared by getItemViewType and onCreateViewHolder.
   */
  public final int viewTypeSticker = 1;
  public final int viewTypeDownload = 2;

  public TelOnlineStickerAdapter(Callback listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    TelStickerInfo info = (TelStickerInfo) items.get(position);
    if("DOWNLOAD_TELEGRAM_ID".equals(info.id)) {
      return viewTypeDownload;
    }
    return viewTypeSticker;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final TelStickerInfo info = (TelStickerInfo) items.get(position);
    // The web row is fully set up when it is created, so binding it does nothing.
    if("DOWNLOAD_TELEGRAM_ID".equals(info.id))
      return;
    StickerHolder stickerHolder = (StickerHolder) holder;
    stickerHolder.title.setText(info.name);
    stickerHolder.subtitle.setText(info.author);
    // The check badge shows when the pack is animated or video and is hidden for a plain static
    // pack.
    if(!info.is_animated && !info.is_video) {
      stickerHolder.check.setVisibility(View.INVISIBLE);
    } else {
      stickerHolder.check.setVisibility(View.VISIBLE);
    }
    // previewArr must hold at least four entries: indexes 0 to 3 fill the four slots, and fewer
    // entries throw IndexOutOfBoundsException.
    stickerHolder.cover.setImageURI(info.previewArr.get(0));
    stickerHolder.thumb.setImageURI(info.previewArr.get(1));
    stickerHolder.preview.setImageURI(info.previewArr.get(2));
    stickerHolder.avatar.setImageURI(info.previewArr.get(3));
    holder.itemView.setOnClickListener(new TelegramPackClickListener(this, info));
    stickerHolder.badge.setOnClickListener(new TelegramReportClickListener(this, info));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if(viewType == viewTypeDownload) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.telegram_down_layout, parent, false);
      WebHolder holder = new WebHolder(itemView);
      WebView webView = itemView.findViewById(R.id.donwload_web);
      holder.webView = webView;
      // The page is loaded once per created holder, with the default locale appended as the lang
      // value, for example en_US.
      webView.loadUrl("https://stickerinfo.example/stickers_info/android?lang=" + Locale.getDefault().toString());
      webView.setBackgroundColor(Color.TRANSPARENT);
      WebSettings settings = webView.getSettings();
      settings.setJavaScriptEnabled(true);
      // The web view starts invisible on a transparent background; StickerWebViewClient receives
      // the holder, and the chrome client starts with loaded set to false.
      webView.setAlpha(0f);
      webView.setWebViewClient(new StickerWebViewClient(holder));
      ProgressWebChromeClient webChromeClient = new ProgressWebChromeClient();
      webChromeClient.loaded = false;
      webView.setWebChromeClient(webChromeClient);
      return holder;
    } else {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_telegram_sticker_item, parent, false);
      StickerHolder holder = new StickerHolder(itemView);
      holder.title = itemView.findViewById(R.id.pack_name_tv);
      holder.subtitle = itemView.findViewById(R.id.pack_author_tv);
      holder.check = itemView.findViewById(R.id.animated_img);
      holder.cover = itemView.findViewById(R.id.preview_img1);
      holder.thumb = itemView.findViewById(R.id.preview_img2);
      holder.preview = itemView.findViewById(R.id.preview_img3);
      holder.avatar = itemView.findViewById(R.id.preview_img4);
      holder.badge = itemView.findViewById(R.id.report_btn);
      return holder;
    }
  }
}
