/*
 * Scrolls horizontally through category tiles, and when a child comes into view it scrolls far
 * enough that the child's zoom and nearby margins are also visible.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.HorizontalScrollView;

import cn.elreza.ko.core.R;

public class CategroysHorizontalScrollView extends HorizontalScrollView {
    public CategroysHorizontalScrollView(Context context) {
        this(context,null);
    }
    public CategroysHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public CategroysHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect){
      Log.d("view","Rect left:"+rect.left+",top"+rect.top+",rigth"+rect.right+",bottom"+rect.bottom);
        Rect rectN = new Rect();
        rectN.left =  rect.left-rect.width()/10 - getResources().getDimensionPixelOffset(R.dimen.category_layout_categoryItemView1_margin_left_138px);
        rectN.top = rect.top -rect.height()/10;
        rectN.right =rect.right +rect.width()/10 + getResources().getDimensionPixelOffset(R.dimen.category_layout_view_heigth_60px);
        rectN.bottom = rect.bottom+rect.height()/10;
        return super.computeScrollDeltaToGetChildRectOnScreen(rectN);
    }
}
