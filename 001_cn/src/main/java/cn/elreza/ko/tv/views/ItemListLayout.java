/*
 * A LinearLayout that tracks one selected child index and reports selection changes and clicks to
 * two listeners. D-pad left and right move the index with wraparound and notify the selection
 * listener, while center fires the click listener. A touch sets the index to the child under the
 * point, and a child gaining focus selects that child through selectView. Each added child gets
 * focusListener as its focus listener, and each removed child has it cleared.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.elreza.ko.log.Logger;

public class ItemListLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
    private static final Logger logger = Logger.getLogger(ItemListLayout.class);

    private ChildFocusListener focusListener;

    private OnItemClickListener itemClickListener;

    private OnItemSelectedListener itemSelectedListener;

    private int selectedIndex;

    public ItemListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hit test in this layout's coordinates against each child's bounds, edges included; the first
     * match wins, and a point over no child gives 0.
     */
    private int indexAt(float x, float y) {
        int chidlCount = getChildCount();
        for (int i = 0; i < chidlCount; i++) {
            View target = getChildAt(i);
            float fromX = target.getX();
            float fromY = target.getY();
            int width = target.getWidth();
            int height = target.getHeight();
            if (x >= fromX && x <= fromX + width && y >= fromY && y <= fromY + height) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Does nothing without a child at selectedIndex; the listener receives that child's id.
     */
    private void performItemClick() {
        if (itemClickListener != null && getSelectedItemView() != null) {
            View view = getChildAt(selectedIndex);
            itemClickListener.onItemClick(view, selectedIndex, view.getId());
        }
    }

    /**
     * Does nothing without a child at selectedIndex. Passes this layout's current focus state.
     */
    public void notifyItemSelected() {
        if (itemSelectedListener != null && getSelectedItemView() != null) {
            View view = getChildAt(selectedIndex);
            itemSelectedListener.onItemSelected(view, selectedIndex, view.getId(), hasFocus());
        }
    }

    /**
     * Reached from child focus changes, so the listener always gets hasFocus true; the index comes
     * from indexOfChild.
     */
    protected void selectView(View view) {
        selectedIndex = indexOfChild(view);
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(view, selectedIndex, view.getId(), true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        logger.debug("dispatchKeyEvent: ");
        // On key down, left and right move the index with wraparound: with 4 children, left from 0
        // goes to 3 and right from 3 goes to 0. Both then fall through to the superclass, so
        // normal focus handling still runs.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(selectedIndex > 0){
                        selectedIndex--;
                    }else{
                        selectedIndex = getChildCount() - 1;
                    }
                    notifyItemSelected();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(selectedIndex < getChildCount() - 1){
                        selectedIndex++;
                    }else{
                        selectedIndex = 0;
                    }
                    notifyItemSelected();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    performItemClick();
                }
                // Center is consumed on both down and up, so the superclass never sees it; the
                // item click fires once per press, on key down.
                return true;
            default:
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public View findFocus() {
        logger.debug("findFocus");
        return super.findFocus();
    }


    @Override
    public View focusSearch(int direction) {
        logger.debug("focusSearch");
        return super.focusSearch(direction);
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public OnItemSelectedListener getItemSelectedListener() {
        return itemSelectedListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public View getSelectedItemView() {
        // This range check turns every listener call into a no-op when the index is outside the
        // children, including -1 or an empty layout.
        if (selectedIndex < 0 || selectedIndex >= getChildCount()) {
            return null;
        }
        return getChildAt(selectedIndex);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        logger.debug("onViewAdded: " + child);
        // Each new child gets the shared focus listener, and removal clears it again below.
        child.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        child.setOnFocusChangeListener(null);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        logger.debug("onFocusChanged()");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The index is updated on every touch action, not only on up. ACTION_UP goes through
        // performClick, which runs this layout's own click handling rather than the item click
        // listener.
        selectedIndex = indexAt(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                return performClick();
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        logger.debug("requestFocus");
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemSelectedListener(
            OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        // No range check here; an out-of-range index is stored, and the notification is then
        // skipped through getSelectedItemView.
        this.selectedIndex = selectedIndex;
        notifyItemSelected();
    }
}
