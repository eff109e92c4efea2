/*
 * Runs delayed activity actions on the handler's thread, chosen by message code: a ping refresh,
 * leaving the room, and hiding the result panel. The activity posts these itself with
 * sendEmptyMessageDelayed and clears them all in onDestroy. The activity is held weakly, so
 * pending messages do not keep it alive.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.os.Handler;
import android.view.View;

import java.lang.ref.WeakReference;

final class BNetMessageHandler extends Handler {

    /**
     * These values match the literal codes 3004, 3005 and 3006 that the activity posts and
     * removes; changing one here needs the matching literal changed too.
     */
    final static int BNET_MSG_GAME_PING = 3004;
    final static int BNET_MSG_GAME_EXIT = 3005;
    final static int BNET_MSG_GAME_RESULT = 3006;

    private WeakReference<FbaBNetLevelModeActivity> activityRef;

    public BNetMessageHandler(FbaBNetLevelModeActivity activity) {
        this.activityRef = new WeakReference<FbaBNetLevelModeActivity>(activity);
    }

    @Override
    public void handleMessage(android.os.Message message) {
        FbaBNetLevelModeActivity activity = activityRef.get();
        if (activity != null) {
            // Codes other than the three constants are passed to the base handler with no action
            // here.
            switch (message.what) {
                case BNET_MSG_GAME_PING:
                    activity.updatePingDisplay();
                    break;
                case BNET_MSG_GAME_EXIT:
                    activity.leaveRoom();
                    break;
                case BNET_MSG_GAME_RESULT:
                    activity.resultView.setVisibility(View.GONE);
                    break;
            }
        }
        super.handleMessage(message);
    }
}
