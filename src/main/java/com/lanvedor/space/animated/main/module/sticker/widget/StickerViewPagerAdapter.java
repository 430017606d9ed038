/*
 * Builds one pager fragment per tab title and serves them to a FragmentStatePagerAdapter.
 * setTitles turns TitleInfo entries into fragments carrying arguments, appends them to fragments
 * and refreshes the pager; getCount and getItem read that list.
 */
package com.lanvedor.space.animated.main.module.sticker.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvedor.space.animated.main.bean.TitleInfo;
import com.lanvedor.space.animated.main.module.sticker.StickerFragment;
import com.lanvedor.space.animated.main.module.sticker.TelegramStickerFragment;

import java.util.ArrayList;

public class StickerViewPagerAdapter extends FragmentStatePagerAdapter {
  public final ArrayList fragments = new ArrayList<>();

  public StickerViewPagerAdapter(@NonNull FragmentManager fm) {
    // With this behavior only the shown page's fragment is resumed; the others stop at started.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setTitles(final ArrayList titles) {
    // A null list is ignored, and an empty one still triggers a refresh. Fragments are appended,
    // not replacing earlier ones.
    if(titles == null)
      return;
    for(Object object : titles) {
      TitleInfo titleInfo = (TitleInfo) object;
      Fragment stickerFragment;
      // A title equal to this literal gets a TelegramStickerFragment and any other title a
      // StickerFragment; both get the same three argument keys.
      if("Telegram".equals(titleInfo.title)) {
        stickerFragment = new TelegramStickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title_key", titleInfo.getTitle());
        bundle.putString("id_key", titleInfo.getId());
        bundle.putStringArrayList("subtags_key", titleInfo.getSubTags());
        stickerFragment.setArguments(bundle);
      } else {
        stickerFragment = new StickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title_key", titleInfo.getTitle());
        bundle.putString("id_key", titleInfo.getId());
        bundle.putStringArrayList("subtags_key", titleInfo.getSubTags());
        stickerFragment.setArguments(bundle);
      }
      fragments.add(stickerFragment);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return (Fragment) fragments.get(position);
  }
}
