/*
 * Feeds a pager with the Fragment objects its owner puts into the public list, in list order.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the page on screen is resumed, while pages off
 * screen can be destroyed with their state saved.
 */
package com.lanvedor.space.animated.main.module.pack.view.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CreatePackAdapter extends FragmentStatePagerAdapter {

    public final ArrayList fragments = new ArrayList();

    public CreatePackAdapter(FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public int getCount() {
        return fragments.size();
    }

    public Fragment getItem(int i) {
        return (Fragment) fragments.get(i);
    }
}
