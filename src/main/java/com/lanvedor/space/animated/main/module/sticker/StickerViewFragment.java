/*
 * Hosts a five-tab sticker screen. onViewCreated wires a title indicator and a ViewPager to each
 * other, builds the tab list locally and may read category documents from Firestore for the stored
 * locale. Remote configuration arrives as a sticky EventBus event, which preloads banner ads and
 * refreshes the search and game buttons. Network events show or hide an error view that has a
 * retry action. The stored flag "firstLoadCategoryTitle" decides whether initTitles or the config
 * handler starts the category fetch, so on a first run the fetch follows whichever of the two runs
 * second.
 */
package com.lanvedor.space.animated.main.module.sticker;

import app.callback.CallbackDispatcher;

import indicator.PageChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.analytics.Analytics;

import ads.manager.AdManager;

import app.sticker.util2.PreferenceStore;

import app.sticker2.TitlePagerAdapter;
import app.sticker2.TitleSelectListener;

import app.sticker3.StickerRepository;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.classic.common.MultipleStatusView;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.AdEvent;
import com.lanvedor.space.animated.main.bean.ConfigEvent;
import com.lanvedor.space.animated.main.bean.NetworkEventMSG;
import com.lanvedor.space.animated.main.bean.TitleInfo;
import com.lanvedor.space.animated.main.module.sticker.widget.StickerViewPagerAdapter;

import remote.LocaleSource;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import listener.ClickListener;
import listener.PageSelectListener;
import listener.SearchClickListener;

import app.sticker.FragmentCallback;

import app.config.AppConfig;

/**
 * Top tab screen with a fixed set of five tabs on a ViewPager. The search and game buttons are
 * shown only when a search is on: a search server URL is set or the app's own search is enabled.
 */
