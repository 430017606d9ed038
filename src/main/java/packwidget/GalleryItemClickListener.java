/*
 * On a tap, the CreateStickerActivity is reached through the adapter's picFragment and its
 * pickListener owner. Its CutePicFragment is reused or created. The fragment gets the picture path
 * and the activity's holder, and the activity switches to it.
 */
package packwidget;

import android.view.View;

import com.lanvedor.space.animated.main.module.edit.CreateStickerActivity;
import com.lanvedor.space.animated.main.module.edit.CutePicFragment;
import com.lanvedor.space.animated.main.module.pack.view.widget.GalleryImageAdapter;

/** A picked gallery picture goes to the cut-out step of the sticker editor. */
public final class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryImageAdapter adapter;
    public final String path;
    public final int position;

    public GalleryItemClickListener(GalleryImageAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast fails unless pickListener.owner holds a CreateStickerActivity.
        CreateStickerActivity activity = (CreateStickerActivity) adapter.picFragment.pickListener.owner;
        // Created once and kept on the activity, so later picks reuse the same fragment and only
        // overwrite its path.
        if (activity.cutePicFragment == null) {
            activity.cutePicFragment = new CutePicFragment();
        }
        activity.cutePicFragment.imagePath = path;
        // Both fields are set before switchFragment runs.
        activity.cutePicFragment.host = activity.activityHolder;
        activity.switchFragment(activity.cutePicFragment);
    }
}
