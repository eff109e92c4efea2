package cn.elreza.ko.widget.list;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.GridLayoutAnimationController;
import android.widget.GridView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.list.anim.GridAnimationProcessor;

/**
 * GridView that moves its selection with the D-pad through GridKeyHandler, zooms the selected item
 * through its animation processor and reports scrolling through GridScrollListener.
 */
public class AnimationGridView extends GridView {
    static final Logger log = Logger.getLogger(AnimationGridView.class);

    /**
     * Told once, when the first item wider than 64 px is added while the grid is attached.
     */
    public interface Callback {
        void onFirstChildAdded();
    }

    Callback callback;
    GridCallback gridCallback;
    OnScrollListener scrollListener;
    boolean attached;
    boolean notified;
    boolean scrolling;
    int selectedPosition;
    private final GridKeyHandler keyHandler = new GridKeyHandler(this);
    private GridAnimationProcessor processor;

    public AnimationGridView(Context context) {
        super(context);
        init();
    }

    public AnimationGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimationGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new GridScrollListener(this));
        setOnHierarchyChangeListener(new ChildAddedListener(this));
    }

    /**
     * The listener gets every scroll event; the grid keeps its own listener in front of it.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    /**
     * Lets the items fade in row by row at the next layout, and re-arms the first-child notice.
     */
    public void initAnimation() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        setLayoutAnimation(new GridLayoutAnimationController(fadeIn, 0.1f, 0.2f));
        notified = false;
    }

    public void setAnimationProcessor(GridAnimationProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void setSelection(int position) {
        selectedPosition = position;
        super.setSelection(position);
    }

    /**
     * D-pad keys go to GridKeyHandler; a view it returns outside the grid takes the focus.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        View next = keyHandler.getNextFocusView(getSelectedView(), event);
        if (next == null) {
            return super.onKeyDown(keyCode, event);
        }
        if (next.getParent() != this) {
            next.requestFocus();
        }
        return true;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        animateSelection();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        animateSelection();
    }

    private void animateSelection() {
        if (processor != null) {
            processor.select(hasFocus() ? getSelectedView() : null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }
}
