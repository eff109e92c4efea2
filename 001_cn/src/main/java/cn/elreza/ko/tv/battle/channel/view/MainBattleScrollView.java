/*
 * A ScrollView that logs each child rectangle it scrolls into view and keeps a left padding value
 * for callers.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

public class MainBattleScrollView extends ScrollView{
    /**
     * Only stored and returned; nothing shown here applies it to layout or scrolling.
     */
    private  int leftPadding=0;

    public MainBattleScrollView(Context context) {
        this(context,null);
    }

    public MainBattleScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public MainBattleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        Log.d("view","Rect left:"+rect.left+",top"+rect.top+",rigth"+rect.right+",bottom"+rect.bottom);
        return super.computeScrollDeltaToGetChildRectOnScreen(rect);
    }


    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }
}
