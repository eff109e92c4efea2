/*
 * Maps status codes from the emulator to UI reactions on the UI thread. Codes 1 and 5 start the
 * continue timeout with exit type 1 unless retry is allowed. Code 2 shows its tip once, and only
 * if the game has started. Code 4 shows the server-no-response hint over the loading view, code 6
 * hides loading, and any other code shows its tip as a toast.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.bnet.message.TipMessages;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

class OnErrorRunnable implements java.lang.Runnable {

    private final int messageType;
    final FbaBNetLevelModeActivity activity;

    OnErrorRunnable(FbaBNetLevelModeActivity activity, int type) {
        this.activity = activity;
        this.messageType = type;
    }

    @Override
    public void run() {
        switch (this.messageType) {
            case 1:
            case 5:
                if (!activity.isRetryAllowed) {
                    activity.exitType = 1;
                    activity.onContinueTimeout();
                }
                break;
            case 2:
                // The flag is set even when no toast is shown, so a code 2 that arrives before the
                // game starts suppresses every later one.
                if (!activity.hasShownError) {
                    activity.hasShownError = true;
                    if (activity.gameStarted2) {
                        ToastUtils.show(activity, TipMessages.getTip(messageType));
                        return;
                    }
                    return;
                }
                break;
            case 4:
                activity.showLoading();
                activity.playerStatusView.hideAllSeats();
                activity.playerStatusView.setHintOrange(R.string.ko_bnet_server_no_response);
                return;
            case 6:
                activity.hideLoading();
                return;
            default:
                ToastUtils.show(activity, TipMessages.getTip(messageType));
                return;
        }
    }
}
