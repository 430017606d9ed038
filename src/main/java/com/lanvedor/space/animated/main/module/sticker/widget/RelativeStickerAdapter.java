/*
 * Feeds the related-sticker list on the detail screen. Items are GooglePlayPlace markers (type 3),
 * RecyclerPlace headers (type 4) and StickerInfo previews (any other object, type 1). The header
 * draws the sticker from the RecyclerPlace content, hosts its optional ad view and labels the
 * download button from detailActivity's share helper. All clicks go to listener objects that
 * receive this adapter.
 */
package com.lanvedor.space.animated.main.module.sticker.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.GooglePlayPlace;
import com.lanvedor.space.animated.main.bean.RecyclerPlace;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity;

import java.util.ArrayList;

import app.sticker2.PreviewHolder;
import app.sticker2.RelativeActionClickListener;
import app.sticker2.RelativeAddWhatsAppClickListener;
import app.sticker2.RelativeRefreshClickListener;
import app.sticker2.RelativeShareClickListener;
import app.sticker2.RelativeStickerAdClickListener;

import app.config.AppConfig;

public class RelativeStickerAdapter extends RecyclerView.Adapter {
  /**
   * Raw mixed list; any entry that is not one of the two placeholder classes must be a
   * StickerInfo, since binding casts it.
   */
  public final ArrayList items = new ArrayList<>();
  /**
   * Set by the owning screen; while it is null, the header's download label falls back to the
   * plain download text.
   */
  public StickerRelDetailActivity detailActivity = null;

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    Object object = items.get(position);
    if(object instanceof GooglePlayPlace) {
      return 3;
    } else if(object instanceof RecyclerPlace) {
      return 4;
    } else {
      // The fallback covers StickerInfo and any other class, so type 1 builds a PreviewHolder in
      // onCreateViewHolder.
      return 1;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if(holder instanceof GooglePlayViewHolder) {
      holder.itemView.setOnClickListener(new RelativeShareClickListener(this));
      return;
    } else if(holder instanceof RelativeDetailHeaderHolder) {
      Object object = items.get(position);
      // Bound only when the item really is a RecyclerPlace; otherwise the header keeps its
      // previous content.
      if(object instanceof RecyclerPlace) {
        RecyclerPlace place = (RecyclerPlace) object;
        RelativeDetailHeaderHolder detailHeaderHolder = ((RelativeDetailHeaderHolder) holder);
        Object content = place.getContent();
        // Content that is not a StickerInfo leaves the image as it was; unlike
        // OnlineStickerAdapter, no load-failure listener is attached here.
        if(content instanceof StickerInfo) {
          StickerInfo info = (StickerInfo) content;
          // Same source order as the tiles: thumb, else original, with thumbImg then originImg
          // taking over when useOriginalImage is on.
          String thumb = info.getThumb();
          if(TextUtils.isEmpty(thumb)) {
            thumb = info.getOriginal();
          }
          if(AppConfig.getInstance().useOriginalImage()) {
            if(!TextUtils.isEmpty(info.getThumbImg())) {
              thumb = info.getThumbImg();
            } else if(!TextUtils.isEmpty(info.getOriginImg())) {
              thumb = info.getOriginImg();
            }
          }
          AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(thumb)
              .setAutoPlayAnimations(true).build();
          detailHeaderHolder.stickerImg.setController(controller);
        }
        // The ad view lives in the RecyclerPlace and is moved here on each bind: it is detached
        // from any old parent, old children are cleared, then it is added, since a view can have
        // only one parent.
        if(place.getAdView() != null) {
          View adView = place.getAdView();
          if(adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
          }
          if(detailHeaderHolder.adContainer.getChildCount() > 0) {
            detailHeaderHolder.adContainer.removeAllViews();
          }
          detailHeaderHolder.adContainer.addView(adView);
        }
        // The share text needs detailActivity and its shareHelper both set and k(sticker)
        // non-null; every other case gives the download text.
        if(detailActivity != null && detailActivity.shareHelper != null) {
          if(detailActivity.shareHelper.k(detailActivity.sticker) != null) {
            detailHeaderHolder.downloadTv.setText(MainApplication.instance.getString(R.string.share_whatsApp));
          } else {
            detailHeaderHolder.downloadTv.setText(MainApplication.instance.getString(R.string.download));
          }
        } else {
          detailHeaderHolder.downloadTv.setText(MainApplication.instance.getString(R.string.download));
        }
        // Each bind makes fresh listeners that hold only this adapter, not the item or its
        // position.
        detailHeaderHolder.addWhatsappTv.setOnClickListener(new RelativeAddWhatsAppClickListener(this));
        detailHeaderHolder.downloadTv.setOnClickListener(new RelativeActionClickListener(this));
        detailHeaderHolder.shareBtn.setOnClickListener(new RelativeRefreshClickListener(this));
      }
      return;
    } else if(holder instanceof PreviewHolder) {
      // Only type 1 positions reach here, so the item must be a StickerInfo; the image source
      // follows the same thumb and original rules as the header.
      final StickerInfo info = (StickerInfo) items.get(position);
      final PreviewHolder previewHolder = (PreviewHolder) holder;
      String thumb = info.getThumb();
      if(TextUtils.isEmpty(thumb)) {
        thumb = info.getOriginal();
      }
      if(AppConfig.getInstance().useOriginalImage()) {
        if(!TextUtils.isEmpty(info.getThumbImg())) {
          thumb = info.getThumbImg();
        } else if(!TextUtils.isEmpty(info.getOriginImg())) {
          thumb = info.getOriginImg();
        }
      }
      AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(thumb)
          .setAutoPlayAnimations(true).build();
      previewHolder.image.setController(controller);
      // The tap handler gets both the adapter and this row's sticker.
      previewHolder.image.setOnClickListener(new RelativeStickerAdClickListener(this, info));
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Types 3 and 4 get their own layouts; every other value, including 1, builds a preview tile.
    if(viewType == 3) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_google_play_item_layout, parent, false);
      return new GooglePlayViewHolder(itemView);
    } else if(viewType == 4) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_detail_header_layout, parent, false);
      return new RelativeDetailHeaderHolder(itemView);
    } else {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_relative_sticker_item, parent, false);
      PreviewHolder holder = new PreviewHolder(itemView);
      holder.image = itemView.findViewById(R.id.item_relative_sticker);
      return holder;
    }
  }
}
