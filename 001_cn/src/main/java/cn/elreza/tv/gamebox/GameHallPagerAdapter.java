/*
 * Supplies the battle hall pager with pageCount fragment pages for one tab type, and turns the
 * activity's focus manager off while pages move. getItem first looks in the FragmentManager for a
 * fragment tagged with the page index, and only otherwise asks BattleHallHelper to build one.
 */
package cn.elreza.tv.gamebox;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Parcelable;

import cn.elreza.ko.support.v4.app.FragmentStatePagerAdapter;
import cn.elreza.ko.support.v4.views.OnPageChangeListener;
import cn.elreza.ko.tv.misc.BattleHallHelper;

class GameHallPagerAdapter extends FragmentStatePagerAdapter
        implements OnPageChangeListener {

    private  int tabType;
    /**
     * The 5 is overwritten by the constructor, so the count passed in is what getCount reports.
     */
    private int pageCount = 5;
    private FragmentManager fragmentManager;

    public GameHallPagerAdapter(BattleHallActivity activity, FragmentManager fm, int tabType, int pageCount) {
        super(fm);
        this.activity = activity;
        this.tabType = tabType;
        this.pageCount = pageCount;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        BattleHallActivity.LOG.debug("GameHallPagerAdapter getItem " + position);

        // 优先复用已存在的Fragment
        Fragment tag = fragmentManager.findFragmentByTag(String.valueOf(position));
        // The tag is the index as text, so page 3 reuses a fragment tagged "3" when one exists.
        if (tag != null) {
            return tag;
        }
        return BattleHallHelper.createPage(tabType, position);
    }

    @Override
    public Parcelable saveState() {
        BattleHallActivity.LOG.debug("saveState()");
        return super.saveState();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        BattleHallActivity.LOG.debug("PageChangeListener.onPageScrolled position " + position + ", positionOffset " + positionOffset + ", " + positionOffsetPixels);
        // This runs on each scroll step, so focus stays off for the whole move until state 0 in
        // onPageScrollStateChanged turns it back on.
        activity.focusManager.setFocusEnabled(false);

    }

    @Override
    public void onPageSelected(int position) {
        BattleHallActivity.LOG.debug("PageChangeListener.onPageSelected position " + position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        BattleHallActivity.LOG.debug("PageChangeListener.onPageScrollStateChanged state " + state);
        // Any other state value leaves the focus setting unchanged.
        if (state == 0) {
            activity.focusManager.setFocusEnabled(true);
        } else if (state == 2) {
            activity.focusManager.setFocusEnabled(false);
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    final BattleHallActivity activity;
}
