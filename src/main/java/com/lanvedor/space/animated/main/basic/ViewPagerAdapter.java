/*
 * Feeds a FragmentPagerAdapter from the public raw fragments list. The caller must assign that
 * list before the adapter is used, because getCount and getItem read it directly and cast each
 * element to Fragment.
 */
package com.lanvedor.space.animated.main.basic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public ArrayList fragments;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

}
