/*
 * Turns a grid into one with its own D-pad navigation and a draw order that puts the focused item
 * on top. onKeyDown turns a key into a target adapter position and hands it to scrollItemIntoView.
 * That method selects the item at once if its child is fully visible, or installs a
 * ScrollAdjustListener first when it is partly off-screen. A position with no laid-out child falls
 * back to the parent's key handling. getChildDrawingOrder swaps the selected child with the last
 * one so it draws over its neighbours, and the first focus request is refused until a flag lets
 * later ones through.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.list.AnimationGridView;

public class CustomGridView extends AnimationGridView {
    private static final Logger LOG =  Logger.getLogger(CustomGridView.class);
    /**
     * Only stored and returned in this class.
     */
    private boolean scrollAnimationEnabled = false;
    /**
     * While true, onKeyDown consumes every key without moving the selection.
     */
    boolean keyBlocked = false;
    /**
     * False until the first focus request is refused; see requestFocus.
     */
    private boolean focusRequested = false;
    private View targetView = null;

    public CustomGridView(Context context) {
        super(context);
        // Without this flag the framework ignores getChildDrawingOrder.
        setChildrenDrawingOrderEnabled(true);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Returns false only when the position has no laid-out child, which sends the key back to the
     * parent grid.
     */
    private boolean scrollItemIntoView(AbsListView listView, int position, boolean isFromTop) {
        this.targetView = getChildAtPosition(position);
        if (this.targetView == null) {
            return false;
        }
        // An item at the very top, or lying wholly between 0 and the grid height, is selected
        // without installing a scroll listener.
        if (this.targetView.getTop() == 0) {
            setSelection(position);
            return true;
        }
        if ((this.targetView.getTop() > 0) && (this.targetView.getBottom() <= getHeight())) {
            setSelection(position);
            return true;
        }
        // From here on the item is partly off-screen: a ScrollAdjustListener for this position and
        // direction replaces any earlier scroll listener.
        setOnScrollListener(new ScrollAdjustListener(this, position, isFromTop));
        // For AutoZoomItemView the arithmetic matches the branch below, but it uses the item's
        // getViewHeight and getViewWidth instead of its laid-out height and width.
        if (this.targetView instanceof AutoZoomItemView) {
            AutoZoomItemView listItem = (AutoZoomItemView) this.targetView;
            View fakeView = new AutoZoomItemView(getContext());
            int top = listView.getHeight();
            int changHeight = 0;
            if (listItem.getTop() > 0) {
                changHeight = listItem.getTop();
            } else {
                top = 0 + listItem.getViewHeight();
            }
            if (listItem.getBottom() < listView.getHeight()) {
                if (top <= listItem.getBottom()) {
                    listItem.getBottom();
                }
            } else {
                changHeight = top - listItem.getHeight();
            }
            fakeView.setTop(changHeight);
            fakeView.setBottom(changHeight + listItem.getViewHeight());
            fakeView.setLeft(listItem.getLeft());
            fakeView.setRight(listItem.getLeft() + listItem.getViewWidth());
        } else {
            View fakeView = new View(getContext());
            // Derives a vertical span for the item. Example: grid height 600, item top 500, bottom
            // 700, height 200. changeHeight starts at 500 and top at 600; the bottom reaches past
            // 600, so changeHeight becomes 600 - 200 = 400, giving the span 400..600.
            int top = listView.getHeight();
            int changeHeight = 0;
            if (this.targetView.getTop() > 0) {
                changeHeight = this.targetView.getTop();
            } else {
                top = 0 + this.targetView.getHeight();
            }
            if (this.targetView.getBottom() < listView.getHeight()) {
                if (top <= this.targetView.getBottom()) {
                    top = this.targetView.getBottom();
                }
            } else {
                changeHeight = top - this.targetView.getHeight();
            }
            fakeView.setTop(changeHeight);
            fakeView.setBottom(top);
            fakeView.setLeft(this.targetView.getLeft());
            fakeView.setRight(this.targetView.getRight());
        }
        // Every case with a laid-out child ends by selecting the position and returning true.
        setSelection(position);
        return true;
    }

    /**
     * Maps an adapter position to a child index by its offset from the first visible position;
     * positions outside the laid-out range return null.
     */
    public View getChildAtPosition(int position) {
        int i = getChildCount();
        int j = getFirstVisiblePosition();
        for (int k = 0; k < i; k++) {
            if (j + k == position) {
                return getChildAt(k);
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The selected child is drawn last and the last child takes its slot. Example: 5 children,
        // first visible 10, selected 12 gives focusIdx 2, so step 4 draws child 2 and step 2 draws
        // child 4. With no selection, or one outside the visible range, the order is unchanged.
        int focusIdx = getSelectedItemPosition() - getFirstVisiblePosition();
        if ((focusIdx >= 0) && (i == childCount - 1)) {
            if (focusIdx <= i) {
                return focusIdx;
            }
        } else if (i == focusIdx) {
            return childCount - 1;
        }
        return i;
    }

    public boolean getScrollAnimationEnabled() {
        return this.scrollAnimationEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!this.keyBlocked) {
            int num = getNumColumns();
            int position = -1;
            // Calls getAdapter() on every key, so an adapter must be set before keys arrive.
            int allItemCount = getAdapter().getCount();
            boolean isTopScroll = false;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    position = getSelectedItemPosition() - num;
                    isTopScroll = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    int row = 0;
                    int nextRow = 0;
                    // Row count rounded up: 10 items in 4 columns gives 3 rows.
                    if (allItemCount % num == 0) {
                        row = allItemCount / num;
                    } else {
                        row = allItemCount / num + 1;
                    }
                    // nextRow is the 1-based row of the current item (position 5 with 4 columns: 6
                    // / 4 rounded up = row 2), and it stays 0 for the last item. Down moves only
                    // while that row is before the last row. A target past the end clamps to the
                    // last item: from 7, 11 becomes 9.
                    if (getSelectedItemPosition() + 1 < allItemCount) {
                        if ((getSelectedItemPosition() + 1) % num == 0) {
                            nextRow = (getSelectedItemPosition() + 1) / num;
                        } else {
                            nextRow = (getSelectedItemPosition() + 1) / num + 1;
                        }
                    }
                    if ((nextRow < row)) {
                        position = getSelectedItemPosition() + num;
                        if (position >= allItemCount) {
                            position = allItemCount - 1;
                        }
                    }
                    isTopScroll = false;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left and right step by one adapter position, so they cross row ends: with 4
                    // columns, left from position 4 lands on 3.
                    position = getSelectedItemPosition() - 1;
                    isTopScroll = false;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    position = getSelectedItemPosition() + 1;
                    isTopScroll = false;
                    break;
                default:
                    break;
            }
            // Unhandled keys leave position at -1, so they go to the parent like any target
            // outside the adapter.
            if ((position < 0) || (position >= allItemCount)) {
                return super.onKeyDown(keyCode, event);
            }
            if (!scrollItemIntoView(this, position, isTopScroll)) {
                return super.onKeyDown(keyCode, event);
            }
        }
        return true;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * The first request is refused with false and only sets the flag; every later request goes to
     * the parent.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (this.focusRequested) {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
        this.focusRequested = true;
        return false;
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * true lets the next focus request through at once; false makes requestFocus refuse the next
     * one again.
     */
    public void setFocusEnable(boolean enabled) {
        this.focusRequested = enabled;
    }

    public void setScrollAnimationEnabled(boolean enabled) {
        this.scrollAnimationEnabled = enabled;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
    }
}
