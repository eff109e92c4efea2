/*
 * Requests focus for the prepare activity's goGameButton; as a Runnable, it can be queued to run
 * later.
 */
package cn.elreza.tv.gamebox;

/**
 * 请求游戏开始按钮焦点
 */
class PrepareFocusBRunnable implements Runnable {

    final GamePrepareActivity activity;

    PrepareFocusBRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goGameButton.requestFocus();
    }
}
