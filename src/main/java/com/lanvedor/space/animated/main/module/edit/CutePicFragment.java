/*
 * Lets the user cut out part of the chosen picture in a CuteImageView, in freehand, rectangle or
 * circle mode. onViewCreated binds the views, applies the freehand highlight and, when imagePath
 * names a file under /sdcard or /storage, decodes it into bitmap and shows it. The three mode
 * labels and the Next button share onClick, which dispatches on view id. Next scales bitmap with
 * StickerUtils and passes it to the activity's MaskPicFragment, created on first use, then
 * switches to it; host must hold the CreateStickerActivity for that to happen.
 */
package com.lanvedor.space.animated.main.module.edit;

import app.analytics.Analytics;

import ads.manager.ClickActionListener;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.edit.view.CuteImageView;

import editor.CuteMode;

import app.callback2.ActionHandler;

import app.dispatch.DispatchRunnable;

import app.sticker3.StickerRepository;

import app.sticker.util2.PreferenceStore;

import app.sticker.util2.StickerUtils;

import java.io.File;

public class CutePicFragment extends Fragment implements View.OnClickListener {
    public ActionHandler host;
    public Bitmap bitmap;
    public String imagePath;
    public TextView manualModeText;
    public TextView rectModeText;
    public TextView circleModeText;
    public CuteImageView cuteImageView;
    public View traceTip;

    /**
     * Resets all three mode labels to the normal text color, then marks the given one as selected;
     * because onViewCreated calls this, the first ever visit to the screen shows the tracing tip.
     */
    public final void highlightMode(TextView textView) {
        this.manualModeText.setTextColor(getResources().getColor(R.color.color_main_text));
        this.rectModeText.setTextColor(getResources().getColor(R.color.color_main_text));
        this.circleModeText.setTextColor(getResources().getColor(R.color.color_main_text));
        textView.setTextColor(getResources().getColor(R.color.color_main_text_select));
        // The tracing tip is shown only once
        if (!PreferenceStore.preferences.getBoolean("have_show_tip", false)) {
            this.traceTip.setVisibility(View.VISIBLE);
            this.traceTip.postDelayed(new DispatchRunnable(this, 1), 1500);
            // The flag is saved as soon as the tip is shown, so later calls skip this block even
            // if the screen closes before the delayed runnable fires.
            PreferenceStore.putValue("have_show_tip", true);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.cute_circle_tv: {
                this.cuteImageView.setCuteMode(CuteMode.CuteModeCircle);
                highlightMode(this.circleModeText);
                Analytics.logEvent("event_cut_with_circle");
                return;
            }
            case R.id.cute_manual_tv: {
                this.cuteImageView.setCuteMode(CuteMode.CuteModeHand);
                highlightMode(this.manualModeText);
                Analytics.logEvent("event_cut_with_freehand");
                return;
            }
            case R.id.cute_rect_tv: {
                this.cuteImageView.setCuteMode(CuteMode.CuteModeSquare);
                highlightMode(this.rectModeText);
                Analytics.logEvent("event_cut_with_square");
                return;
            }
            case R.id.next_btn: {
                Bitmap scaled;
                Bitmap source = this.bitmap;
                if (source != null) {
                    // Nothing is handed over when no image was loaded, when scaling returns null
                    // or when host is unset; the Next event is still logged below.
                    if (!(source == null || (scaled = StickerUtils.scaleBitmapToSticker(source)) == null || this.host == null)) {
                        // host.target is cast, so it must be a CreateStickerActivity.
                        CreateStickerActivity activity = (CreateStickerActivity) this.host.target;
                        if (activity.maskPicFragment == null) {
                            activity.maskPicFragment = new MaskPicFragment();
                        }
                        MaskPicFragment maskPicFragment = activity.maskPicFragment;
                        // Both fields are set before switchFragment, so they are in place when the
                        // mask fragment's onViewCreated reads sourceBitmap.
                        maskPicFragment.host = activity.resultCallback;
                        maskPicFragment.sourceBitmap = scaled;
                        activity.switchFragment(maskPicFragment);
                    }
                }
                Analytics.logEvent("event_cut_click_next");
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return LayoutInflater.from(layoutInflater.getContext()).inflate(R.layout.fragment_cute_pic_layout, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Uri uri = null;
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.back_tv).setOnClickListener(new ClickActionListener(this, 2));
        this.cuteImageView = view.findViewById(R.id.cute_image_view);
        this.manualModeText = view.findViewById(R.id.cute_manual_tv);
        this.rectModeText = view.findViewById(R.id.cute_rect_tv);
        this.circleModeText = view.findViewById(R.id.cute_circle_tv);
        this.traceTip = view.findViewById(R.id.trace_tip);
        this.manualModeText.setOnClickListener(this);
        this.rectModeText.setOnClickListener(this);
        this.circleModeText.setOnClickListener(this);
        view.findViewById(R.id.next_btn).setOnClickListener(this);
        this.cuteImageView.setListener(new StickerRepository(this, 3));
        // Freehand is highlighted by default; the view's mode itself is set only in onClick.
        highlightMode(this.manualModeText);
        if (!TextUtils.isEmpty(this.imagePath)) {
            // Only such absolute paths are turned into a file Uri; for any other path uri stays
            // null.
            boolean isSdUri = this.imagePath.startsWith("/sdcard") || this.imagePath.startsWith("/storage");
            if (isSdUri) {
                uri = Uri.fromFile(new File(this.imagePath));
            }
            Bitmap bitmapFromUri = null;
            try {
                bitmapFromUri = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            } catch (Exception e) {
            }
            // bitmap and the view change only when decoding produced a bitmap; decoding errors are
            // ignored and any earlier bitmap is kept.
            if (bitmapFromUri != null) {
                this.bitmap = bitmapFromUri;
                this.cuteImageView.setBitmap(this.bitmap);
            }
        }
    }
}
