/*
 * Header holder for the related-sticker detail screen: it looks up the image, buttons and ad slot,
 * then shows either the download label or the share and add buttons, depending on
 * StickerUtils.isWhatsAppInstalled.
 */
package com.lanvedor.space.animated.main.module.sticker.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;

import app.sticker.util2.StickerUtils;

public class RelativeDetailHeaderHolder extends RecyclerView.ViewHolder {
  public final SimpleDraweeView stickerImg;
  public final TextView downloadTv;
  public final TextView addWhatsappTv;
  public final ImageView shareBtn;
  public final FrameLayout adContainer;

  public RelativeDetailHeaderHolder(View itemView) {
    super(itemView);
    stickerImg = itemView.findViewById(R.id.dv_sticker_detail_img);
    addWhatsappTv = itemView.findViewById(R.id.tv_detail_add_whatsapp);
    downloadTv = itemView.findViewById(R.id.donwload_tv);
    shareBtn = itemView.findViewById(R.id.share_img_btn);
    adContainer = itemView.findViewById(R.id.sticker_rel_ad_container);
    // Checked once when the holder is built, so a holder keeps this choice until it is recreated.
    // INVISIBLE hides views but keeps their layout space.
    if(!StickerUtils.isWhatsAppInstalled(MainApplication.instance)) {
      downloadTv.setVisibility(View.VISIBLE);
      shareBtn.setVisibility(View.INVISIBLE);
      addWhatsappTv.setVisibility(View.INVISIBLE);
    } else {
      downloadTv.setVisibility(View.INVISIBLE);
      shareBtn.setVisibility(View.VISIBLE);
      addWhatsappTv.setVisibility(View.VISIBLE);
    }
  }

}
