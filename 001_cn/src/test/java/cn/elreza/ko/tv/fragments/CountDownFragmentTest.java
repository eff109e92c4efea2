package cn.elreza.ko.tv.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.elreza.ko.core.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CountDownFragmentTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @After
    public void tearDown() {
        Hosting.releaseImages();
    }

    /** The drawables of a NumberView's digits, as resource ids. */
    private static String digits(View root, int id) {
        ViewGroup number = (ViewGroup) root.findViewById(id);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < number.getChildCount(); i++) {
            Drawable d = ((ImageView) ((ViewGroup) number.getChildAt(i)).getChildAt(0)).getDrawable();
            out.append(shadowOf(d).getCreatedFromResId()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void countdownShowsTwoDigitTimesThenDashesAndIgnoresCallsWithoutItsView() {
        Hosting.offlineImages(activity);
        CountDownFragment fragment = Hosting.add(activity, new CountDownFragment());
        View root = fragment.getView();
        // The opening hours stay hidden for now.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.battle_hall_count_down_timer_open_time_tv).getVisibility());

        fragment.setDisplayedTime(1, 2, 35);
        int big0 = R.drawable.ko_vs_ico_number_big_white_0;
        assertEquals(big0 + " " + R.drawable.ko_vs_ico_number_big_white_1, digits(root, R.id.battle_hall_count_down_timer_hour_tv));
        assertEquals(R.drawable.ko_vs_ico_number_big_white_3 + " " + R.drawable.ko_vs_ico_number_big_white_5,
                digits(root, R.id.battle_hall_count_down_timer_second_tv));

        fragment.startCountDown();
        int dash = R.drawable.ko_vs_ico_number_big_white_dash;
        assertEquals(dash + " " + dash, digits(root, R.id.battle_hall_count_down_timer_minute_tv));
        // After the dashes a zero shows as digits, and the dashes come back.
        fragment.setDisplayedTime(0, 0, 9);
        assertEquals(big0 + " " + big0, digits(root, R.id.battle_hall_count_down_timer_minute_tv));
        // A negative value shows its minus as the dash.
        fragment.setDisplayedTime(0, 0, -5);
        assertEquals(dash + " " + R.drawable.ko_vs_ico_number_big_white_5, digits(root, R.id.battle_hall_count_down_timer_second_tv));
        fragment.startCountDown();

        activity.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        fragment.setDisplayedTime(3, 4, 5);
        fragment.startCountDown();
        assertEquals(dash + " " + dash, digits(root, R.id.battle_hall_count_down_timer_minute_tv));
    }
}
