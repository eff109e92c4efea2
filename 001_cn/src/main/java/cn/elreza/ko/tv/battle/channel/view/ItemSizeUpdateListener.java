/*
 * Resizes a BattleBottomMenuItemView's icon on every animation frame.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ItemSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {


    final BattleBottomMenuItemView item;

    ItemSizeUpdateListener(BattleBottomMenuItemView item) {
        this.item = item;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must carry integer "width" and "height" values. Each frame rewrites the
        // icon's layout params, and ItemAnimatorListener repeats this once at the end.
        int w = (Integer) animator.getAnimatedValue("width");
        int h = (Integer) animator.getAnimatedValue("height");
        BattleBottomMenuItemView.logger.debug(" onAnimationUpdate w " + w + " h " + h);
        ViewGroup.LayoutParams flp = item.iconView.getLayoutParams();
        flp.width = w;
        flp.height = h;
        item.iconView.setLayoutParams(flp);


    }
}
