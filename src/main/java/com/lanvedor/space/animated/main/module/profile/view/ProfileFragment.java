/*
 * Lists the user's sticker packs in a vertical RecyclerView with a status view for the empty case.
 * A StickerTaskHelper created in the constructor holds a reference back to this fragment and is
 * asked to refresh the list when the view is created and whenever a MessageEvent arrives on the
 * main thread. The fragment registers with EventBus in onCreate and unregisters in onDestroy, so
 * events reach it over that whole lifetime. updateList swaps the adapter's rows and toggles empty
 * or content state.
 */
package com.lanvedor.space.animated.main.module.profile.view;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.classic.common.MultipleStatusView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.bean.GooglePlayPlace;
import com.lanvedor.space.animated.main.bean.MessageEvent;
import com.lanvedor.space.animated.main.module.profile.view.widget.ProfileAdapter;

import app.sticker.util.StickerTaskHelper;
import app.sticker3.StickerRepository;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.config.AppConfig;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    public ProfileAdapter profileAdapter;
    public RecyclerView recyclerView;
    public TextView menuView;
    public final StickerTaskHelper loader;
    public MultipleStatusView statusView;

    /**
     * The helper is built with 12 and false, and its value field is pointed at this fragment, so
     * onCreateView can reach the adapter through it.
     */
    public ProfileFragment() {
        StickerTaskHelper helper = new StickerTaskHelper(12, false);
        helper.value = this;
        loader = helper;
    }

    /**
     * An empty list is used as it is, with no extra row, and the empty state is shown. Otherwise
     * the rows are copied, so the caller's list is left untouched, and a GooglePlayPlace row is
     * appended when a Play URL is configured. For example, 3 packs with a URL give 4 rows.
     */
    public void updateList(ArrayList list) {
        ArrayList rows;
        if (list.size() == 0) {
            rows = list;
        } else {
            ArrayList copy = new ArrayList();
            copy.addAll(list);
            if (!TextUtils.isEmpty(AppConfig.getGooglePlayUrl())) {
                copy.add(new GooglePlayPlace());
            }
            rows = copy;
        }
        ProfileAdapter profileAdapter = this.profileAdapter;
        profileAdapter.items.clear();
        profileAdapter.items.addAll(rows);
        profileAdapter.notifyDataSetChanged();
        // The original list's size decides the state, so the appended Play row never counts as
        // content.
        if (list.size() == 0) {
            // Show the empty state view and hide all other children
            this.statusView.showEmpty();
        } else {
            this.statusView.showContent();
        }
    }

    /**
     * The host activity must be a MainActivity, since its drawer is opened directly.
     */
    public void onClick(View view) {
        // Only the menu view opens the drawer.
        if (view.getId() != R.id.mine_menue) {
            return;
        }
        ((MainActivity) getActivity()).drawerLayout.openDrawer(Gravity.START);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            @Nullable Bundle bundle) {
        View inflate =
                layoutInflater.inflate(R.layout.fragment_profile_layout, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.profile_rv);
        menuView = inflate.findViewById(R.id.mine_menue);
        statusView = inflate.findViewById(R.id.status_view);
        menuView.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ProfileAdapter profileAdapter = new ProfileAdapter();
        profileAdapter.items = new ArrayList();
        profileAdapter.fragment = this;
        this.profileAdapter = profileAdapter;
        recyclerView.setAdapter(profileAdapter);
        // After the refresh, the header's sticker count is set from the size of the
        // "download_sticker" cache. The loader's value is this fragment, so the adapter reached
        // through it is the one just created.
        loader.refreshProfile();
        String stickerCount =
                "" + StickerRepository.getInstance().getCacheInfo("download_sticker").size();
        ProfileAdapter headerAdapter =
                ((ProfileFragment) loader.value).profileAdapter;
        headerAdapter.stickerCountText = stickerCount;
        headerAdapter.notifyDataSetChanged();
        return inflate;
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so the refresh may touch views. Each post of MessageEvent, such as
     * after a sticker is added to a pack, triggers one reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackRefreshEvent(MessageEvent messageEvent) {
        loader.refreshProfile();
    }
}
