/*
 * Hosts the steps of creating a sticker in one container, starting with ChoisePicFragment. The
 * picture, cut and mask fragments are kept in fields and created on first use, by onCreate or by
 * the other steps, so moving back and forth reuses the same instances. switchFragment swaps the
 * shown step and records it as currentFragment.
 */
package com.lanvedor.space.animated.main.module.edit;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.basic.BaseActivity;

import app.callback2.ActionHandler;

import app.sticker.util.StickerTaskHelper;

import app.sticker.FragmentCallback;

public class CreateStickerActivity extends BaseActivity {
    public final ActionHandler activityHolder = new ActionHandler(this, 2);
    public Fragment currentFragment;
    public ViewGroup rootContainer;
    public ChoisePicFragment choisePicFragment;
    public CutePicFragment cutePicFragment;
    public MaskPicFragment maskPicFragment;
    public final StickerTaskHelper resultCallback = new StickerTaskHelper(this, 2);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_sticker_layout);
        setupWindow();
        this.rootContainer = findViewById(R.id.root_container);
        this.choisePicFragment = new ChoisePicFragment();
        this.choisePicFragment.pickListener = new FragmentCallback(this, 3);
        switchFragment(this.choisePicFragment);
    }

    public final void switchFragment(Fragment fragment) {
        try {
            // An already added fragment only becomes current; no transaction is made.
            if (fragment != null && fragment.isAdded()) {
                this.currentFragment = fragment;
                return;
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            // Example: with ChoisePicFragment current and a not yet added CutePicFragment, the
            // first is removed and the second added in one commit, so only one step sits in the
            // container at a time.
            if (fragment != null && this.currentFragment != null && fragment != this.currentFragment && !fragment.isAdded()) {
                beginTransaction.remove(this.currentFragment).add(R.id.root_container, fragment).commitAllowingStateLoss();
            } else if (fragment != null && !fragment.isAdded()) {
                beginTransaction.add(R.id.root_container, fragment).commitAllowingStateLoss();
            }
            this.currentFragment = fragment;
            // Runs the commit at once so the new fragment's view exists when this method returns.
            supportFragmentManager.executePendingTransactions();
        } catch (Exception e) {
        }
    }
}
