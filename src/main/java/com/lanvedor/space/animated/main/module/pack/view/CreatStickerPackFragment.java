/*
 * Lets the user choose between 3 and 30 stickers from a grid, preview the choice in a horizontal
 * strip and turn it into a named pack. loadStickers builds the grid from a StickerRepository name
 * list picked by the tab title: "download_sticker" for "Sticker", "download_ani_sticker" for any
 * other title. The grid adapter reaches back into toggleSticker, which keeps selectedStickers, the
 * count label, the preview strip and the create button in step. Creating a pack writes a 96x96
 * tray PNG, inserts the pack JSON through a content provider, posts an event and resets the
 * selection. Images returned with request code 66 are saved to internal files and added to the
 * cache.
 */
package com.lanvedor.space.animated.main.module.pack.view;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.MessageEvent;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.bean.TitleInfo;
import com.lanvedor.space.animated.main.module.pack.entity.LocalSticker;
import com.lanvedor.space.animated.main.module.pack.view.widget.LocalStickerAdapter;
import com.lanvedor.space.animated.main.module.pack.view.widget.StickerPreviewAdapter;
import com.lanvedor.space.animated.main.pack.Sticker;
import com.lanvedor.space.animated.main.pack.StickerPack;

import app.sticker.util2.StickerUtils;
import app.sticker3.StickerRepository;
import app.util.StringHelpers;

import app.analytics.Analytics;

import helper.StickerHelper;

import model.StickerType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.log.DebugLog;
import app.storage.PackListener;
import app.storage.StickerPaths;

/**
 * Fields are public, and the helper and grid adapter each hold a reference back to this fragment;
 * titleInfo must be set before onViewCreated runs, because that method and loadStickers read its
 * title.
 */
