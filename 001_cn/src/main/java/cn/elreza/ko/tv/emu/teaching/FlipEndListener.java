package cn.elreza.ko.tv.emu.teaching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the new stage's title is in, the stage starts: the emulator is told and presses count.
 */
class FlipEndListener extends AnimatorListenerAdapter {
    final FbaTeachingActivity activity;
    private final int stage;

    FlipEndListener(FbaTeachingActivity activity, int stage) {
        this.activity = activity;
        this.stage = stage;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.stageDone = false;
        activity.reportStage(stage);
    }
}
