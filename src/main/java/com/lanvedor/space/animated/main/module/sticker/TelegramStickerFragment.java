/*
 * Lists Telegram sticker packs from Firestore in pages of ten, ordered by "dcount" descending,
 * with pull-to-refresh and load-more on a RefreshLayout. The tab's id, title and subtags come from
 * fragment arguments into a TitleInfo. Its display title picks the query and also keys a shared
 * cache of the last loaded document, which loadStickers uses as the page cursor. Results and
 * failures go to an ActionHandler that wraps this fragment, and a sticky EventBus event removes a
 * blocked pack from the list.
 */
package com.lanvedor.space.animated.main.module.sticker;

import app.callback.CallbackDispatcher;

import app.callback2.ActionHandler;

import jb.e0;

import tasks.TaskFailureListener;

import app.sticker2.Callback;

import app.sticker3.FirestoreRepository;
import app.sticker3.StickerRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.bean.AddBlackEvent;
import com.lanvedor.space.animated.main.bean.TelStickerInfo;
import com.lanvedor.space.animated.main.bean.TitleInfo;
import com.lanvedor.space.animated.main.module.sticker.widget.TelOnlineStickerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class TelegramStickerFragment extends Fragment implements Callback {
    public TitleInfo titleInfo;
    public RecyclerView recyclerView;
    public static long requestCounter = 0;
    public TelOnlineStickerAdapter stickerAdapter;
    public boolean loaded;
    public RefreshLayout refreshLayout;
    /**
     * Set to true at the end of onViewCreated, after the adapter and the refresh listeners are in
     * place.
     */
    public boolean viewCreated;
    /**
     * When this is true at view creation, onViewCreated starts a first load.
     */
    public boolean loadPending;
    public AVLoadingIndicatorView loadingView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_telegram_sticker_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            titleInfo = new TitleInfo();
            titleInfo.setId(getArguments().getString("id_key"));
            titleInfo.setTitle(getArguments().getString("title_key"));
            titleInfo.setSubTags(getArguments().getStringArrayList("subtags_key"));
        }
        recyclerView = view.findViewById(R.id.rv_sticker_id);
        loadingView = view.findViewById(R.id.loading_sticker);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        stickerAdapter = new TelOnlineStickerAdapter(this);
        recyclerView.setAdapter(stickerAdapter);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Refresh and load-more go through listener objects with codes 17 and 19, each wrapping
        // this fragment.
        StickerRepository refreshListener = new StickerRepository(this,17);
        refreshLayout.setOnRefreshListener(refreshListener);
        CallbackDispatcher loadMoreListener = new CallbackDispatcher(this,19);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        viewCreated = true;

        // A load requested before the view existed runs here, once loadingView and the adapter are
        // set.
        if(loadPending) {
            loadStickers(false);
        }
    }

    public final void loadStickers(boolean refresh) {
        // Needs the view, because loadingView is used at once.
        loadingView.setVisibility(View.VISIBLE);
        ActionHandler callback = new ActionHandler(this,19);
        String key = FirestoreRepository.getDisplayTitle(titleInfo);
        // last loaded document per title, used to page through results
        HashMap cache = FirestoreRepository.cache;
        // A refresh drops the stored document, so the query restarts from the top. With
        // refresh=true it returns the first ten by dcount; with refresh=false and a stored
        // document it returns the ten after that document.
        if (refresh) cache.remove(key);
        DocumentSnapshot lastVisible = (DocumentSnapshot) cache.get(key);
        Query query;
        // Only the "Telegram" title has a query; for any other title nothing is requested and the
        // spinner is hidden again.
        if("Telegram".equals(key)){
            Query baseQuery = FirebaseFirestore.getInstance().collection("telegram_stickers");
            if(lastVisible == null) {
                query =  baseQuery.orderBy("dcount", Query.Direction.DESCENDING);
            } else {
                query =  baseQuery.orderBy("dcount", Query.Direction.DESCENDING)
                        .startAfter(lastVisible);
            }
        }else{
            query = null;
        }
        if (query == null) {
            // INVISIBLE hides the spinner but keeps its layout space.
            loadingView.setVisibility(View.INVISIBLE);
            return;
        }
        // The success listener receives the key along with the callback; failures go to the
        // callback with code 27.
        query.limit(10L).get()
                .addOnSuccessListener(new e0(28,key,callback))
                .addOnFailureListener(new TaskFailureListener(callback,27));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddBlackList(AddBlackEvent addBlackEvent) {
        // Delivered at registration in onCreate too, before the adapter exists; nothing to remove then.
        if (!TextUtils.isEmpty(addBlackEvent.telId) && stickerAdapter != null) {
            TelOnlineStickerAdapter adapter = stickerAdapter;
            String telId = addBlackEvent.telId;
            ArrayList items = adapter.items;
            int size = items.size();
            TelStickerInfo found = null;
            // A linear scan by id. Only the first match is removed, and the adapter is notified
            // only when something was removed.
            for (int index = 0; index < size; index++) {
                TelStickerInfo info = (TelStickerInfo) items.get(index);
                if (info.getId().equals(telId)) {
                    found = info;
                    break;
                }
            }
            if (found != null) {
                items.remove(found);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so the sticky blacklist event is replayed to
        // each new instance in onCreate.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
