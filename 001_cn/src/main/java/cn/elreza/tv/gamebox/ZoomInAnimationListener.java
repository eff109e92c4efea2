/*
 * When a zoom-in animation ends, tidies the slot named by MyGamePadActivity's lastFocusId. That
 * slot's tip view, found through tipIds at the matching index, has its animation cleared and is
 * hidden. For slots idx2 and idx3, the slot view itself is also cleared and set to GONE. Whichever
 * slot matched, the scroll view then scrolls fully right and searches for focus to the right.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.core.R;

class ZoomInAnimationListener implements Animation.AnimationListener {
    final MyGamePadActivity activity;

    ZoomInAnimationListener(MyGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        MyGamePadActivity.logger.debug("MyGamePadActivity", "onAnimationStart() zoomInListener");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MyGamePadActivity.logger.debug("MyGamePadActivity", "onAnimationEnd() zoomInListener");
        // Slots idx0 to idx3 map to tipIds[0] to tipIds[3]. Any other lastFocusId skips straight
        // to the scroll.
        if (activity.lastFocusId == R.id.my_game_pad_item_idx0) {
            activity.findViewById(activity.tipIds[0]).clearAnimation();
            activity.findViewById(activity.tipIds[0]).setVisibility(View.INVISIBLE);
        } else if (activity.lastFocusId == R.id.my_game_pad_item_idx1) {
            activity.findViewById(activity.tipIds[1]).clearAnimation();
            activity.findViewById(activity.tipIds[1]).setVisibility(View.INVISIBLE);
        } else if (activity.lastFocusId == R.id.my_game_pad_item_idx2) {
            activity.findViewById(activity.tipIds[2]).clearAnimation();
            activity.findViewById(activity.tipIds[2]).setVisibility(View.INVISIBLE);

            // GONE rather than INVISIBLE, so the slot stops taking space in the layout before the
            // scroll to the end.
            activity.findViewById(R.id.my_game_pad_item_idx2).clearAnimation();
            activity.findViewById(R.id.my_game_pad_item_idx2).setVisibility(View.GONE);

        } else if (activity.lastFocusId == R.id.my_game_pad_item_idx3) {
            activity.findViewById(activity.tipIds[3]).clearAnimation();
            activity.findViewById(activity.tipIds[3]).setVisibility(View.INVISIBLE);

            activity.findViewById(R.id.my_game_pad_item_idx3).clearAnimation();
            activity.findViewById(R.id.my_game_pad_item_idx3).setVisibility(View.GONE);
        }
        activity.scrollView.fullScroll(View.FOCUS_RIGHT);
        activity.scrollView.focusSearch(View.FOCUS_RIGHT);
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