public class StickerViewFragment extends Fragment  implements TitleSelectListener {
    public TextView searchView;
    public StickerViewPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public TitlePagerAdapter titleAdapter;
    /**
     * Final and refilled by initTitles; onConfigChanged treats a non-empty list as a sign that the
     * view and both adapters are ready.
     */
    public final ArrayList<TitleInfo> titleInfos = new ArrayList<>();
    public MultipleStatusView networkStatusView;
    public ImageView gameButton;
    /**
     * While this is true, fetchCategories returns at once without starting a query.
     */
    public boolean loading = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_view_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.sticker_view_pager);
        magicIndicator = view.findViewById(R.id.top_indicator_title);
        searchView = view.findViewById(R.id.search_view);

        networkStatusView = view.findViewById(R.id.network_error);
        gameButton = view.findViewById(R.id.game_btn);
        networkStatusView.setOnRetryClickListener(new ClickListener(this,0));
        gameButton.setOnClickListener(new ClickListener(this,1));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        titleAdapter = new TitlePagerAdapter(getActivity(), this);
        commonNavigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(commonNavigator);

        // Uses the activity's fragment manager rather than this fragment's child manager, so the
        // page fragments belong to the activity.
        pagerAdapter = new StickerViewPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageSelectListener(this));
        // With five tabs, a limit of 4 keeps every page alive from any position; from tab 0 the
        // range already reaches tab 4.
        viewPager.setOffscreenPageLimit(4);
        // A second page listener, given the indicator so that page changes reach it alongside the
        // PageSelectListener added above.
        viewPager.addOnPageChangeListener(new PageChangeListener(magicIndicator));

        // Must run after both adapters exist, because it writes into titleAdapter.titles and calls
        // pagerAdapter.setTitles.
        initTitles();
        searchView.setOnClickListener(new SearchClickListener());
        // The search and game buttons are set from the current config here, and again on each
        // ConfigEvent.
        updateGameButton();
        updateSearchVisibility();
    }

    /**
     * Tab positions follow insertion order, not the ids: position 0 is "Hot" (id 3) and position 4
     * is "Telegram" (id 4). titleInfos is refilled, so a view created again keeps five tabs.
     */
    public final void initTitles() {
        titleInfos.clear();
        TitleInfo hot = new TitleInfo("Hot", 3L);
        TitleInfo latest = new TitleInfo("Daily", 2L);
        TitleInfo aniHot = new TitleInfo("AniHot", 1L);
        TitleInfo aniLatest = new TitleInfo("AniDaily", 0L);
        TitleInfo tel = new TitleInfo("Telegram", 4L);

        titleInfos.add(hot);
        titleInfos.add(latest);
        titleInfos.add(aniHot);
        titleInfos.add(aniLatest);
        titleInfos.add(tel);
        // The indicator adapter's own list is cleared, refilled in place and then notified; the
        // pager adapter is given the same titleInfos list.
        ArrayList titles = titleAdapter.titles;
        titles.clear();
        titles.addAll(titleInfos);
        titleAdapter.notifyDataSetChanged();
        pagerAdapter.setTitles(titleInfos);

        // start on the third tab
        if (titleInfos.size() > 2) {
            // The indicator is told directly and the pager is moved to the same index, so both
            // show position 2, which is AniHot.
            magicIndicator.onPageSelected(2);
            viewPager.setCurrentItem(2);
        }

        // On a first run the flag is still true, so the fetch is left to onConfigChanged, which
        // clears the flag; after that, each view creation fetches here.
        if (PreferenceStore.preferences.getBoolean("firstLoadCategoryTitle", true)) {
            return;
        }
        fetchCategories();
    }

    public final void fetchCategories() {
        if (loading) {
            return;
        }
        FragmentCallback callback = new FragmentCallback(this,17);
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Values below 1 are replaced on the next line: a stored 0 or -3 queries country 8, while
        // a stored 5 queries country 5.
        long language = LocaleSource.getInstance().getLong("language");
        // fall back to 8 when no valid value is stored
        long country = language < 1L ? 8L : language;
        // Asks for non-debug category documents of that country in ascending sort order. The
        // result goes to the dispatcher with code 28 and a failure goes to the repository with
        // code 27; both wrap the callback built above.
        firestore.collection("category").whereEqualTo("debug", Boolean.FALSE).whereEqualTo("country", country)
                .orderBy("sort", Query.Direction.ASCENDING).get()
                .addOnSuccessListener(new CallbackDispatcher(callback, 28))
                .addOnFailureListener(new StickerRepository(callback, 27));
    }

    public final void updateSearchVisibility() {
        // Visible when a search server URL is set or the app's own search is enabled, and hidden
        // only when neither holds. The null checks matter because this can run from the event
        // handler before the view exists.
        if (!(TextUtils.isEmpty(AppConfig.getInstance().getSearchUrl()) && !AppConfig.getInstance().isMySearchEnabled())) {
            if (searchView != null) {
                searchView.setVisibility(View.VISIBLE);
            }
        } else if (searchView != null) {
            searchView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early before the view exists; each call that shows the button restarts the rotation
     * animation from the beginning.
     */
    public final void updateGameButton() {
        if (gameButton == null) {
            return;
        }
        String gameUrl = LocaleSource.getInstance().getString("pbn_g_url");
        // Needs both a non-empty "pbn_g_url" value and a search that is on.
        if (!TextUtils.isEmpty(gameUrl) && ((!TextUtils.isEmpty(AppConfig.getInstance().getSearchUrl())) || AppConfig.getInstance().isMySearchEnabled())) {
            gameButton.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.game_rotate);
            gameButton.startAnimation(animation);
        } else {
            gameButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTitleSelected(int position, TitleInfo titleInfo) {
        viewPager.setCurrentItem(position);
        if (!TextUtils.isEmpty(titleInfo.title)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", titleInfo.title);
            Analytics.logEvent("event_open_page_title", bundle);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, a span longer than the view's, so the sticky
        // ConfigEvent can arrive before onViewCreated has run.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onConfigChanged(ConfigEvent event) {
        boolean firstLoadConfig = PreferenceStore.preferences.getBoolean("firstLoadCategoryTitle", true);
        if (firstLoadConfig) {
            // Before the view exists titleInfos is empty and no fetch starts, but the flag is
            // still cleared below, so initTitles does the fetch later when the view is created.
            if (titleInfos != null && titleInfos.size() > 0) {
                fetchCategories();
            }
            PreferenceStore.putValue("firstLoadCategoryTitle", false);
        }

        // Preloads the detail banner only if the ad manager reports no view for that unit yet, and
        // uses SMART_BANNER when no standard size is set.
        if (AppConfig.getInstance().isAdEnabled()) {
            String adUnitId = AdManager.getInstance().getBannerAdUnitId("sticker_rel_detail_banner");
            AdSize adSize = AdManager.getInstance().standardBannerSize;
            if (adSize == null) {
                adSize = AdSize.SMART_BANNER;
            }
            if (!AdManager.getInstance().hasBannerView(adUnitId)) {
                AdManager.getInstance().loadBannerAd(adUnitId, MainApplication.instance, adSize);
            }
        }

        // Without any search this stops here; the search bottom banner is loaded only when a
        // search server URL is set or the app's own search is enabled.
        if (!AppConfig.getInstance().isMySearchEnabled() && TextUtils.isEmpty(AppConfig.getInstance().getSearchUrl())) {
            updateGameButton();
            updateSearchVisibility();
            return;
        }

        // Same preload pattern as above, here for the search bottom banner.
        String bottomAdId = AdManager.getInstance().getBannerAdUnitId("search_bottom_ad");
        AdSize bottomAdSize = AdManager.getInstance().standardBannerSize;
        if (bottomAdSize == null) {
            bottomAdSize = AdSize.SMART_BANNER;
        }
        if (!AdManager.getInstance().hasBannerView(bottomAdId)) {
            AdManager.getInstance().loadBannerAd(bottomAdId, MainApplication.instance, bottomAdSize);
        }
        // Both exits of this handler end by refreshing the game and search buttons.
        updateGameButton();
        updateSearchVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStatus(NetworkEventMSG networkEvent) {
        // Only the error type shows the retry view and any other type hides it; each change is
        // made only when the view is not already in that state.
        if (networkEvent.getType() == NetworkEventMSG.NetworkType.NetworkTypeError) {
            if (networkStatusView.getVisibility() == View.GONE) {
                networkStatusView.setVisibility(View.VISIBLE);
            }
        } else {
            if (networkStatusView.getVisibility() == View.VISIBLE) {
                networkStatusView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAdEvent(AdEvent adEvent) {
    }
}