public class CreatStickerPackFragment extends Fragment implements View.OnClickListener {
    public TitleInfo titleInfo;
    public RecyclerView previewRecyclerView, localStickerRecyclerView;
    public StickerPreviewAdapter stickerPreviewAdapter;
    public LocalStickerAdapter localStickerAdapter;
    /**
     * This is the ordered selection, capped at 30 by toggleSticker. The preview strip mirrors it,
     * and its first element becomes the tray icon.
     */
    public final ArrayList<LocalSticker> selectedStickers = new ArrayList<>();
    /**
     * Holds the list last built by loadStickers; the grid adapter keeps its own separate copy of
     * these entries.
     */
    public final ArrayList<LocalSticker> localStickers = new ArrayList<>();
    public TextView tipTextView, selectCountTextView, addPackButton;
    public EditText packNameEditText;
    public View longPressContainer;
    public SimpleDraweeView previewImage;
    public TextView deleteButton;
    public StickerHelper stickerHelper;
    /**
     * This is the sticker the delete button acts on, and it must be non-null whenever delete_btn
     * is clicked.
     */
    public LocalSticker selectedSticker;
    public final PackListener listener = new PackListener(this);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleInfo = new TitleInfo();
            titleInfo.setId(getArguments().getString("id_key"));
            titleInfo.setTitle(getArguments().getString("title_key"));
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_pack_layout, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadStickers later casts the helper's fragment field back to this class, and the
        // helper's excludedNames filters the grid.
        stickerHelper = new StickerHelper(25);
        stickerHelper.fragment = this;
        previewRecyclerView = view.findViewById(R.id.pack_preview_rv);
        localStickerRecyclerView = view.findViewById(R.id.loacal_sticker_rv);
        tipTextView = view.findViewById(R.id.pack_tip_tv);
        selectCountTextView = view.findViewById(R.id.select_count_tv);
        addPackButton = view.findViewById(R.id.add_pack_whatsapp);
        packNameEditText = view.findViewById(R.id.pack_name_et);
        longPressContainer = view.findViewById(R.id.long_press_container);
        previewImage = view.findViewById(R.id.preview_img);
        deleteButton = view.findViewById(R.id.delete_btn);
        localStickerAdapter = new LocalStickerAdapter();
        // The adapter gets its own list, and loadStickers copies entries into it rather than
        // sharing localStickers.
        localStickerAdapter.stickers = new ArrayList<>();
        localStickerAdapter.packFragment = this;
        stickerPreviewAdapter = new StickerPreviewAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        localStickerRecyclerView.setLayoutManager(gridLayoutManager);
        localStickerRecyclerView.setAdapter(localStickerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewRecyclerView.setAdapter(stickerPreviewAdapter);
        previewRecyclerView.setLayoutManager(layoutManager);
        view.findViewById(R.id.root_view).setOnClickListener(this);
        longPressContainer.setOnClickListener(this);
        addPackButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        if ("Animated".equals(titleInfo.getTitle()))
            packNameEditText.setText("Animated Sticker");
        else
            packNameEditText.setText("Sticker");
        // loadStickers runs here and again in onResume; each call clears and refills both lists,
        // so the second call only rebuilds the same grid.
        loadStickers();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading here shows any changes made to the cache lists while the fragment was paused.
        loadStickers();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 66 with RESULT_OK and non-null data is handled, and only on the
        // Sticker tab. CreatePackActivity forwards every result to every fragment, so the Animated
        // tab skips it through the title check.
        if (resultCode == Activity.RESULT_OK && data != null && 66 == requestCode) {
            if ("Sticker".equals(titleInfo.getTitle())) {
                byte[] bytes = data.getByteArrayExtra("sticker_bitmap");
                if (bytes != null && bytes.length > 0) {
                    // A random UUID gives the file a fresh name, and the file goes into the app's
                    // files directory, which is where openFileInput and deleteFile look later.
                    String stickerName = StickerInfo.buildStickerName(UUID.randomUUID().toString());
                    File file = new File(StringHelpers.appendTwoStrings(new StringBuilder().append(MainApplication.instance.getFilesDir().getAbsolutePath()), File.separator, stickerName));
                    StickerUtils.writeBytesToFile(file, bytes);
                    // Adding the name to the download_sticker list makes loadStickers show it. The
                    // reload that follows puts it near the front, after the add placeholder.
                    StickerRepository.getInstance().addToCache("download_sticker", stickerName);
                    loadStickers();
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_pack_whatsapp:
                // Computed before any file work, this flag is passed to StickerPack to mark an
                // Animated-tab pack.
                boolean animated = "Animated".equals(titleInfo.getTitle());
                // WhatsApp-type stickers live in StickerPaths.stickerDir. Each one is copied
                // into the app's internal files under a new name, and the LocalSticker is renamed
                // first so the pack entry points at the copy. A failure is silently skipped.
                for (LocalSticker sticker : selectedStickers) {
                    if (sticker.getType() == StickerType.StickerTypeWhatsApp) {
                        try {
                            String path = StickerPaths.stickerDir + File.separator + sticker.getStickerName();
                            File file = new File(path);
                            FileInputStream in = new FileInputStream(file);
                            String newName = StickerInfo.buildStickerName(UUID.randomUUID().toString());
                            sticker.setStickerName(newName);
                            StickerUtils.saveStreamToInternalFile(newName, in);
                        } catch (Exception e) {
                        }
                    }
                }
                String packName = packNameEditText.getText().toString();
                ArrayList<Sticker> packStickers = new ArrayList<>();
                for (LocalSticker selected : selectedStickers) {
                    // These are built after the copy loop, so stickers renamed there contribute
                    // their new names.
                    Sticker packSticker = new Sticker(selected.getStickerName(), Collections.emptyList());
                    packSticker.setSize(88L);
                    packStickers.add(packSticker);
                }
                // The first selected sticker is scaled to 96x96 and saved as the PNG tray icon
                String trayImageName = selectedStickers.get(0).getStickerName();
                try {
                    // openFileInput reads only from the app's internal files directory, which is
                    // where onActivityResult writes its downloads.
                    FileInputStream trayIn = MainApplication.instance.openFileInput(trayImageName);
                    Bitmap bitmap = BitmapFactory.decodeStream(trayIn);
                    trayIn.close();
                    Bitmap trayBitmap;
                    if (bitmap == null) {
                        trayBitmap = null;
                    } else {
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        float traySize = 96;
                        Matrix matrix = new Matrix();
                        // Each axis is scaled on its own. A 512x512 image gets 96/512 = 0.1875 on
                        // both axes, while a 200x100 image gets 0.48 and 0.96, so any shape comes
                        // out as exactly 96x96.
                        matrix.postScale(traySize / width, traySize / height);
                        trayBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        System.gc();
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    trayBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // The tray file keeps the sticker's base name with .png in place of .webp, and
                    // a name without .webp is kept as it is.
                    trayImageName = trayImageName.replace(".webp", ".png");
                    // MODE_PRIVATE replaces any existing file of that name.
                    FileOutputStream fileOut = MainApplication.instance.openFileOutput(trayImageName, Context.MODE_PRIVATE);
                    fileOut.write(out.toByteArray());
                    fileOut.close();
                    if (!trayBitmap.isRecycled()) {
                        trayBitmap.recycle();
                    }
                } catch (Exception e) {
                    // Any failure here is only logged, and the pack is still built. trayImageName
                    // ends in .png only if the replace step was reached.
                    DebugLog.log("gentray", e.getLocalizedMessage());
                }
                StickerPack stickerPack = new StickerPack(packName, trayImageName, packStickers, animated);
                Context context = MainApplication.instance;
                // The pack JSON goes through the app's sticker content provider, and the
                // repository copy is saved only when the insert returns a URI.
                Uri CONTENT_URI = new Uri.Builder().scheme("content")
                        .authority("com.lanvedor.space.animated.stickercontentprovider")
                        .build();
                String PACK_JSON = "pack_json";
                ContentValues values = new ContentValues();
                try {
                    // If toJson throws, values stays empty and the insert still runs with no
                    // pack_json entry.
                    values.put(PACK_JSON, stickerPack.toJson().toString());
                } catch (Exception ignored) {
                }
                Uri uri = context.getContentResolver().insert(CONTENT_URI, values);
                if (uri != null) {
                    StickerRepository.getInstance().savePack(stickerPack);
                }
                // A bare MessageEvent tells any EventBus subscribers that a pack was created; it
                // carries no data.
                EventBus.getDefault().post(new MessageEvent());
                StickerUtils.addStickerPackToWhatsApp(getActivity(), stickerPack);
                Analytics.logEvent("event_create_pack");
                // The selection, its flags, count and preview strip are reset, so the next pack
                // starts empty.
                for (LocalSticker sticker : localStickerAdapter.stickers) {
                    if (sticker.isSelected()) {
                        sticker.setSelected(false);
                    }
                }
                selectedStickers.clear();
                tipTextView.setVisibility(View.VISIBLE);
                // The limit of 30 shown here matches the cap enforced in toggleSticker.
                selectCountTextView.setText(String.format("%d/%d", 0, 30));
                addPackButton.setEnabled(false);
                localStickerAdapter.notifyDataSetChanged();
                stickerPreviewAdapter.stickers.clear();
                stickerPreviewAdapter.notifyDataSetChanged();
                break;
            case R.id.root_view:
                packNameEditText.clearFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.long_press_container:
                longPressContainer.setVisibility(View.GONE);
                break;
            case R.id.delete_btn:
                // Only names in the download_sticker list can be deleted. For any other sticker,
                // such as one on the Animated tab, the click just hides the overlay.
                ArrayList<String> local = (ArrayList) StickerRepository.getInstance().getCacheInfo("download_sticker");
                if (local.contains(selectedSticker.getStickerName())) {
                    local.remove(selectedSticker.getStickerName());
                    // The trimmed name list is saved before the file is removed, so the sticker
                    // drops out of the grid even if the delete fails.
                    StickerRepository.getInstance().saveCacheInfo("download_sticker", (ArrayList) local);
                    // The iterator allows removal during the loop and drops every selected entry
                    // with this name. The strip, count, button and tip are then recomputed just as
                    // toggleSticker does.
                    for (Iterator<LocalSticker> iterator = selectedStickers.iterator(); iterator.hasNext(); ) {
                        LocalSticker sticker = iterator.next();
                        if (selectedSticker.getStickerName().equals(sticker.getStickerName())) {
                            iterator.remove();
                        }
                    }
                    stickerPreviewAdapter.stickers.clear();
                    stickerPreviewAdapter.stickers.addAll(selectedStickers);
                    stickerPreviewAdapter.notifyDataSetChanged();
                    selectCountTextView.setText(String.format("%d/%d", selectedStickers.size(), 30));
                    addPackButton.setEnabled(selectedStickers.size() >= 3);
                    tipTextView.setVisibility(selectedStickers.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                    String stickerName = selectedSticker.getStickerName();
                    try {
                        MainApplication.instance.deleteFile(stickerName);
                    } catch (Exception ignored) {
                    }
                    // The reload rebuilds the grid from the trimmed list, so the deleted sticker
                    // disappears from it.
                    loadStickers();
                }
                longPressContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each branch reads a name list from StickerRepository, skips any name in
     * stickerHelper.excludedNames and reverses the stored order. The result is copied into
     * localStickers and then into the adapter's list.
     */
    public final void loadStickers() {
        if ("Sticker".equals(titleInfo.getTitle())) {
            List<String> cachedNames = (List) StickerRepository.getInstance().getCacheInfo("download_sticker");
            List<LocalSticker> loaded = new ArrayList<>();
            for (String stickerName : cachedNames) {
                if (stickerHelper.excludedNames.contains(stickerName)) {
                    continue;
                }
                LocalSticker localSticker = new LocalSticker();
                localSticker.setType(StickerType.StickerTypeDownload);
                localSticker.setStickerName(stickerName);
                loaded.add(localSticker);
            }
            Collections.reverse(loaded);
            // The Sticker tab puts a Local-type placeholder named sticker_local_add_id at position
            // 0, ahead of the reversed names. With stored names a, b, c the grid shows
            // placeholder, c, b, a. The Animated tab has no placeholder.
            String ID_KEY = "sticker_local_add_id";
            LocalSticker local = new LocalSticker();
            local.setStickerName(ID_KEY);
            local.setType(StickerType.StickerTypeLocal);
            loaded.add(0, local);
            // The cast goes through stickerHelper.fragment, which onViewCreated set to this same
            // fragment.
            CreatStickerPackFragment createStickerPackFragment = (CreatStickerPackFragment) stickerHelper.fragment;
            createStickerPackFragment.localStickers.clear();
            createStickerPackFragment.localStickers.addAll(loaded);
            LocalStickerAdapter adapter = createStickerPackFragment.localStickerAdapter;
            adapter.stickers.clear();
            adapter.stickers.addAll(createStickerPackFragment.localStickers);
            adapter.notifyDataSetChanged();
        } else {
            List<String> downloadedStickers = (List) StickerRepository.getInstance().getCacheInfo("download_ani_sticker");
            List<LocalSticker> loaded = new ArrayList<>();
            for (String stickerName : downloadedStickers) {
                if (stickerHelper.excludedNames.contains(stickerName)) {
                    continue;
                }
                LocalSticker localSticker = new LocalSticker();
                localSticker.setType(StickerType.StickerTypeAnimated);
                localSticker.setStickerName(stickerName);
                loaded.add(localSticker);
            }
            Collections.reverse(loaded);
            CreatStickerPackFragment createStickerPackFragment = (CreatStickerPackFragment) stickerHelper.fragment;
            createStickerPackFragment.localStickers.clear();
            createStickerPackFragment.localStickers.addAll(loaded);
            LocalStickerAdapter adapter = createStickerPackFragment.localStickerAdapter;
            adapter.stickers.clear();
            adapter.stickers.addAll(createStickerPackFragment.localStickers);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the sticker's current selected flag as the wanted state: true adds it and false removes
     * it. With 30 already chosen, a further selected sticker has its flag turned back off, and the
     * method returns before any label changes.
     */
    public final void toggleSticker(LocalSticker sticker) {
        if (sticker.isSelected()) {
            if (selectedStickers.size() >= 30) {
                sticker.setSelected(false);
                return;
            }
            // The contains check keeps one sticker from being added twice when it is reported
            // selected again.
            if (!selectedStickers.contains(sticker)) {
                selectedStickers.add(sticker);
            }
        } else {
            if (selectedStickers.contains(sticker)) selectedStickers.remove(sticker);
        }
        if (selectedStickers.size() > 0) tipTextView.setVisibility(View.INVISIBLE);
        else tipTextView.setVisibility(View.VISIBLE);
        selectCountTextView.setText(String.format("%d/%d", selectedStickers.size(), 30));
        stickerPreviewAdapter.stickers.clear();
        stickerPreviewAdapter.stickers.addAll(selectedStickers);
        stickerPreviewAdapter.notifyDataSetChanged();
        // A pack needs at least 3 stickers, so the create button stays disabled below that count,
        // which also ensures selectedStickers.get(0) has an element.
        if (selectedStickers.size() >= 3) {
            addPackButton.setEnabled(true);
        } else {
            addPackButton.setEnabled(false);
        }
    }
}
