package cn.elreza.ko.tv.emu.teaching;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the teaching screen's stage messages: a stage's joystick hint (what is the stage, arg1
 * the direction for the player on the left, mirrored for the right), and for the defense stage
 * (9) a check each second whether the back key is held.
 */
class MessageCallback implements Handler.Callback {
    final FbaTeachingActivity activity;

    MessageCallback(FbaTeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 9) {
            if (activity.holding && !activity.stageDone) {
                activity.onStageComplete();
            } else {
                activity.handler.sendEmptyMessageDelayed(9, 1000);
            }
            return true;
        }
        int direction = msg.arg1;
        // 3 is right and 7 is left; the player on the right (side 0) faces the other way.
        if (activity.side == 0 && (direction == 3 || direction == 7)) {
            direction = 10 - direction;
        }
        activity.joystick.setHandlePosition(direction, 0);
        return true;
    }
}
