// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, JitPack only, not served by the
// registry): a title strip driven by the ViewPager page events it is given.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
