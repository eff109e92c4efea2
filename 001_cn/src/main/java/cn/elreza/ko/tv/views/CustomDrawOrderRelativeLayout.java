/*
 * Draws the focused child last so it sits above its siblings. The order of the other children is
 * described at getChildDrawingOrder.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可以设置自定义绘制顺序的Layout
 */
public class CustomDrawOrderRelativeLayout extends RelativeLayout {
    public CustomDrawOrderRelativeLayout(Context context) {
        this(context,null);
    }
    public CustomDrawOrderRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomDrawOrderRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
    }
    private int getSelectChildIndex(){
        int index = indexOfChild(getFocusedChild());
        return index;
    }
    @Override
    protected int getChildDrawingOrder(int childCount, int i){
        int selectIndex = getSelectChildIndex();
        if(selectIndex < 0 || i < selectIndex || i < selectIndex){
            return i;
        }else{
            return selectIndex +(childCount - 1 - i);
        }
    }
}
