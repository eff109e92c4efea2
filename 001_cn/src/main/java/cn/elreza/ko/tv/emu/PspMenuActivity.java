/*
 * Pause menu for the PSP game that drops suspect direction keys from the ExDeviceInputHandler
 * delivery. It ignores Back and clicks for one second after resuming. Back resumes the emulator
 * and closes the menu with a slow fade.
 */
package cn.elreza.ko.tv.emu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.input.ExDeviceInputHandler;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.KeyCodes;

public class PspMenuActivity extends EmuMenuActivity {

    private static final Logger LOG = Logger.getLogger(PspMenuActivity.class);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyCodes.isDirectionKey(event.getKeyCode()) && ExDeviceInputHandler.isSupportedSdk()
                && GamePadManager2.getInstance().getEventDelivery() instanceof ExDeviceInputHandler){
            // A key equal to one still in the delivery's queue is treated as a repeat and
            // consumed.
            if (GamePadManager2.getInstance().getEventDelivery().getKeyEventQueue().contains(event)) {
                LOG.warn("dispatchKeyEvent repeat albabasdk event,had be ignore:" + event);
                return true;
            }
            // A direction key with scan code 0 is consumed too. These checks apply only to
            // direction keys under the ExDeviceInputHandler delivery.
            if (event.getScanCode() == 0) {
                LOG.warn("dispatchKeyEvent is faked albabasdk event,had be ignore:" + event);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // lastResumeTime is kept by the base activity. For example, resumed at 5000 with Back at
        // 5600 gives 600, under 1000, so the press is ignored.
        if (System.currentTimeMillis() - lastResumeTime < 1000){
            // 短时间内，不能处理按键事件
            return;
        }
        // The game is resumed before the screen finishes.
        EmulatorManager.getInstance().resumeGame();
        finish();
        // Called right after finish so the fade replaces the default exit transition.
        overridePendingTransition(R.anim.ko_fade_in_long_slow, R.anim.ko_fade_out_long_slow);
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastResumeTime < 1000){
            // 短时间内，不能处理控件事件
            return;
        }
        // Clicks after the one-second window get EmuMenuActivity's normal handling.
        super.onClick(v);
    }
}
