/*
 * Finishes a size animation on a BattleBottomMenuItemView's icon. It switches the name label state
 * and background depending on the animation's direction, then writes the final animated width and
 * height into the icon's layout params.
 */
package cn.elreza.ko.tv.battle.channel.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.ViewGroup;

import cn.elreza.ko.tv.R;

class ItemAnimatorListener implements Animator.AnimatorListener {


    /**
     * true for a grow toward the expanded state, false for a return.
     */
    private boolean expanding;
    final BattleBottomMenuItemView item;

    public ItemAnimatorListener(BattleBottomMenuItemView item, boolean flag) {
        this.item = item;
        this.expanding = flag;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @SuppressLint("NewApi")
    @Override
    public void onAnimationEnd(Animator animator) {
        // Expanding sets name state 1. Collapsing restores full content alpha when the round
        // background is shown, sets name state 2 and applies the focused background.
        if (expanding) {
            item.setNameTvVisibility(1);
        } else {
            if (item.roundBgVisible) item.contentLayout.setAlpha(1f);
            item.setNameTvVisibility(2);
            item.backgroundLayout.setBackgroundResource(R.drawable.ko_vs_bg_battle_item_focused);
        }
        // The animator must be an ObjectAnimator with integer "width" and "height" values; a
        // missing name yields null and unboxing throws.
        ObjectAnimator animator0 = (ObjectAnimator) animator;
        int mCurrentWidth = (Integer) animator0.getAnimatedValue("width");
        int mCurrentHeight = (Integer) animator0.getAnimatedValue("height");
        BattleBottomMenuItemView.logger.debug("mCurrentWidth " + mCurrentWidth + "  mCurrentHeight " + mCurrentHeight);
        ViewGroup.LayoutParams flp = item.iconView.getLayoutParams();
        flp.width = mCurrentWidth;
        flp.height = mCurrentHeight;
        item.iconView.setLayoutParams(flp);
        // These reads happen before the new params are laid out, so the log shows the previous
        // size and position.
        int w = item.iconView.getWidth();
        int h = item.iconView.getHeight();
        float x = item.iconView.getX();
        float y = item.iconView.getY();
        BattleBottomMenuItemView.logger.debug(" w " + w + " h " + h + " x " + x + " y " + y);
        item.invalidate();

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
