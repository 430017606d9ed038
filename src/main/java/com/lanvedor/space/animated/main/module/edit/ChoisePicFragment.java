/*
 * Shows the device's gallery images in a three-column grid for the user to pick from.
 * onViewCreated builds the grid and a GalleryImageAdapter that keeps a reference back to this
 * fragment, then calls loadGalleryImages. That method first checks storage permission; without it,
 * it hands a request to PackListener and returns with the list still empty. With permission it
 * reads image file paths from MediaStore, newest modified first, filters them by width and
 * replaces the adapter's list. pickListener is assigned by the host activity.
 */
package com.lanvedor.space.animated.main.module.edit;

import app.callback.CallbackDispatcher;

import ads.manager.ClickActionListener;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.pack.view.widget.GalleryImageAdapter;

import java.util.ArrayList;

import app.sticker.FragmentCallback;

import app.storage.PackListener;

public class ChoisePicFragment extends Fragment {
    public RecyclerView recyclerView;
    public GalleryImageAdapter adapter;
    public FragmentCallback pickListener;
    public final PackListener permissionHelper = new PackListener(this);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return LayoutInflater.from(layoutInflater.getContext()).inflate(R.layout.fragment_choise_pic_layout, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = view.findViewById(R.id.gallery_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        this.adapter = new GalleryImageAdapter();
        // The list must exist before loadGalleryImages runs, because that method clears and fills
        // it in place.
        adapter.images = new ArrayList<>();
        adapter.picFragment = this;
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.close_btn).setOnClickListener(new ClickActionListener(this, 1));
        loadGalleryImages();
    }

    public final void loadGalleryImages() {
        PackListener helper = this.permissionHelper;
        boolean isPermissionGranted = false;
        try {
            FragmentActivity activity = getActivity();
            isPermissionGranted = PackListener.hasStoragePermission(activity);
            if (!isPermissionGranted) {
                // Nothing is queried in this call; the return leaves the adapter's current list
                // untouched.
                helper.requestPermission(new CallbackDispatcher(this, 2));
                return;
            }
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {"_id", "_data", "_size", "_display_name", "width", "height"};
            // Sorted by date_modified descending, so the most recently changed image comes first;
            // of the projected columns only width and the _data path are read per row.
            Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, "date_modified desc");
            ArrayList imagePaths = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Only images between 100 and 3000 pixels wide are listed
                    int width = cursor.getInt(cursor.getColumnIndex("width"));
                    // Example: widths 99 and 3001 are skipped, while 100 and 3000 are kept.
                    if (width >= 100 && width <= 3000) {
                        imagePaths.add(cursor.getString(cursor.getColumnIndex("_data")));
                    }
                }
                cursor.close();
            }
            // Clearing first means a repeated load replaces the list rather than appending
            // duplicates.
            this.adapter.images.clear();
            this.adapter.images.addAll(imagePaths);
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
