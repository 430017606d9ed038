/*
 * Animation callback that sets the fragment's shakeDisabled flag to true while an animation runs
 * and back to false when it ends; repeats leave the flag unchanged.
 */
package app.edit.dialog;

import android.view.animation.Animation;

import com.lanvedor.space.animated.main.module.edit.MaskPicFragment;

public final class AnimationStateListener implements Animation.AnimationListener {

    /**
     * Fragment whose flag is toggled; fixed at construction.
     */
    public final MaskPicFragment fragment;

    public AnimationStateListener(MaskPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.fragment.shakeDisabled = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // No operation needed for repeat
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.fragment.shakeDisabled = true;
    }
}
