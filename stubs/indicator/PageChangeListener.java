// Stands in for the page listener MagicIndicator's ViewPagerHelper.bind adds to a ViewPager, as named
// here (indicator.PageChangeListener): it passes each page event to the indicator.
package indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final MagicIndicator indicator;

    public PageChangeListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }
}
