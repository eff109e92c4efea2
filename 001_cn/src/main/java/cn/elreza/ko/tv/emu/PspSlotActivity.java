/*
 * Save-slot screen for PSP that consumes direction keys already queued by the ExDeviceInputHandler
 * delivery or carrying scan code 0, and leaves everything else to SlotBaseActivity.
 */
package cn.elreza.ko.tv.emu;

import android.view.KeyEvent;

import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.input.ExDeviceInputHandler;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.KeyCodes;

public class PspSlotActivity extends SlotBaseActivity {

    private static final Logger LOG = Logger.getLogger(PspSlotActivity.class);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyCodes.isDirectionKey(event.getKeyCode()) && ExDeviceInputHandler.isSupportedSdk()
                && GamePadManager2.getInstance().getEventDelivery() instanceof ExDeviceInputHandler){
            // Both checks run only when the key is a direction, the SDK is supported, and
            // GamePadManager2 delivers through ExDeviceInputHandler.
            if (GamePadManager2.getInstance().getEventDelivery().getKeyEventQueue().contains(event)) {
                LOG.warn("dispatchKeyEvent repeat albabasdk event,had be ignore:" + event);
                return true;
            }
            if (event.getScanCode() == 0) {
                LOG.warn("dispatchKeyEvent is faked albabasdk event,had be ignore:" + event);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
