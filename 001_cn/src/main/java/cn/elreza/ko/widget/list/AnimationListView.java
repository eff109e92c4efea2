package cn.elreza.ko.widget.list;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ListView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.list.anim.ListAnimationProcessor;

/**
 * ListView that zooms its selected row through its animation processor and reports scrolling
 * through ListScrollListener.
 */
public class AnimationListView extends ListView {
    static final Logger log = Logger.getLogger(AnimationListView.class);

    ListCallback listCallback;
    OnScrollListener scrollListener;
    boolean scrolling;
    private ListAnimationProcessor processor;

    public AnimationListView(Context context) {
        super(context);
        super.setOnScrollListener(new ListScrollListener(this));
    }

    public AnimationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new ListScrollListener(this));
    }

    public AnimationListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(new ListScrollListener(this));
    }

    /**
     * The listener gets every scroll event; null removes it. The list keeps its own listener.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setAnimationProcessor(ListAnimationProcessor processor) {
        this.processor = processor;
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
}
