package app.sticker.util;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.module.game.GameContainerActivity;
import com.lanvedor.space.animated.main.module.profile.view.ProfileFragment;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import ads.core.AdLoadedListener;
import ads.core.AdUnitConfig;
import ads.scar.ScarAdFactory;
import ads.scar.TaskRunnable;
import app.sticker3.StickerRepository;

/**
 * Small screen helpers that keep their screen in value; kind chooses the job: 24 bottom-bar tab
 * switch (MainActivity), 5 rewarded-ad reward (GameContainerActivity), 12 profile pack list
 * (ProfileFragment), 8 keeps a loaded SCAR rewarded loader (TaskRunnable); 2 and 3 only carry the
 * screen (CreateStickerActivity, EmojiDialog). As a continuation's completion, value is the
 * TaskCompletionSource that gets the outcome.
 */
public final class StickerTaskHelper implements OnTabSelectListener, OnUserEarnedRewardListener, AdLoadedListener {
    public Object value;
    public final int kind;

    public StickerTaskHelper(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public StickerTaskHelper(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public void onTabSelected(int tabId) {
        ((MainActivity) value).viewPager.setCurrentItem(tabId == R.id.tab_sticker ? 0 : 1);
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        ((GameContainerActivity) value).rewardEarned = true;
    }

    @Override
    public void onAdLoaded() {
        TaskRunnable task = (TaskRunnable) value;
        ((ScarAdFactory) task.target).cache.put(((AdUnitConfig) task.secondary).key, task.primary);
    }

    public void setResult(Object result) {
        ((TaskCompletionSource) value).setResult(result);
    }

    public void cancelTask() {
        ((TaskCompletionSource) value).trySetException(new CancellationException());
    }

    public void setException(Exception exception) {
        ((TaskCompletionSource) value).setException(exception);
    }

    /** Reloads the saved packs and the downloaded-sticker count into the profile list. */
    public void refreshProfile() {
        ProfileFragment fragment = (ProfileFragment) value;
        ArrayList packs = new ArrayList();
        try {
            packs.addAll(StickerRepository.getInstance().getAllPacks());
        } catch (Exception ignored) {
        }
        fragment.profileAdapter.packCountText = "" + packs.size();
        fragment.profileAdapter.stickerCountText =
                "" + StickerRepository.getInstance().getCacheInfo("download_sticker").size();
        fragment.updateList(packs);
    }
}
