/*
 * Feeds a sticker grid from one mixed list holding StickerInfo records, banner AdView objects and
 * GooglePlayPlace markers. getItemViewType maps each entry's class to a view type,
 * onCreateViewHolder builds the matching layout and holder, and onBindViewHolder fills it by the
 * holder's class. The list owns the ad views: binding moves each one into whatever holder shows
 * it, and clearAds destroys them.
 */
package com.lanvedor.space.animated.main.module.sticker.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.google.android.gms.ads.AdView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.bean.GooglePlayPlace;
import com.lanvedor.space.animated.main.bean.StickerInfo;

import java.util.ArrayList;

import app.sticker2.BannerAdListener;
import app.sticker2.ImageLoadFailListener;
import app.sticker2.ListHost;
import app.sticker2.LoadingHolder;
import app.sticker2.OnlineStickerClickListener;
import app.sticker2.ShareStickerClickListener;
import app.sticker2.StickerInfoHolder;
import app.sticker2.StickerReportClickListener;

import app.config.AppConfig;

public class OnlineStickerAdapter extends RecyclerView.Adapter {
  /**
   * Raw list so ad views, sticker records and placeholders share one sequence; each entry's class
   * picks its view type. Code that edits it must call the notify methods itself.
   */
  public final ArrayList stickers = new ArrayList<>();
  /**
   * Stored for code that reaches it through the adapter; no method here calls it.
   */
  public final ListHost listener;

  public OnlineStickerAdapter(ListHost listener) {
    this.listener = listener;
  }

  /**
   * Destroys every AdView in the list, then empties the list and redraws; other entries are simply
   * dropped.
   */
  public void clearAds() {
    for(Object object : stickers) {
      if(object != null && (object instanceof AdView)) {
        AdView adView = ((AdView) object);
        // The ad may still sit in a LoadingHolder container, so it is taken out of that parent
        // before being destroyed.
        if(adView.getParent() != null) {
          ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.destroy();
      }
    }
    stickers.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return stickers.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Example: an AdView gives 2 and a GooglePlayPlace gives 3; both StickerInfo and any other
    // class give 1.
    Object object = stickers.get(position);
    if(object instanceof AdView) {
      return 2;
    } else if(object instanceof StickerInfo) {
      return 1;
    } else if(object instanceof GooglePlayPlace) {
      return 3;
    } else {
      return 1;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    if(holder instanceof StickerInfoHolder) {
      StickerInfo stickerInfo = null;
      // Guards against a stale position past the end; if the position is out of range, nothing is
      // bound.
      if(position < stickers.size()) {
        stickerInfo = (StickerInfo) stickers.get(position);
      }
      if(stickerInfo != null) {
        StickerInfoHolder stickerHolder = (StickerInfoHolder) holder;
        // Image source order: thumb, else original. When useOriginalImage is on, thumbImg and then
        // originImg override that, and the earlier choice is kept only if both are empty.
        String thumb = stickerInfo.getThumb();
        if(TextUtils.isEmpty(thumb)) {
          thumb = stickerInfo.getOriginal();
        }
        if(AppConfig.getInstance().useOriginalImage()) {
          if(!TextUtils.isEmpty(stickerInfo.getThumbImg())) {
            thumb = stickerInfo.getThumbImg();
          } else if(!TextUtils.isEmpty(stickerInfo.getOriginImg())) {
            thumb = stickerInfo.getOriginImg();
          }
        }
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(thumb)
            .setControllerListener(new ImageLoadFailListener()).setAutoPlayAnimations(true).build();
        stickerHolder.image.setController(controller);
        stickerHolder.title.setText(" " + stickerInfo.getdCount());
        stickerHolder.subtitle.setText("@" + stickerInfo.getAuthorName());
        stickerHolder.detail.setText(" " + stickerInfo.shareCount);
        // Each bind makes new listeners holding this adapter and the current sticker, so a
        // recycled row never keeps the previous item's clicks.
        holder.itemView.setOnClickListener(new OnlineStickerClickListener(this, stickerInfo));
        stickerHolder.badge.setOnClickListener(new StickerReportClickListener(this, stickerInfo));
      }
    } else if(holder instanceof LoadingHolder) {
      // Type 2 holders are made only for AdView entries, so this cast matches getItemViewType.
      AdView view = ((AdView) stickers.get(position));
      LoadingHolder adHolder = ((LoadingHolder) holder);
      // A recycled holder may still contain the ad it showed before; clearing it keeps one ad per
      // container.
      if(adHolder.container.getChildCount() > 0) {
        adHolder.container.removeAllViews();
      }
      // A view can have only one parent, and addView fails while it is still attached elsewhere.
      if(view.getParent() != null) {
        ((ViewGroup) view.getParent()).removeView(view);
      }
      // A loading ad shows the spinner and gets a BannerAdListener with this holder; a loaded ad
      // hides the spinner at once.
      if(view.isLoading()) {
        adHolder.indicator.setVisibility(View.VISIBLE);
        view.setAdListener(new BannerAdListener(adHolder, view));
      } else {
        adHolder.indicator.setVisibility(View.GONE);
      }
      adHolder.container.addView(view);
    } else if(holder instanceof GooglePlayViewHolder) {
      // The store row only needs its click handler; its underline was set when the holder was
      // made.
      holder.itemView.setOnClickListener(new ShareStickerClickListener(this));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if(viewType == 1) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_sticker_item, parent, false);
      GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
      // Tile height is 1.3 times half the grid width; integer division runs first, so a 1081-pixel
      // parent gives 540 * 1.3 = 702.
      params.height = (int) (parent.getMeasuredWidth() / 2 * 1.3);
      itemView.setLayoutParams(params);
      StickerInfoHolder holder = new StickerInfoHolder(itemView);
      holder.image = itemView.findViewById(R.id.fb_sticker_img);
      holder.title = itemView.findViewById(R.id.download_count_tv);
      holder.subtitle = itemView.findViewById(R.id.name_tv);
      holder.detail = itemView.findViewById(R.id.like_btn_count_tv);
      holder.badge = itemView.findViewById(R.id.report_btn);
      return holder;
    } else if(viewType == 2) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_banner_item_layout, parent, false);
      LoadingHolder holder = new LoadingHolder(itemView);
      holder.indicator = itemView.findViewById(R.id.ad_loading);
      holder.container = itemView.findViewById(R.id.ad_container);
      return holder;
    } else if(viewType == 3) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_google_play_item_layout, parent, false);
      return new GooglePlayViewHolder(itemView);
    }
    // Not reached: getItemViewType only returns 1, 2 or 3.
    return null;
  }
}
