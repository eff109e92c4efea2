/*
 * Turns two broadcast actions into GameManager calls: the pause action pauses downloads and the
 * resume action resumes them. Any other action is ignored.
 */
package cn.elreza.ko.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EngineBroadcastReceiver extends BroadcastReceiver {

    final GameManager gameManager;

    EngineBroadcastReceiver(GameManager gameManager) {
        this.gameManager = gameManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Each check puts the constant on the left, so a null action matches neither branch and
        // does nothing.
        String action = intent.getAction();

        if ("cn.elreza.ko.permission.PAUSE_ENGINE".equals(action)) {
            GameManager.logger.info("Receive EngineBroadcast : pause");
            gameManager.pauseDownloads();
        } else if ("cn.elreza.ko.permission.RESUME_ENGINE".equals(action)) {
            GameManager.logger.info("Receive EngineBroadcast : resume");
            gameManager.resumeDownloads();
        }
    }

}
