package cn.elreza.ko.tv.emu.teaching;

/**
 * Runs a second after the core reports its game loaded: at stage 0 the teaching starts; at the
 * last stage (14, knock the opponent out) the teaching counts as finished.
 */
class StageRunnable implements Runnable {
    final FbaTeachingActivity activity;

    StageRunnable(FbaTeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.stage == 0) {
            activity.updateTeachingStage(0);
        } else if (activity.stage == 14) {
            activity.finished = true;
        }
    }
}
