package app.sticker2;

import androidx.fragment.app.FragmentActivity;

import com.lanvedor.space.animated.main.bean.TitleInfo;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * The listener is stored as Object and cast back to TitleSelectListener on click. Titles start
 * empty.
 */
public final class TitlePagerAdapter extends CommonNavigatorAdapter {

    public final FragmentActivity activity;
    public final Object listener;

    public final ArrayList<TitleInfo> titles = new ArrayList<>();

    public TitlePagerAdapter(FragmentActivity activity, TitleSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
