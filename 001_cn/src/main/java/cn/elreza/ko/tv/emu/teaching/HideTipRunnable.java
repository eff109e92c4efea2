package cn.elreza.ko.tv.emu.teaching;

/**
 * Ends the start tip two seconds after it shows: the teaching moves on to stage 1.
 */
class HideTipRunnable implements Runnable {
    final FbaTeachingActivity activity;

    HideTipRunnable(FbaTeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nextStage();
    }
}
