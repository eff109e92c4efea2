/*
 * Posted with an error code and applies that code's effect to the battle activity's UI. Codes 1
 * and 5 set exit code 1, show loading and run the continue-timeout path. Code 4 shows a
 * server-no-response hint, code 6 hides loading, and any other code shows its tip text as a toast.
 */
package cn.elreza.ko.tv.emu.bnet;

import cn.elreza.ko.bnet.message.TipMessages;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

class FbaBNetErrorRunnable implements Runnable {
    final FbaBNetActivity activity;
    private final int errorCode;

    FbaBNetErrorRunnable(FbaBNetActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        switch (errorCode) {
            // Codes 1, 4 and 5 are skipped once the result has failed, so a failed round is not
            // overwritten.
            case 4:
                if (!activity.resultFailed) {
                    activity.showLoading();
                    activity.playerStatusView.hideAllSeats();
                    activity.playerStatusView.setHintOrange(R.string.ko_bnet_server_no_response);
                }
                break;
            case 1:
                if (!activity.resultFailed) {
                    activity.exitCode = 1;
                    activity.showLoading();
                    activity.onContinueTimeout();
                }
                break;
            case 2:
                // Code 2 acts only once, because waitingForJoin latches true. Its tip toast
                // appears only if a start has already been received.
                if (!activity.waitingForJoin) {
                    activity.waitingForJoin = true;
                    if (activity.hasReceivedStart) {
                        ToastUtils.show(activity, TipMessages.getTip(errorCode));
                    }
                }
                break;
            case 5:
                if (!activity.resultFailed) {
                    activity.exitCode = 1;
                    activity.showLoading();
                    activity.onContinueTimeout();
                }
                break;
            case 6:
                activity.hideLoading();
                break;
            default:
                ToastUtils.show(activity, TipMessages.getTip(errorCode));
                break;
        }
    }
}
