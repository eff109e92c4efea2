/*
 * A horizontal scroll view that enlarges a focused child's rectangle before working out how far to
 * scroll. This leaves a margin around the child instead of stopping right at its edge.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.HorizontalScrollView;

import cn.elreza.ko.tv.R;

public class MainBattleHorizontalScrollView extends HorizontalScrollView {

    public MainBattleHorizontalScrollView(Context context) {
        this(context, null, 0);
    }

    public MainBattleHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBattleHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 重载此方法实现聚焦时的偏移量
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        Log.d("view", "Rect left:" + rect.left + ",top" + rect.top + ",rigth" + rect.right + ",bottom" + rect.bottom);
        Rect expanedRect = new Rect();
        expanedRect.left = rect.left - (rect.width() / 10) - getResources().getDimensionPixelOffset(R.dimen.mainbattle_layout_focus_padding_right);
        expanedRect.top = rect.top - (rect.height() / 10);
        expanedRect.right = rect.right + (rect.width() / 10) + getResources().getDimensionPixelOffset(R.dimen.mainbattle_layout_focus_padding_right_edge);
        expanedRect.bottom = rect.bottom + (rect.height() / 10);
        return super.computeScrollDeltaToGetChildRectOnScreen(expanedRect);
    }

    /**
     * Only stored and returned; the scroll computation above does not read it.
     */
    private int leftPadding = 0;

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }
}
