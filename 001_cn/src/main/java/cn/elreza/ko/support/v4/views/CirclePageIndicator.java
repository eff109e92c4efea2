package cn.elreza.ko.support.v4.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.elreza.ko.core.R;

/**
 * A row of circles, one per page of a ViewPager, the current page's filled; the fill follows the
 * scroll unless snap is set. It passes the pager's page changes on to its own listener.
 */
public class CirclePageIndicator extends View implements OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final boolean centered;
    private final boolean snap;
    private ViewPager pager;
    private OnPageChangeListener listener;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KO_CirclePageIndicator);
        centered = a.getBoolean(R.styleable.KO_CirclePageIndicator_centered, true);
        snap = a.getBoolean(R.styleable.KO_CirclePageIndicator_snap, false);
        pagePaint.setColor(a.getColor(R.styleable.KO_CirclePageIndicator_pageColor, 0x66FFFFFF));
        fillPaint.setColor(a.getColor(R.styleable.KO_CirclePageIndicator_fillColor, 0xFFFFFFFF));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(R.styleable.KO_CirclePageIndicator_strokeColor, 0xFFDDDDDD));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.KO_CirclePageIndicator_strokeWidth, 1));
        radius = a.getDimension(R.styleable.KO_CirclePageIndicator_view_radius, 6);
        a.recycle();
    }

    /** Follows the pager from the given page on. */
    public void setViewPager(ViewPager pager, int initialPosition) {
        this.pager = pager;
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(initialPosition);
        currentPage = initialPosition;
        invalidate();
    }

    /** Gets the pager's page changes after the indicator. */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        int w = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
        int h = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float step = 3 * radius;
        float left = getPaddingLeft() + radius;
        if (centered) {
            left += (getWidth() - getPaddingLeft() - getPaddingRight() - ((count - 1) * step + 2 * radius)) / 2f;
        }
        float y = getPaddingTop() + radius;
        for (int k = 0; k < count; k++) {
            float x = left + k * step;
            canvas.drawCircle(x, y, radius, pagePaint);
            canvas.drawCircle(x, y, radius, strokePaint);
        }
        canvas.drawCircle(left + (currentPage + (snap ? 0 : pageOffset)) * step, y, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!snap) {
            currentPage = position;
        }
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (snap) {
            currentPage = position;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = pager.getCurrentItem();
            pageOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
