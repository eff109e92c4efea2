/*
 * Builds the battle hall screen for game ids 100011 and 101923. createHallView picks a
 * BackgroundConfig for the id and inflates its layout. It then sets the view pager's offscreen
 * limit, puts in a 300 ms page scroller and loads the background image. getHallPageCount and
 * createPage give the number of pages and the fragment for each position. The other getters map
 * the same two ids to file names. Any other id gets the defaults: 0 pages, a null fragment, an
 * empty name or a plain BackgroundConfig.
 */
package cn.elreza.ko.tv.misc;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.support.v4.views.ViewPager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app2.BackgroundConfig;
import cn.elreza.ko.tv.fragments.BattleHallBaseFragment;
import cn.elreza.ko.tv.fragments.BattleHallFragment2;
import cn.elreza.ko.tv.fragments.BattleHallMainFragment;
import cn.elreza.ko.tv.fragments.DailyRankingFragment;
import cn.elreza.ko.tv.fragments.DailyRankingFragment2;
import cn.elreza.ko.tv.fragments.TitledDailyRankingFragment;
import cn.elreza.ko.tv.fragments.TopRankingFragment;
import cn.elreza.ko.tv.views.PartOfPictureImageView;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.scroller.FixedSpeedScroller;

import java.lang.reflect.Field;

/**
 * BattleHallHelper. <br>
 * Helper for the battle hall.
 * 
 */
public class BattleHallHelper {

    /**
     * the Constant LOG.
     */
    private static final Logger LOG = Logger.getLogger(BattleHallHelper.class);

