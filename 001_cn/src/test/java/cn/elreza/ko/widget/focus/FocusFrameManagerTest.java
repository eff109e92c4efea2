package cn.elreza.ko.widget.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.elreza.ko.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class FocusFrameManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout content = new FrameLayout(activity);

    private View item(int x, int width) {
        Button b = new Button(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, 80);
        lp.leftMargin = x;
        lp.topMargin = 100;
        content.addView(b, lp);
        return b;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The frame surrounds the view by the padding (14 px) on each side. */
    private static void assertFramed(FocusFrameManager manager, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertEquals(at[0] - 14, manager.currentFocusX, 0.5f);
        assertEquals(at[1] - 14, manager.currentFocusY, 0.5f);
        assertEquals(view.getWidth() + 28, manager.currentFocusWidth);
        assertEquals(view.getHeight() + 28, manager.currentFocusHeight);
    }

    @Test
    public void keysMoveTheFrameToTheNavigatorsView() {
        final View left = item(100, 200);
        final View right = item(400, 150);
        final View hidden = item(700, 100);
        hidden.setTag(activity.getString(R.string.ko_no_focus_tag));
        activity.setContentView(content);
        idle();
        final View[] moved = new View[1];
        FocusFrameManager manager = new FocusFrameManager(activity, R.drawable.ko_vs_ico_loading1, new FocusNavigator() {
            public View getNextFocusView(View current, KeyEvent event) {
                return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT ? (current == left ? right : hidden) : null;
            }

            public View getDefaultFocusView() {
                return left;
            }
        });
        manager.setFocusStateListener(new FocusStateListener() {
            public void onFocusMoveStart(View focusOldView, View focusNewView) {
            }

            public void onFocusMoveEnd(View focusOldView, View focusNewView) {
                moved[0] = focusOldView;
            }
        });
        manager.attach();
        manager.moveToFocusedChild();
        idle();
        assertFramed(manager, left);

        // only a released D-pad key with a next view moves the frame
        assertFalse(manager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertFalse(manager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertFalse(manager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
        assertTrue(manager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT)));
        idle();
        assertFramed(manager, right);
        assertSame(right, moved[0]);
        assertEquals(View.VISIBLE, manager.floatFocusView.getVisibility());

        // a view tagged "no focus" takes the focus but hides the frame
        assertTrue(manager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT)));
        idle();
        assertEquals(View.INVISIBLE, manager.floatFocusView.getVisibility());
        assertSame(hidden, manager.currentFocusView);
    }

    @Test
    public void focusChangeMovesTheFrameOnceTheViewHasASize() {
        View first = item(100, 200);
        View late = item(400, 0);
        activity.setContentView(content);
        idle();
        FocusFrameManager manager = new FocusFrameManager(content, R.drawable.ko_vs_ico_loading1, null);
        manager.attach();
        first.requestFocus();
        idle();
        assertFramed(manager, first);

        // no size yet: the frame waits for the layout that gives it one
        late.requestFocus();
        idle();
        assertFramed(manager, first);
        late.getLayoutParams().width = 120;
        late.requestLayout();
        idle();
        assertFramed(manager, late);
    }
}
