/*
 * Closes the gamepad list activity whenever the dialog it is attached to is cancelled, so
 * cancelling the dialog also leaves that screen.
 */
package cn.elreza.tv.gamebox;

import android.content.DialogInterface;

/**
 * 接口游戏手柄列表监听取消按钮
 */
class CancelFinishListener implements DialogInterface.OnCancelListener {

    final GamePadSupportedListActivity activity;

    CancelFinishListener(GamePadSupportedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
