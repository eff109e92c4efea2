package cn.elreza.ko.support.v4.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import cn.elreza.ko.support.v4.app.FragmentStatePagerAdapter;
import cn.elreza.ko.widget.scroller.FixedSpeedScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class ViewPagerTest {

    /** A page: one focusable button. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new Button(getActivity());
        }
    }

    /** Runs ms of frames; Robolectric lays windows out but does not draw them, so draw here. */
    private static void idle(View view, int ms) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.getRootView().draw(canvas);
        }
    }

    @Test
    public void pagesNearTheCurrentOneAreKeptAndFocusTurnsThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FragmentManager fm = activity.getFragmentManager();
        ViewPager pager = new ViewPager(activity);
        pager.setId(0x7f7f0001);
        activity.setContentView(pager);
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new FragmentStatePagerAdapter(fm) {
            public Fragment getItem(int position) {
                return new Page();
            }

            public int getCount() {
                return 4;
            }
        });
        final List<String> events = new ArrayList<String>();
        CirclePageIndicator indicator = new CirclePageIndicator(activity);
        indicator.setViewPager(pager, 0);
        indicator.setOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                events.add("selected " + position);
            }

            public void onPageScrollStateChanged(int state) {
                events.add("state " + state);
            }
        });
        idle(pager, 100);
        assertNotNull(fm.findFragmentByTag("1"));
        assertNull(fm.findFragmentByTag("2"));

        // a slower scroller swapped in the way the callers do it
        Field scroller = ViewPager.class.getDeclaredField("i");
        scroller.setAccessible(true);
        FixedSpeedScroller slow = new FixedSpeedScroller(activity, new LinearInterpolator());
        slow.setDuration(5000);
        scroller.set(pager, slow);
        pager.setCurrentItem(2);
        idle(pager, 1000);
        int width = pager.getWidth();
        assertTrue(pager.getScrollX() > 0 && pager.getScrollX() < 2 * width);
        idle(pager, 5000);
        assertEquals(2 * width, pager.getScrollX());
        assertEquals("[selected 2, state 2, state 0]", events.toString());
        assertNull(fm.findFragmentByTag("0"));
        assertNotNull(fm.findFragmentByTag("3"));

        fm.findFragmentByTag("3").getView().requestFocus();
        idle(pager, 6000);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3 * width, pager.getScrollX());
    }
}
