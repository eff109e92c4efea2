package cn.elreza.ko.support.v4.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import cn.elreza.ko.support.v4.app.FragmentStatePagerAdapter;

/**
 * Shows an adapter's pages side by side, one screen wide each, and slides to the current page.
 * Pages within the offscreen limit of the current one are kept; a page whose view takes focus
 * becomes the current one, so D-pad moves between pages turn them.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** The page scroller; callers swap it by reflection for one of another speed, by this name. */
    private Scroller i;
    private FragmentStatePagerAdapter adapter;
    private OnPageChangeListener listener;
    private final SparseArray<Object> pages = new SparseArray<Object>();
    private int currentItem;
    private int offscreenPageLimit = 1;
    private int scrollState = SCROLL_STATE_IDLE;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        i = new Scroller(context);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setAdapter(FragmentStatePagerAdapter adapter) {
        if (this.adapter != null) {
            for (int k = 0; k < pages.size(); k++) {
                this.adapter.destroyItem(this, pages.keyAt(k), pages.valueAt(k));
            }
            this.adapter.finishUpdate(this);
        }
        this.adapter = adapter;
        pages.clear();
        currentItem = 0;
        i.abortAnimation();
        scrollTo(0, 0);
        populate();
    }

    public FragmentStatePagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Pages kept on each side of the current one (at least 1). */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    /**
     * Slides to the page (kept within the adapter's pages) and tells the listener.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && getScrollX() == item * getWidth()) {
            return;
        }
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
        i.startScroll(getScrollX(), 0, item * getWidth() - getScrollX(), 0);
        setScrollState(SCROLL_STATE_SETTLING);
        invalidate();
    }

    /** Makes the pages near the current one and drops the others. */
    private void populate() {
        if (adapter == null || getId() == NO_ID) {
            return;
        }
        int first = Math.max(0, currentItem - offscreenPageLimit);
        int last = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
        for (int k = pages.size() - 1; k >= 0; k--) {
            int position = pages.keyAt(k);
            if (position < first || position > last) {
                adapter.destroyItem(this, position, pages.valueAt(k));
                pages.removeAt(k);
            }
        }
        for (int position = first; position <= last; position++) {
            if (pages.get(position) == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    private int positionOf(View child) {
        for (int k = 0; k < pages.size(); k++) {
            if (adapter.isViewFromObject(child, pages.valueAt(k))) {
                return pages.keyAt(k);
            }
        }
        return -1;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = positionOf(child);
        if (position >= 0 && position != currentItem) {
            setCurrentItem(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int k = 0; k < getChildCount(); k++) {
            getChildAt(k).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            int position = adapter == null ? -1 : positionOf(child);
            if (position >= 0) {
                child.layout(position * width, 0, (position + 1) * width, b - t);
            }
        }
        if (changed && i.isFinished()) {
            scrollTo(currentItem * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (i.computeScrollOffset()) {
            scrollTo(i.getCurrX(), 0);
            int width = getWidth();
            if (listener != null && width > 0) {
                int x = getScrollX();
                listener.onPageScrolled(x / width, (x % width) / (float) width, x % width);
            }
            postInvalidateOnAnimation();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("current", currentItem);
        if (adapter != null) {
            state.putParcelable("adapter", adapter.saveState());
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        if (adapter != null && bundle.getParcelable("adapter") != null) {
            adapter.restoreState(bundle.getParcelable("adapter"));
        }
        setCurrentItem(bundle.getInt("current"));
    }
}
