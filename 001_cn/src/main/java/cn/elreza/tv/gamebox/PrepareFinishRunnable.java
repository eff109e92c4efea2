/*
 * When run, dismisses the prepare activity's loading indicator and then clears its background, in
 * that order.
 */
package cn.elreza.tv.gamebox;

class PrepareFinishRunnable implements Runnable {

    final GamePrepareActivity activity;

    PrepareFinishRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
        activity.clearBackground();
    }
}