    /**
     * get Hall page Count.
     * 
     * @param gameId
     *            the game id
     * 
     * @return the hall OffscreenPageLimit
     */
    public static int getHallPageCount(int gameId) {
        int result;
        // Must agree with createPage. 100011 has fragments for positions 0 to 4 and 101923 for
        // positions 0 to 2, so a larger count here would reach positions that return null.
        switch (gameId) {
            /** VS KOF. main */
            case 100011:
                result = 5;
                break;

            /** 101923 - vs sanguo */
            case 101923:
                result = 3;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * create a page.
     * 
     * @param gameId
     *            the game id
     * 
     * @param position
     *            the position
     * @return the fragment
     */
    public static Fragment createPage(int gameId, int position) {
        // A negative position throws. A position past the last page of a known game, or any
        // position of an unknown id, falls through and returns null.
        if (position < 0) {
            throw new IllegalArgumentException();
        }
        Fragment fragment = null;
        /** VS KOF. main */
        if (gameId == 100011) {
            switch (position) {
                case 0:
                    // Only the first page differs between the two games. 100011 uses
                    // BattleHallFragment2 and 101923 uses BattleHallMainFragment, and both go
                    // through BattleHallBaseFragment with the class to create.
                    fragment = BattleHallBaseFragment.createInstance(gameId, BattleHallFragment2.class);
                    break;
                case 1:
                    // The trailing number passed to create equals the page position: 1 here and 3
                    // for TopRankingFragment.
                    fragment = DailyRankingFragment.create(gameId, DailyRankingFragment.class, 1);
                    break;
                case 2:
                    fragment = DailyRankingFragment2.newInstance(gameId, DailyRankingFragment2.class);
                    break;
                case 3:
                    fragment = TopRankingFragment.create(gameId, TopRankingFragment.class, 3);
                    break;
                case 4:
                    fragment = TitledDailyRankingFragment.newInstance(gameId, TitledDailyRankingFragment.class);
                    break;
                default:
                    fragment = null;
                    break;
            }
        } else if (gameId == 101923) {
            switch (position) {
                case 0:
                    fragment = BattleHallBaseFragment.createInstance(gameId, BattleHallMainFragment.class);
                    break;
                case 1:
                    fragment = DailyRankingFragment.create(gameId, DailyRankingFragment.class, 1);
                    break;
                case 2:
                    fragment = DailyRankingFragment2.newInstance(gameId, DailyRankingFragment2.class);
                    break;
                default:
                    fragment = null;
                    break;
            }
        }
        return fragment;
    }

    /**
     * 创建Hall.
     * 
     * @param activity
     *            activity
     * @param gameId
     *            the game id
     * 
     * @return hall view
     */
    public static View createHallView(KoCoreBaseActivity activity, int gameId) {
        if (activity == null) {
            throw new IllegalArgumentException();
        }
        View view;
        BackgroundConfig backgroundConfig;
        // An unknown id gets a default BackgroundConfig instead of null, because inflateHall
        // throws on a null config.
        if (100011 == gameId) {
            backgroundConfig = BackgroundConfig.createMainBackground();
        } else if (101923 == gameId) {
            backgroundConfig = BackgroundConfig.createSanguoBackground();
        } else {
            backgroundConfig = new BackgroundConfig();
        }
        view = inflateHall(activity, backgroundConfig);
        return view;
    }

    /**
     * inflate hall view. <br>
     * 
     * @param activity
     *            activity
     * 
     * @param backgroundConfig
     *            the backgroundConfig
     * 
     * @return view
     */
    private static View inflateHall(KoCoreBaseActivity activity, BackgroundConfig backgroundConfig) {
        if (activity == null || backgroundConfig == null) {
            throw new IllegalArgumentException();
        }

        // The view is inflated without a parent, so the caller attaches the returned view. The
        // layout named by the config must contain battle_hall_bg and battle_hall_viewpager, since
        // both are cast and used directly.
        View view = LayoutInflater.from(activity).inflate(backgroundConfig.layout, null, false);
        PartOfPictureImageView partOfPictureImageView = (PartOfPictureImageView) view
                .findViewById(R.id.battle_hall_bg);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.battle_hall_viewpager);

        // 设置缓存页面个数，根据不同的大厅不同
        viewPager.setOffscreenPageLimit(backgroundConfig.mode);
        // 设置支持滚动速度减慢
        setPagerScroller(activity, viewPager, 300);

        // ResourceLoader turns the config's image into a uri string before ImageLoader shows it in
        // the background view.
        String bgUrl = ResourceLoader.getUriString(backgroundConfig.image);
        ImageLoader.getInstance().displayImage(bgUrl, partOfPictureImageView);
        return view;
    }

    /**
     * set Pager Scroller. <br>
     * 
     * @param context
     *            the activity
     * @param viewPager
     *            the tab viewPager
     * @param duration
     *            the scroll duration
     * @return the success or not
     */
    private static boolean setPagerScroller(Context context, ViewPager viewPager, int duration) {
        boolean result = false;
        try {
            // Reflection sets ViewPager's private field named i to a FixedSpeedScroller. The
            // scroller uses an accelerate-decelerate interpolator and the given duration, which is
            // 300 from inflateHall.
            Field mScroller = ViewPager.class.getDeclaredField("i");
            mScroller.setAccessible(true); // 设置可存取
            FixedSpeedScroller scroller = new FixedSpeedScroller(context, new AccelerateDecelerateInterpolator());
            scroller.setDuration(duration);
            mScroller.set(viewPager, scroller);
            result = true;
        } catch (NoSuchFieldException e) {
            // A missing field, a blocked access or a field type that cannot hold the scroller
            // leaves the pager unchanged and returns false. inflateHall does not check the result.
            result = false;
        } catch (IllegalAccessException e) {
            result = false;
        } catch (IllegalArgumentException e) {
            result = false;
        }
        return result;
    }

    /**
     * Returns the background music file name for a known game id, and an empty string for any
     * other id.
     */
    public static String getBgMusic(int id) {
        String music = "";
        switch (id) {
            case 100011:
                music = "kof97_bg.mp3";
                break;
            case 101923:
                music = "tkdw_bg.mp3";
                break;
            default:
                break;
        }
        return music;
    }

    /**
     * Name prefix of the game's fighter pictures in the resource pack: a fighter's picture is the
     * prefix, its id and ".png".
     */
    public static String getFighterAssets(int id) {
        switch (id) {
            case 100011:
                return "kof97_fighter_";
            case 101923:
                return "tkdw_fighter_";
            default:
                return "";
        }
    }

    /**
     * Returns the background image file name for a known game id, and an empty string for any
     * other id.
     */
    public static String getBgImage(int id) {
        String image = "";
        switch (id) {
            case 100011:
                image = "vs_bg_main.jpg";
                break;
            case 101923:
                image = "vs_bg_main_sanguo.jpg";
                break;
            default:
                break;
        }
        return image;
    }

}
