package cn.elreza.ko.tv.emu.teaching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * When the title has flipped away, shows the new stage's texts and hints and flips the title back.
 */
class FlipStartListener extends AnimatorListenerAdapter {
    final FbaTeachingActivity activity;
    private final int stage;
    private final ObjectAnimator flipIn;

    FlipStartListener(FbaTeachingActivity activity, int stage, ObjectAnimator flipIn) {
        this.activity = activity;
        this.stage = stage;
        this.flipIn = flipIn;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.showStage(stage, activity.side);
        flipIn.start();
    }
}
