package cn.elreza.ko.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.list.listener.ItemSelectedListener;

/**
 * GridView that draws its own focus frame (FocusedRectHelper) around the focus view of the
 * selected item, slides it from item to item and draws the selected item scaled over the others.
 */
public class FocusedGridView extends GridView {
    static final Logger log = Logger.getLogger(FocusedGridView.class);

    OnScrollListener scrollListener;
    GridDrawCallback drawCallback;
    final FocusedRectHelper focusHelper;
    /** Id of the view inside each item that the frame surrounds. */
    int imageViewId;
    int selectedPosition;
    private final FocusedGridHandler handler = new FocusedGridHandler(this);
    private ItemSelectedListener itemSelectedListener;
    private boolean scrolling;
    private boolean scaleEnabled = true;
    private int focusMode;
    private int scrollDuration = 250;

    public FocusedGridView(Context context) {
        this(context, null);
    }

    public FocusedGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public FocusedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        focusHelper = new FocusedRectHelper(this, context, this);
        super.setOnScrollListener(new FocusedScrollListener(this));
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /** Draw steps the frame takes from one item to the next. */
    public void setFrameRate(int frameRate) {
        focusHelper.setFrameRate(frameRate);
    }

    /** Scale of the selected item, which the frame follows. */
    public void setFocusScale(float x, float y) {
        focusHelper.setScaleFactor(x, y);
    }

    /** Same as setFocusScale. */
    public void setItemScale(float x, float y) {
        setFocusScale(x, y);
    }

    /** false keeps the selected item at its size whatever its scale. */
    public void setScale(boolean scale) {
        scaleEnabled = scale;
    }

    public void setFocusResId(int resId) {
        focusHelper.setFocusDrawable(getResources().getDrawable(resId));
    }

    public void setFocusShadowResId(int resId) {
        focusHelper.setShadowDrawable(getResources().getDrawable(resId));
    }

    public void setFocusViewId(int id) {
        imageViewId = id;
    }

    /** Duration of the scroll that brings a partly hidden selected item into view. */
    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    /** 0 draws the frame over the selected item; any other mode draws it beneath. */
    public void setFocusMode(int mode) {
        focusMode = mode;
    }

    /**
     * Records the selection, scrolls a partly hidden item into view and tells the listener.
     */
    void updateSelection(View view, int position, boolean hasFocus) {
        selectedPosition = position;
        int below = view.getBottom() - (getHeight() - getPaddingBottom());
        int above = getPaddingTop() - view.getTop();
        if (below > 0) {
            smoothScrollBy(below, scrollDuration);
        } else if (above > 0) {
            smoothScrollBy(-above, scrollDuration);
        }
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(this, position, hasFocus, view);
        }
    }

    boolean shouldScaleSelected() {
        return scaleEnabled && (focusHelper.getScaleFactorX() != 1f || focusHelper.getScaleFactorY() != 1f);
    }

    /** The zoom is not started while the grid scrolls. */
    boolean isScaleSkipped() {
        return scrolling;
    }

    boolean isAnimating() {
        return focusHelper.isAnimating();
    }

    /** The frame waits while the grid scrolls and is placed again when it stops. */
    void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
        if (scrolling) {
            focusHelper.setPaused(true);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            handler.sendEmptyMessage(1);
        } else {
            focusHelper.setVisible(false);
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasFocus()) {
            focusHelper.draw(canvas, focusMode == 0);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }
}
