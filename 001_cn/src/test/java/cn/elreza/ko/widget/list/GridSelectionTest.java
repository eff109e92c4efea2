package cn.elreza.ko.widget.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.widget.R;
import cn.elreza.ko.widget.list.anim.GridAnimationProcessor;
import cn.elreza.ko.widget.list.listener.ItemSelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class GridSelectionTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Ten 200x100 items, each with a 100x60 image at (50, 20). */
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return 10;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout item = new FrameLayout(activity);
            item.setLayoutParams(new AbsListView.LayoutParams(200, 100));
            ImageView image = new ImageView(activity);
            image.setId(R.id.widget_loading_image);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 60);
            lp.leftMargin = 50;
            lp.topMargin = 20;
            item.addView(image, lp);
            return item;
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void key(GridView grid, int keyCode) {
        grid.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
    }

    private View show(GridView grid) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        Button above = new Button(activity);
        root.addView(above, new LinearLayout.LayoutParams(200, 80));
        grid.setNumColumns(4);
        grid.setColumnWidth(200);
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(900, 400));
        activity.setContentView(root);
        idle();
        grid.requestFocusFromTouch();
        idle();
        return above;
    }

    @Test
    public void keysMoveTheSelectionRowByRowAndZoomIt() {
        AnimationGridView grid = new AnimationGridView(activity);
        grid.setAnimationProcessor(new GridAnimationProcessor());
        View above = show(grid);

        key(grid, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(grid, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(6, grid.getSelectedItemPosition());
        // 6 + 4 is past the end, but a row below exists: the last item is taken
        key(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(9, grid.getSelectedItemPosition());
        assertEquals(1.1f, grid.getSelectedView().getScaleX(), 0.01f);
        assertEquals(1f, grid.getChildAt(6).getScaleX(), 0.01f);
        // column 0 keeps the selection on the left; row 0 hands focus up
        key(grid, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(8, grid.getSelectedItemPosition());
        key(grid, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(8, grid.getSelectedItemPosition());
        key(grid, KeyEvent.KEYCODE_DPAD_UP);
        key(grid, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, grid.getSelectedItemPosition());
        key(grid, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(above.hasFocus());
    }

    @Test
    public void frameSurroundsTheSelectedItemsImage() {
        FocusedGridView grid = new FocusedGridView(activity);
        grid.setFocusViewId(R.id.widget_loading_image);
        grid.focusHelper.setFocusDrawable(new InsetDrawable(new ColorDrawable(Color.RED), 8));
        grid.setFocusScale(1.2f, 1.2f);
        final int[] selected = {-1};
        grid.setOnItemSelectedListener(new ItemSelectedListener() {
            public void onItemSelected(View parent, int position, boolean hasFocus, View focusView) {
                selected[0] = position;
            }
        });
        show(grid);
        grid.setSelection(1);
        idle();

        View item = grid.getChildAt(1);
        assertEquals(1, selected[0]);
        assertSame(item, grid.focusHelper.getTargetView());
        Rect image = new Rect(item.getLeft() + 50, item.getTop() + 20, item.getLeft() + 150, item.getTop() + 80);
        // unscaled: the image plus the drawable's 8 px padding
        Rect frame = grid.focusHelper.getDstRect(false);
        assertEquals(new Rect(image.left - 8, image.top - 8, image.right + 8, image.bottom + 8), frame);
        // scaled 1.2 about the item's centre: 120 + 16 wide, 72 + 16 high
        Rect scaled = grid.focusHelper.getDstRectBeforeScale(false);
        assertEquals(136, scaled.width());
        assertEquals(88, scaled.height());
        assertEquals(image.centerX(), scaled.centerX(), 1);
        assertFalse(grid.isAnimating());
    }
}
