/*
 * Reacts to gamepad events on behalf of KoCoreBaseActivity. A connect or disconnect shows a toast
 * with the pad's label and refreshes the activity's pad list. Additions are also reported to
 * StatReporter, and a key-map change may start game preparation for that pad. Suspected pads are
 * only logged, and a reset is ignored.
 */
package cn.elreza.ko.tv.app;

import android.text.TextUtils;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.storage.GameLauncher;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.ToastUtils;

import java.util.List;

class GamePadListener implements cn.elreza.ko.gamepad.GamePadListener {
    final KoCoreBaseActivity activity;

    GamePadListener(KoCoreBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGamePadAdded(GamePad gamePad) {
        String channel = ChannelUtil.getChannel(activity);
        // The toast is skipped on channel "DWYS" and whenever the pad has no display label.
        if(!"DWYS".equals(channel)){
            if (!TextUtils.isEmpty(gamePad.getDisplayLabel())) {
                ToastUtils.showFormatted(activity, R.string.ko_gamepad_connected, new Object[]{gamePad.getDisplayLabel()});
            }
        }

        if(gamePad != null){
            // Virtual pads are reported by their hostName, which is logged as the client version.
            // Physical pads are reported with the whole GamePad.
            if(gamePad.isVirtual){
                KoCoreBaseActivity.logger.debug("onGamePadAdded: virtual game pad client version : "+gamePad.hostName);
                StatReporter.reportVirtualGamepad(activity, gamePad.hostName);
            }else{
                StatReporter.reportGamepadUp(activity, gamePad);
            }
        }


        activity.refreshGamePads();
    }

    @Override
    public void onGamePadRemoved(GamePad gamePad) {
        String channel = ChannelUtil.getChannel(activity);
        if(!"DWYS".equals(channel)){
            if (!TextUtils.isEmpty(gamePad.getDisplayLabel())) {
                ToastUtils.showFormatted(activity, R.string.ko_gamepad_quited, new Object[]{gamePad.getDisplayLabel()});
            }
        }

        activity.refreshGamePads();
        // Removal also updates the bottom bar, which addition does not.
        activity.updateBottomBar();
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onSuspectedGamePadFound(List<GamePad> suspected) {
        StringBuffer sb = new StringBuffer();
        // A null list logs nothing. Otherwise each pad adds one line with its name, device id and
        // identifier.
        if (suspected != null) {
            sb.append("====================================");
            sb.append("SuspectedGamePadFound: \r\n");
            for (GamePad gamePad : suspected) {
                sb.append("name = " + gamePad.name + " deviceId = " + gamePad.deviceId + ", descriptor="
                        + gamePad.getIdentifier() + "\n");
            }
            sb.append("====================================");
            KoCoreBaseActivity.logger.debug(sb.toString());
        }
    }

    @Override
    public void onGamePadKeyMapChanged(GamePad gamePad) {
        KoCoreBaseActivity.logger.debug("onGamePadKeyMapChanged(" + gamePad.deviceId + "): " + gamePad.keyMap);
        // Game preparation for this pad starts only while the activity can show focus. The bottom
        // bar update and convertGamePad run either way.
        if (activity.canShowFocus()) {
            GameLauncher.startGamePrepareForPad(activity, gamePad.deviceId);
        }
        activity.updateBottomBar();
        activity.convertGamePad(gamePad);
    }
}
