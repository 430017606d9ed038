/*
 * Final step of sticker creation: shows the cut bitmap in a MaskImageView, lets the user add text
 * and emoji through dialogs and pick a background color, then renders the result. Each text
 * overlay is a DragTextView added to the image view and tracked in textInfos, matched to its
 * TextInfo by reference. While a dialog is showing, onShow and onDismiss hide and restore the Back
 * and Done buttons. togglePanel swaps the visible tools or background panel for the delete button
 * and back. Done draws the view into a bitmap, compresses it and returns the bytes as the
 * activity's result before finishing.
 */
package com.lanvedor.space.animated.main.module.edit;

import app.analytics.Analytics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.dialog.TextEditDialog;
import app.edit.dialog.EmojiDialog;
import app.edit.dialog.TextDialogListener;
import app.edit.dialog.AnimationStateListener;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.edit.view.ColorAdapter;
import com.lanvedor.space.animated.main.module.edit.view.DragTextView;
import com.lanvedor.space.animated.main.module.edit.view.MaskImageView;

import editor.ColorPickListener;

import app.sticker.util.StickerTaskHelper;

import app.sticker.util2.StickerUtils;

import app.toast.ToastCompat;

import app.sticker.FragmentCallback;

import model.TextInfo;
import model.ColorItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class MaskPicFragment extends Fragment implements View.OnClickListener, TextDialogListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener, ColorPickListener {
    /**
     * Holds the CreateStickerActivity as value; Back uses it to return to the cut step and does
     * nothing while it is null.
     */
    public StickerTaskHelper host;
    /**
     * Set by the cut step before this fragment's view is created; onViewCreated passes it to the
     * image view.
     */
    public Bitmap sourceBitmap;
    public MaskImageView maskImageView;
    public TextView addEmojiView;
    public TextView addTextView;
    public TextView addBackgroundView;
    public TextView maskBackView;
    public TextView doneView;
    public ImageView deleteButton;
    public TextEditDialog textDialog;
    /**
     * onDismiss looks up the overlay for this TextInfo and makes it visible again; it is cleared
     * together with the overlays in onDestroyView.
     */
    public TextInfo editingTextInfo;
    /**
     * One entry per overlay added by showTextInfo; entries are only removed by onDestroyView,
     * which clears them all.
     */
    public final ArrayList<DragTextView> textInfos = new ArrayList<>();
    public View toolsContainer;
    public View backgroundContainer;
    /**
     * The panel hidden by the last togglePanel(false, ...) call, restored by togglePanel(true,
     * ...).
     */
    public View activePanel;
    public RecyclerView backgroundRecycler;
    /**
     * When true, togglePanel still changes visibility but skips the shake animation.
     */
    public boolean shakeDisabled;

    /**
     * Example: with the tools panel visible, togglePanel(false, true) records it in activePanel,
     * hides it, shows the delete button and shakes it; togglePanel(true, false) then hides the
     * delete button and shows the tools panel again. If neither panel is visible, activePanel
     * keeps its previous value.
     */
    public final void togglePanel(boolean isDismissing, boolean needAnimation) {
        if (isDismissing) {
            this.deleteButton.setVisibility(View.INVISIBLE);
            if (this.activePanel != null) {
                this.activePanel.setVisibility(View.VISIBLE);
            }
        } else {
            // Remember which panel was visible so it can be restored afterwards
            if (this.toolsContainer.getVisibility() == View.VISIBLE) {
                this.activePanel = this.toolsContainer;
            } else if (this.backgroundContainer.getVisibility() == View.VISIBLE) {
                this.activePanel = this.backgroundContainer;
            }
            if (this.activePanel != null) {
                this.activePanel.setVisibility(View.INVISIBLE);
            }
            this.deleteButton.setVisibility(View.VISIBLE);
        }
        // The shake runs only when requested and not disabled; the visibility changes above happen
        // either way.
        if (!needAnimation || this.shakeDisabled) {
            return;
        }
        RotateAnimation shakeAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.delete_shake);
        shakeAnimation.setAnimationListener(new AnimationStateListener(this));
        this.deleteButton.startAnimation(shakeAnimation);
    }

    /**
     * Finds the overlay whose TextInfo is the same object; an existing one just receives the
     * TextInfo again, otherwise a new overlay is created, added and tracked. Equal but distinct
     * TextInfo objects therefore produce separate overlays.
     */
    public final void showTextInfo(TextInfo textInfo) {
        DragTextView dragTextView = null;
        Iterator<DragTextView> it = this.textInfos.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            DragTextView next = it.next();
            if (next.getTextInfo() == textInfo) {
                dragTextView = next;
                break;
            }
        }
        if (dragTextView == null) {
            dragTextView = new DragTextView(getActivity());
            dragTextView.setTextInfo(textInfo);
            dragTextView.setCallback(this);
            int[] location = new int[2];
            // The delete area is the delete button's bounds in screen coordinates, taken once when
            // the overlay is created. Example: a button at (500, 1800) that is 120 by 120 pixels
            // gives Rect(500, 1800, 620, 1920).
            this.deleteButton.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            dragTextView.setDeleteRect(new Rect(left, top, this.deleteButton.getWidth() + left, this.deleteButton.getHeight() + top));
            // New overlays wrap their text and start centred over the image.
            this.maskImageView.addView(dragTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            this.textInfos.add(dragTextView);
            return;
        }
        dragTextView.setTextInfo(textInfo);
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.add_background: {
                // Shows the color panel in place of the tools; close_btn reverses this, hiding the
                // color panel with GONE.
                this.backgroundContainer.setVisibility(View.VISIBLE);
                this.toolsContainer.setVisibility(View.INVISIBLE);
                Analytics.logEvent("event_add_background");
                return;
            }
            case R.id.add_emoji: {
                EmojiDialog emojiDialog = new EmojiDialog(getActivity(), R.style.TextDialog);
                emojiDialog.adapterListener = new StickerTaskHelper(emojiDialog, 3);
                emojiDialog.setContentView(R.layout.dialog_text_add_emoji_layout);
                emojiDialog.fragment = this;
                Window window = emojiDialog.getWindow();
                // getWindow can return null, in which case the dialog keeps its default size and
                // input mode.
                if (window != null) {
                    // The dialog fills the screen and keeps the soft keyboard hidden.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
                // With these listeners, this fragment hides Back and Done while the dialog is
                // shown and restores them when it is dismissed.
                emojiDialog.setOnShowListener(this);
                emojiDialog.setOnDismissListener(this);
                emojiDialog.show();
                Analytics.logEvent("event_add_emoji");
                return;
            }
            case R.id.add_text: {
                // A new dialog is created on each tap, with this fragment as its
                // TextDialogListener.
                this.textDialog = new TextEditDialog(getActivity(), this);
                this.textDialog.setOnShowListener(this);
                this.textDialog.setOnDismissListener(this);
                this.textDialog.show();
                Analytics.logEvent("event_add_text");
                return;
            }
            case R.id.close_btn: {
                this.backgroundContainer.setVisibility(View.GONE);
                this.toolsContainer.setVisibility(View.VISIBLE);
                return;
            }
            case R.id.mask_back: {
                StickerTaskHelper activityHolder = this.host;
                if (activityHolder != null) {
                    // Returns to the cut step, creating a CutePicFragment if the activity has none
                    // yet.
                    CreateStickerActivity activity = (CreateStickerActivity) activityHolder.value;
                    if (activity.cutePicFragment == null) {
                        activity.cutePicFragment = new CutePicFragment();
                    }
                    activity.switchFragment(activity.cutePicFragment);
                    return;
                }
                return;
            }
            case R.id.done: {
                // The bitmap takes the view's current size, so the view must be laid out;
                // Bitmap.createBitmap rejects a width or height of zero.
                Bitmap rendered = Bitmap.createBitmap(this.maskImageView.getWidth(), this.maskImageView.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the view itself also draws its child overlays on top of the image.
                this.maskImageView.draw(new Canvas(rendered));
                Bitmap sticker = StickerUtils.scaleBitmapToSticker(StickerUtils.scaleBitmapToSticker(rendered));
                if (!getActivity().isFinishing()) {
                    // Only API level 25 goes through ToastCompat. No toast is shown when the
                    // activity is already finishing.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        ToastCompat.makeText(getActivity(), Toast.LENGTH_SHORT, getActivity().getResources().getText(R.string.sticker_create_success)).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.sticker_create_success, Toast.LENGTH_SHORT).show();
                    }
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The compressed bytes land in the stream and become the result extra below.
                StickerUtils.compressBitmapUnderLimit(sticker, byteArrayOutputStream);
                Intent intent = new Intent();
                // The caller receives the compressed bytes under "sticker_bitmap". The result is
                // set before finish() so that it is delivered.
                intent.putExtra("sticker_bitmap", byteArrayOutputStream.toByteArray());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                // The event is logged after finish() is requested, since finish does not end this
                // method.
                Analytics.logEvent("event_create_sticker_dong");
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return LayoutInflater.from(layoutInflater.getContext()).inflate(R.layout.fragment_mask_pic_layout, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The overlays belonged to the destroyed view, so a recreated view starts empty and
        // showTextInfo builds new overlays.
        this.editingTextInfo = null;
        this.textInfos.clear();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Undoes onShow for whichever dialog closed.
        this.maskBackView.setVisibility(View.VISIBLE);
        this.doneView.setVisibility(View.VISIBLE);
        TextInfo textInfo = this.editingTextInfo;
        if (textInfo != null) {
            DragTextView targetView = null;
            Iterator<DragTextView> it = this.textInfos.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DragTextView next = it.next();
                if (next.getTextInfo() == textInfo) {
                    targetView = next;
                    break;
                }
            }
            // Only the overlay tied to editingTextInfo is shown again, and only if it is currently
            // hidden.
            if (targetView != null && targetView.getVisibility() != View.VISIBLE) {
                targetView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.maskBackView.setVisibility(View.INVISIBLE);
        this.doneView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.maskImageView = view.findViewById(R.id.mask_img);
        // sourceBitmap must already be set; it is read once here.
        this.maskImageView.setBitmap(this.sourceBitmap);
        this.addEmojiView = view.findViewById(R.id.add_emoji);
        this.addTextView = view.findViewById(R.id.add_text);
        this.addBackgroundView = view.findViewById(R.id.add_background);
        this.backgroundRecycler = view.findViewById(R.id.background_bg);
        this.backgroundContainer = view.findViewById(R.id.background_container);
        this.toolsContainer = view.findViewById(R.id.tooles_container);
        this.deleteButton = view.findViewById(R.id.delete_text_btn);
        this.addEmojiView.setOnClickListener(this);
        this.addTextView.setOnClickListener(this);
        this.addBackgroundView.setOnClickListener(this);
        this.maskBackView = view.findViewById(R.id.mask_back);
        this.maskBackView.setOnClickListener(this);
        this.doneView = view.findViewById(R.id.done);
        this.doneView.setOnClickListener(this);
        view.findViewById(R.id.close_btn).setOnClickListener(this);
        ArrayList colorItems = new ArrayList();
        // Sixteen color resources, cleanrColor first; each becomes an unselected ColorItem.
        int[] colorResIds = {R.color.cleanrColor, R.color.pick_color_0, R.color.pick_color_1, R.color.pick_color_2, R.color.pick_color_3, R.color.pick_color_4, R.color.pick_color_5, R.color.pick_color_6, R.color.pick_color_7, R.color.pick_color_8, R.color.pick_color_9, R.color.pick_color_10, R.color.pick_color_11, R.color.pick_color_12, R.color.pick_color_13, R.color.pick_color_14};
        for (int colorResId : colorResIds) {
            colorItems.add(new ColorItem(false, colorResId));
        }
        ((ColorItem) colorItems.get(0)).selected = true;
        this.backgroundRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter colorAdapter = new ColorAdapter();
        this.backgroundRecycler.setAdapter(colorAdapter);
        // The adapter's list is replaced in place and then refreshed; the select listener is
        // attached afterwards.
        colorAdapter.items.clear();
        colorAdapter.items.addAll(colorItems);
        colorAdapter.notifyDataSetChanged();
        colorAdapter.selectListener = new FragmentCallback(this, 4);
    }
}
