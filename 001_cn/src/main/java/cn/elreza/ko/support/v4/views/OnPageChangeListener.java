package cn.elreza.ko.support.v4.views;

/**
 * Hears a ViewPager's page changes.
 */
public interface OnPageChangeListener {
    /**
     * While the pages move: position is the page at the left edge, positionOffset the part of it
     * scrolled out (0 to 1) and positionOffsetPixels the same in pixels.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * @param state ViewPager.SCROLL_STATE_IDLE (0) or SCROLL_STATE_SETTLING (2)
     */
    void onPageScrollStateChanged(int state);
}
