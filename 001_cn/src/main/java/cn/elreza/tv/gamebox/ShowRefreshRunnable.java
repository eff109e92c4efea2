/*
 * When run, calls applyBlurBackground on the games activity, so that refresh can be posted or
 * delayed.
 */
package cn.elreza.tv.gamebox;

/**
 * 刷新界面
 */
class ShowRefreshRunnable implements Runnable {

    final GamesShowActivity activity;

    ShowRefreshRunnable(GamesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyBlurBackground();
    }
}
