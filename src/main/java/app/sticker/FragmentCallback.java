package app.sticker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.edit.MaskPicFragment;
import com.lanvedor.space.animated.main.module.search.MySearchActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import jb.e0;

/**
 * A callback that acts on its owner, chosen by kind: 27 a failed sticker page (owner: the page
 * callback), 4 a background colour for the sticker editor, 13 load-more of the function search;
 * other kinds (3, 17) only carry the owner.
 */
public final class FragmentCallback implements OnFailureListener, ColorSelectListener, OnLoadMoreListener {
    public final Object owner;
    public final int kind;

    public FragmentCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (kind == 27) {
            ((e0) owner).m();
        }
    }

    @Override
    public void onColorSelected(int color) {
        View mask = ((MaskPicFragment) owner).maskImageView;
        mask.setBackgroundColor(color == R.color.cleanrColor ? 0 : ContextCompat.getColor(mask.getContext(), color));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        MySearchActivity activity = (MySearchActivity) owner;
        MySearchActivity.search(activity, activity.searchView.getQuery().toString(), true);
    }
}
