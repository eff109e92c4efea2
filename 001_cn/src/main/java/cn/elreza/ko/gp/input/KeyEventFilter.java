/*
 * Decides whether the window should drop a direction key event while ExDeviceInputHandler delivers
 * input on SDK 2.2 or later; a return of true means drop.
 */
package cn.elreza.ko.gp.input;

import android.view.KeyEvent;
import android.view.Window;

import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.KeyCodes;

public class KeyEventFilter {

    private static final Logger LOG = Logger.getLogger(KeyEventFilter.class);

    /**
     * 检查方向键event是否需要被丢弃，true是要丢弃,false反之。
     * 
     * @param event
     */
    public static boolean eliminateRepeatEvent(KeyEvent event, Window.Callback windowCallback) {
        int keyCode = event.getKeyCode();
        // Only direction keys are checked. Every other key, and every key on older SDKs or under
        // another delivery handler, returns false.
        if (KeyCodes.isDirectionKey(keyCode)) {
            if (ExDeviceInputHandler.isSupportedSdk()) {
                GamePadManager2 gamePM = GamePadManager2.getInstance();
                if (gamePM.getEventDelivery() instanceof ExDeviceInputHandler) {
                    // Events with scan code 9572 skip both checks. Of the rest, one found in the
                    // handler's key event queue is dropped, and one not found is dropped anyway if
                    // its scan code is 0.
                    if (event.getScanCode() != 9572) {// events with scan code 9572 are not filtered
                        if (gamePM.getEventDelivery().getKeyEventQueue().contains(event)) {
                            LOG.warn("eliminateRepetEvent repeat albabasdk event,had be ignore:" + event);
                            return true;
                        } else {
                            if (event.getScanCode() == 0) {
                                LOG.warn("eliminateRepetEvent is faked albabasdk event,had be ignore:"
                                        + event);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
