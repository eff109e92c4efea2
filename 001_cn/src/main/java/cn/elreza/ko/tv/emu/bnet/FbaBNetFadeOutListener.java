/*
 * Animation listener that sets the challenger layout to GONE when the animation ends, so it no
 * longer takes space; start and repeat events are ignored.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;
import android.view.animation.Animation;

class FbaBNetFadeOutListener implements Animation.AnimationListener {
    final FbaBNetActivity activity;

    FbaBNetFadeOutListener(FbaBNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.challengerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
