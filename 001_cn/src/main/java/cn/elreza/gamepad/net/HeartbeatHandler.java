package cn.elreza.gamepad.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of the server: runs the connect, quit and start-game tasks, and every
 * heartbeat interval (message 2) looks for a pad that timed out.
 */
class HeartbeatHandler extends Handler {
    final GamePadServer server;

    HeartbeatHandler(GamePadServer server) {
        super(Looper.getMainLooper());
        this.server = server;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            server.checkTimeouts();
            sendEmptyMessageDelayed(2, GamePadServer.HEART_BEAT_INTERVAL);
        }
    }
}
