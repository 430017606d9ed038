/*
 * Shows one sticker pack passed as the "pack" intent extra. The screen fills the name,
 * "@publisher", the tray image and a three-column grid of its stickers. Buttons go back, ask to
 * delete the pack, or send it to WhatsApp. When another screen returns a new sticker image, the
 * image is saved as a file and put at the front of the pack. The pack is then saved, the grid
 * refreshed and a MessageEvent posted. ProfileFragment listens for that event and reloads its
 * list.
 */
package com.lanvedor.space.animated.main.module.profile.view;

import app.util.StringHelpers;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.bean.MessageEvent;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.profile.view.widget.LocalStickerPackDetailAdapter;
import com.lanvedor.space.animated.main.pack.Sticker;
import com.lanvedor.space.animated.main.pack.StickerPack;

import app.sticker.util2.StickerUtils;
import app.sticker3.StickerRepository;
import app.util2.ChannelJsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import app.dialog.DismissDialogListener;
import app.sticker.PackDeleteListener;

import app.storage.PackListener;

public class LocalStickerPackActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_POSITION = 0;
    public final PackListener helper = new PackListener(this);
    public TextView addWhatsappTv;
    public LocalStickerPackDetailAdapter detailAdapter;
    public ImageView deleteButton;
    public TextView descTv;
    public TextView nameTv;
    public StickerPack pack;
    public RecyclerView thumbRecycler;
    public SimpleDraweeView trayImage;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 66 is handled. A missing or empty
        // "sticker_bitmap" payload changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            byte[] bytes = data.getByteArrayExtra("sticker_bitmap");
            if (bytes != null && bytes.length > 0) {
                // A random UUID gives every added sticker a fresh name, so a new file never
                // overwrites an existing one.
                String stickerName = StickerInfo.buildStickerName(UUID.randomUUID().toString());
                Sticker sticker = new Sticker(stickerName, Collections.EMPTY_LIST);

                // The image bytes go to the app's files directory under that name, e.g. filesDir +
                // "/" + stickerName.
                String path = StringHelpers.appendTwoStrings(
                        new StringBuilder().append(MainApplication.instance.getFilesDir().getAbsolutePath()),
                        File.separator, stickerName);
                StickerUtils.writeBytesToFile(new File(path), bytes);
                // Index 0 puts the newest sticker first in the grid.
                pack.stickers.add(0, sticker);
                // A pack keeps at most 30 stickers
                if (pack.stickers.size() > 30) {
                    // For example, a full pack of 30 becomes 31 after the insert, and the trim
                    // drops the last, oldest entry.
                    pack.stickers = pack.stickers.subList(0, 30);
                }
                // imageDataVersion must hold an integer string. It is incremented and stored back
                // as text, e.g. "3" becomes "4", so the changed images are seen as a new version.
                pack.setImageDataVersion("" + (Integer.valueOf(pack.imageDataVersion).intValue() + 1));

                // The order is: save to the repository, refresh this grid, push the pack through
                // ChannelJsonUtils, then notify listeners. Subscribers therefore read the
                // already-saved pack.
                StickerRepository.getInstance().savePack(pack);
                detailAdapter.setStickerPack(pack);
                ChannelJsonUtils.updateStickerPack(this, pack);
                EventBus.getDefault().post(new MessageEvent());
            }
        }
    }

    /**
     * The back button finishes the activity. The delete button opens a confirmation only when a
     * pack is loaded. The WhatsApp button sends the pack to StickerUtils. Any other id does
     * nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.back_tv) {
            if (id != R.id.delete_pack_btn) {
                if (id == R.id.detail_add_whatsapp_tv) {
                    StickerUtils.addStickerPackToWhatsApp(this, pack);
                    return;
                }
            } else if (pack != null) {
                // The button labelled cancel is the positive one and goes to
                // DismissDialogListener(0). The OK-labelled neutral button goes to
                // PackDeleteListener(this, 1).
                new AlertDialog.Builder(this).setMessage(R.string.remove_pack).setCancelable(true).setPositiveButton(android.R.string.cancel,
                        new DismissDialogListener(0)).setNeutralButton(R.string.ok, new PackDeleteListener(this, 1)).create().show();
            }
            return;
        }
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_local_sticker_pack);
        setupWindow();
        pack = BaseActivity.readIntentExtra(getIntent(), "pack", StickerPack.class);

        descTv = findViewById(R.id.pack_des_tv);
        trayImage = findViewById(R.id.pack_tray_img);
        nameTv = findViewById(R.id.sticker_pack_name_tv);
        thumbRecycler = findViewById(R.id.pack_thumb_rv);
        addWhatsappTv = findViewById(R.id.detail_add_whatsapp_tv);
        findViewById(R.id.back_tv).setOnClickListener(this);
        deleteButton = findViewById(R.id.delete_pack_btn);
        deleteButton.setOnClickListener(this);
        addWhatsappTv.setOnClickListener(this);

        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(this, 3);
        thumbRecycler.setLayoutManager(gridLayoutManager);


        detailAdapter = new LocalStickerPackDetailAdapter();
        detailAdapter.stickers = new ArrayList();
        detailAdapter.activity = this;
        thumbRecycler.setAdapter(detailAdapter);
        detailAdapter.setStickerPack(pack);
        if (pack != null) {
            nameTv.setText(pack.getName());
            StringBuilder sb = new StringBuilder();
            sb.append("@");
            sb.append(pack.getPublisher());
            descTv.setText(sb.toString());
            // The tray image is resolved from the pack identifier together with its tray file
            // name.
            trayImage.setImageURI(
                    ChannelJsonUtils.assetUri(pack.getIdentifier(), pack.trayImageFile));
        }
        // The built-in packs cannot be deleted, nor can a missing one
        if (pack == null || "my_space_stickers".equals(pack.getIdentifier())
                || "my_space_ani_stickers".equals(pack.getIdentifier())) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }
}
