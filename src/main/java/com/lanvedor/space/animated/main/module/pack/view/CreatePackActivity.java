/*
 * Hosts two CreatStickerPackFragment tabs, Sticker and Animated, in a ViewPager under a
 * MagicIndicator title bar. Titles go into the navigator adapter and one fragment per title goes
 * into the pager adapter in the same order, so title position i matches page i. onTitleSelected
 * moves the pager, and PageChangeListener keeps the indicator in step. Activity results are
 * forwarded to every attached fragment.
 */
package com.lanvedor.space.animated.main.module.pack.view;

import ads.manager.ClickActionListener;

import indicator.PageChangeListener;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.bean.TitleInfo;
import com.lanvedor.space.animated.main.module.pack.view.widget.CreatePackAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.sticker2.TitleSelectListener;
import app.sticker2.TitlePagerAdapter;

public class CreatePackActivity extends BaseActivity implements TitleSelectListener {
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public TitlePagerAdapter navigatorAdapter;
    public CreatePackAdapter pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pack_layout);
        setupWindow();
        magicIndicator = findViewById(R.id.pack_indicator_title);
        viewPager = findViewById(R.id.create_pack_view_pager);
        findViewById(R.id.tv_back).setOnClickListener(new ClickActionListener(this, 5));
        CommonNavigator navigator = new CommonNavigator(this);
        navigatorAdapter = new TitlePagerAdapter(this, this);
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        pagerAdapter = new CreatePackAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(magicIndicator));

        List<TitleInfo> titles = new ArrayList<>();
        TitleInfo info1 = new TitleInfo();
        info1.setTitle("Sticker");
        titles.add(info1);
        TitleInfo info2 = new TitleInfo();
        info2.setTitle("Animated");
        titles.add(info2);
        // The titles list is cleared first, so only these two titles end up in the navigator.
        navigatorAdapter.titles.clear();
        navigatorAdapter.titles.addAll(titles);
        navigatorAdapter.notifyDataSetChanged();
        // The loop runs in title order so each page index lines up with its title. title_key
        // carries the title that the fragment's onCreate reads, and id_key passes getId from
        // TitleInfo objects that never had an id set.
        for (TitleInfo title : titles) {
            Fragment fragment = new CreatStickerPackFragment();
            Bundle args = new Bundle();
            args.putString("title_key", title.getTitle());
            args.putString("id_key", title.getId());
            fragment.setArguments(args);
            pagerAdapter.fragments.add(fragment);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onTitleSelected(int position, TitleInfo info) {
        // The position from the title bar is used directly as the page index, which works because
        // both adapters were filled in the same order.
        viewPager.setCurrentItem(position);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives every result, so both tabs see it; each
        // CreatStickerPackFragment then filters by code 66 and by its own title.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        Log.d("request code ", requestCode + "");
    }
}
