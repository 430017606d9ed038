/*
 * Supplies a CommonNavigator with one text tab per entry in titles and a line indicator
 * underneath. Tabs use the main text color normally and the select color when chosen, and the
 * indicator uses the select color too. Each tab gets a TitleClickListener with its own index,
 * which reports taps to the listener given to the constructor.
 */
package app.sticker2;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lanvedor.space.animated.R;

import com.lanvedor.space.animated.main.bean.TitleInfo;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class TitlePagerAdapter extends CommonNavigatorAdapter {

    public final FragmentActivity activity;
    /**
     * The listener is stored as an Object, and TitleClickListener casts it back to
     * TitleSelectListener.
     */
    public final Object listener;

    /**
     * Callers fill this list. getCount reads its size each time, and each tab reads its own entry
     * when the tab view is built.
     */
    public final ArrayList<TitleInfo> titles = new ArrayList<>();

    public TitlePagerAdapter(FragmentActivity activity, TitleSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(titles.get(index).getTitle());
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_main_text));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_main_text_select));
        titleView.setOnClickListener(new TitleClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(ContextCompat.getColor(context, R.color.color_main_text_select));
        return indicator;
    }
}
