/*
 * Requests focus for the prepare activity's guideImage; as a Runnable, it can be queued to run
 * later.
 */
package cn.elreza.tv.gamebox;

/**
 * 请求图片焦点
 */
class PrepareFocusERunnable implements Runnable {

    final GamePrepareActivity activity;

    PrepareFocusERunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.guideImage.requestFocus();
    }
}
