/*
 * Requests focus for the prepare activity's goMappingButton; as a Runnable, it can be queued to
 * run later.
 */
package cn.elreza.tv.gamebox;

/**
 * 请求游戏引导按钮焦点
 */
class PrepareFocusARunnable implements Runnable {

    final GamePrepareActivity activity;

    PrepareFocusARunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goMappingButton.requestFocus();
    }
}
