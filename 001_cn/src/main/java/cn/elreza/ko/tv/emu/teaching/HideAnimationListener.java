package cn.elreza.ko.tv.emu.teaching;

import android.view.animation.Animation;

/**
 * When the finish tip of a stage has zoomed away, the next stage begins.
 */
class HideAnimationListener implements Animation.AnimationListener {
    final FbaTeachingActivity activity;

    HideAnimationListener(FbaTeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.nextStage();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
