/*
 * Handler tied to the emulator activity: on message code 0 it saves a screenshot for
 * activity.savedGame and logs, ignoring every other code. It keeps a strong activity reference,
 * with the lint leak warning suppressed.
 */
package cn.elreza.ko.tv.emu;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ScreenshotHandler extends Handler {
    final PspMainActivity activity;

    ScreenshotHandler(PspMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                activity.saveScreenshot(activity.savedGame);
                PspMainActivity.LOG.debug("After save screen shot");
                break;
            }
        }
    }
}
