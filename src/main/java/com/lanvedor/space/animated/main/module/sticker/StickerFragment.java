/*
 * Shows one category of online stickers in a two-column grid, built from the id, title and
 * sub-tags passed in the fragment arguments. onViewCreated sets up the views, the optional tag
 * tabs, the adapter and the refresh and load-more listeners. It also creates the
 * CallbackDispatcher that loads pages, with this fragment as its delegate. reloadStickers asks
 * that loader for the stickers of the current titleInfo. When loadPending is already true at the
 * end of onViewCreated, the load runs there right after ready is set. The fragment stays
 * registered on the default EventBus from onCreate to onDestroy, so a blacklisted sticker can be
 * removed from the shown list.
 */
package com.lanvedor.space.animated.main.module.sticker;

import app.callback.CallbackDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ConnectorSource;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.AddBlackEvent;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.bean.TitleInfo;
import com.lanvedor.space.animated.main.module.sticker.widget.OnlineStickerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.stickerui.SpanSizeHelper;
import app.stickerui.TabListener;

import app.sticker2.ListHost;

import app.sticker3.StickerRepository;

import app.config.AppConfig;

import app.refresh.RefreshCallback;

public class StickerFragment extends Fragment implements ListHost {
    public static int clickCount;

    public RecyclerView recyclerView;
    public OnlineStickerAdapter adapter;
    public RefreshLayout refreshLayout;
    public TitleInfo titleInfo;
    public CallbackDispatcher pageLoader;
    public AVLoadingIndicatorView loadingIndicator;
    public TabLayout tagTabLayout;

    /**
     * loaded is cleared in onDestroyView. ready turns true only at the end of onViewCreated, once
     * every view field and the loader are set.
     */
    public boolean loaded = false;
    public boolean ready = false;
    /**
     * When this is true at the end of onViewCreated, reloadStickers runs there.
     */
    public boolean loadPending = false;
    public boolean firstLoad = true;

    /**
     * The listener holds this fragment. It is attached to the tab layout only when sub-tags exist.
     */
    public final TabListener tabSelectedListener = new TabListener(this);

    /**
     * AppConfig.isRelDetailEnabled picks the related-detail route or the plain detail route. Both
     * pass the sticker under the key "sticker" and start an activity from the application context.
     */
    public static void openStickerDetail(final StickerInfo sticker) {
        if (AppConfig.isRelDetailEnabled()) {
            final ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
            connectorSource.path = "/module/sticker/reldetail";
            connectorSource.type = "type_activity";
            connectorSource.withObject(sticker, "sticker");
            connectorSource.navigate();
        } else {
            final ConnectorSource connectorSource = new ConnectorSource(MainApplication.instance);
            connectorSource.path = "/module/sticker/detail";
            connectorSource.type = "type_activity";
            connectorSource.withObject(sticker, "sticker");
            connectorSource.navigate();
        }
    }

    /**
     * Needs onViewCreated to have run first, because loadingIndicator and pageLoader are set
     * there. It shows the spinner, then queries the loader for titleInfo with false as the second
     * argument.
     */
    public final void reloadStickers() {
        this.loadingIndicator.setVisibility(View.VISIBLE);
        this.pageLoader.queryStickers(this.titleInfo, false);
    }

    /**
     * Runs on the main thread because it edits the adapter's list and notifies the adapter. An
     * empty or null id is ignored, and entries that are not StickerInfo are skipped. Only the
     * first matching sticker is removed. Being sticky, the event also arrives at registration in
     * onCreate, before the adapter exists; there is nothing to remove then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAddBlackList(final AddBlackEvent addBlackEvent) {
        final String stickerId = addBlackEvent.stickerId;
        if (TextUtils.isEmpty(stickerId) || this.adapter == null) {
            return;
        }
        final OnlineStickerAdapter adapter = this.adapter;
        final ArrayList items = adapter.stickers;
        StickerInfo found = null;
        for (final Object item : items) {
            if (item instanceof StickerInfo && ((StickerInfo) item).getId().equals(stickerId)) {
                found = (StickerInfo) item;
                break;
            }
        }
        if (found != null) {
            // Removal is by object and happens after the loop has ended, so the list is not
            // changed while it is being iterated.
            items.remove(found);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with unregister in onDestroy, not with the view callbacks. Events
        // therefore still reach the fragment while its view is destroyed and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_layout, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroyView() {
        // adapter is set only in onViewCreated, so this step expects a view to have been created.
        // loaded is reset so that a rebuilt view counts as not loaded.
        this.adapter.clearAds();
        this.loaded = false;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh loader is made each time the view is created, and this fragment is its delegate.
        this.pageLoader = new CallbackDispatcher(20, false);
        this.pageLoader.setDelegate(this);
        // Without arguments, titleInfo keeps whatever value it had. While it is null, the tag bar
        // is hidden below.
        if (this.getArguments() != null) {
            final TitleInfo titleInfo = new TitleInfo();
            titleInfo.setId(this.getArguments().getString("id_key"));
            titleInfo.setTitle(this.getArguments().getString("title_key"));
            titleInfo.setSubTags(this.getArguments().getStringArrayList("subtags_key"));
            this.titleInfo = titleInfo;
        }
        this.recyclerView = view.findViewById(R.id.rv_sticker_id);
        this.loadingIndicator = view.findViewById(R.id.loading_sticker);
        this.tagTabLayout = view.findViewById(R.id.sticker_tag_container);
        // Only a non-empty sub-tag list shows the tab bar. The first tag starts as the only
        // selected tag: sub-tags [cat, dog] give selected tags [cat], and the cat tab is added as
        // selected.
        if (this.titleInfo != null && this.titleInfo.getSubTags() != null && this.titleInfo.getSubTags().size() > 0) {
            this.tagTabLayout.setVisibility(View.VISIBLE);
            final String firstTag = this.titleInfo.getSubTags().get(0);
            final ArrayList<String> list = new ArrayList<String>();
            list.add(firstTag);
            this.titleInfo.setSelectedTags(list);
            final ArrayList<String> subTags = this.titleInfo.getSubTags();
            for (final String title : subTags) {
                final TabLayout.Tab tab = this.tagTabLayout.newTab();
                final View tagView = LayoutInflater.from(this.getActivity()).inflate(R.layout.tag_item_layout, null);
                ((TextView) tagView.findViewById(R.id.tag_tv)).setText(title);
                tab.setCustomView(tagView);
                final boolean selected = firstTag.equals(title);
                this.tagTabLayout.addTab(tab, selected);
            }
            // The listener is added after the tabs, so adding the initially selected tab does not
            // fire it.
            this.tagTabLayout.addOnTabSelectedListener(this.tabSelectedListener);
        } else {
            this.tagTabLayout.setVisibility(View.GONE);
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 2);
        // SpanSizeHelper decides the span of each position out of the 2 columns.
        layoutManager.setSpanSizeLookup(new SpanSizeHelper(this));
        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter is created only here, which is why onAddBlackList checks it for null and
        // onDestroyView depends on this step.
        this.recyclerView.setAdapter(this.adapter = new OnlineStickerAdapter(this));
        this.refreshLayout = view.findViewById(R.id.refreshLayout);
        // Load-more and pull-to-refresh are handled by separate callbacks, and each one holds this
        // fragment.
        this.refreshLayout.setOnLoadMoreListener(new RefreshCallback(this, 16));
        this.refreshLayout.setOnRefreshListener(new StickerRepository(this, 16));
        // ready is set last, once every view and the loader exist, so that a pending load can
        // start safely.
        this.ready = true;
        if (this.loadPending) {
            this.reloadStickers();
        }
    }
}
