/*
 * Forwards a player's controller input to the emulator and turns d-pad keys into hat-axis motion
 * events. onKeyEvent first drops a repeat of the same action and key code, unless the sensor SDK
 * check passes or the key is START. D-pad keys then go out as motion, and while menuStateFlag is 2
 * the menu keys and B down go out as BACK. Any other key falls through to EmuInputHandler.
 * onMotionEvent forwards stick motion but drops idle events while the last state it sent was
 * already idle. menuStateFlag is static and shared with EmuMenuLauncher, which sets it to 1 when
 * it opens the PSP menu.
 */
package cn.elreza.ko.tv.emu;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.alibaba.AlibabaSdkHelper;
import cn.elreza.ko.util.SdkVersionUtils;

/**
 * 将十字键按键事件转换为动作事件发送给模拟器
 */
public class DpadMotionInputHandler extends EmuInputHandler {

    private static final Logger LOG = Logger.getLogger(DpadMotionInputHandler.class);

    /**
     * True while the last forwarded motion was all zero. It starts true, so idle events that come
     * before any movement are dropped.
     */
    private boolean lastMotionIdle = true;

    /**
     * Action and key code of the last key event seen, kept to spot repeats; both start at 0.
     */
    private int lastKeyAction;
    private int lastKeyCode;
    // PSP游戏打开菜单时置为1
    public static int menuStateFlag = 0;

    public DpadMotionInputHandler(EmuBaseActivity pActivity, GameInfo gameInfo, int slotIndex) {
        super(pActivity, gameInfo, slotIndex);
    }

    /**
     * Matches the pad only by its exact name and only while the Alibaba SDK is enabled; a null pad
     * never matches.
     */
    private boolean isFlydigiPad(GamePad pGamePad) {
        return pGamePad != null && AlibabaSdkHelper.isAlibabaEnabled()
                && TextUtils.equals(pGamePad.name, "Flydigi Motionelf X9");
    }

    /**
     * Returns false for any key that is not on the d-pad, so the caller keeps routing it. A d-pad
     * down sets the unit vector for its direction in x/y and in HAT_X/HAT_Y: UP gives x 0, y -1
     * and RIGHT gives x 1, y 0. Any other action, such as a release, centres both to 0 and is
     * still sent, so the emulator sees the hat return. Each press carries only its own direction,
     * so a second held key replaces the first instead of making a diagonal.
     */
    private boolean dpadToMotion(KOKeyEvent pEvent) {
        KOMotionEvent moveevent = new KOMotionEvent();

        moveevent.playerId = pEvent.playerId;
        SparseArray<Float> axis = new SparseArray<>();
        if (pEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP
                || pEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || pEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || pEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (pEvent.action == KeyEvent.ACTION_DOWN) {
                switch (pEvent.keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        axis.append(MotionEvent.AXIS_HAT_X, 0.0F);
                        axis.append(MotionEvent.AXIS_HAT_Y, -1.0F);
                        moveevent.x = 0.0F;
                        moveevent.y = -1.0F;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        axis.append(MotionEvent.AXIS_HAT_X, 0.0F);
                        axis.append(MotionEvent.AXIS_HAT_Y, 1.0F);
                        moveevent.x = 0.0F;
                        moveevent.y = 1.0F;
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        axis.append(MotionEvent.AXIS_HAT_X, -1.0F);
                        axis.append(MotionEvent.AXIS_HAT_Y, 0.0F);
                        moveevent.x = -1.0F;
                        moveevent.y = 0.0F;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        axis.append(MotionEvent.AXIS_HAT_X, 1.0F);
                        axis.append(MotionEvent.AXIS_HAT_Y, 0.0F);
                        moveevent.x = 1.0F;
                        moveevent.y = 0.0F;
                        break;
                }
            } else {
                axis.append(MotionEvent.AXIS_HAT_X, 0.0F);
                axis.append(MotionEvent.AXIS_HAT_Y, 0.0F);
                moveevent.x = 0.0F;
                moveevent.y = 0.0F;
            }
            moveevent.setAxisValues(axis);
            EmulatorManager.getInstance().sendMotionEvent(moveevent.playerId, moveevent.x, moveevent.y,
                    moveevent.axisValues);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyEvent(KOKeyEvent pEvent) {
        LOG.debug("handleKOKeyEvent:" + pEvent);
        KeyEvent keyEvent = pEvent.toKeyEvent();
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();

        // Example: a held DPAD_LEFT that keeps sending ACTION_DOWN produces one hat event, and the
        // later downs return true here. Repeated START downs are let through, because the
        // superclass only opens the menu once a down arrives with extra at 5 or more.
        if (action == lastKeyAction && keyCode == lastKeyCode) {
            // 重复的同一按键事件只在满足条件时继续处理
            if (!SdkVersionUtils.checkSensorSdk() && keyCode != KeyEvent.KEYCODE_BUTTON_START) {
                return true;
            }
        } else {
            // Only a change of action or key updates the pair, so a release lets the next press of
            // the same key through.
            lastKeyAction = action;
            lastKeyCode = keyCode;
        }
        // D-pad keys return here before the superclass, so they reach the emulator even while the
        // activity reports it is loading.
        if (dpadToMotion(pEvent)) {
            return true;
        }
        // While the PSP's own settings are open (menuStateFlag 2, set by the menu), back, menu,
        // long START and B down reach the emulator as BACK with the original action. This skips
        // the menu launch in the superclass. A B release is not caught here and goes on to super as B.
        if ((isHandledKey(pEvent) || (pEvent.action == KeyEvent.ACTION_DOWN
                && pEvent.keyCode == KeyEvent.KEYCODE_BUTTON_B)) && menuStateFlag == 2) {
            // 菜单类按键和B键作为返回键发送给模拟器
            EmulatorManager.getInstance().sendKeyEvent(pEvent.playerId, KeyEvent.KEYCODE_BACK, pEvent.action);
            // That back closes the core's settings: the next one opens the menu again.
            menuStateFlag = 0;
            return true;
        }
        return super.onKeyEvent(pEvent);
    }

    @Override
    public boolean onMotionEvent(KOMotionEvent pMotionEvent) {
        LOG.debug("handleKOMotionEvent pMotionEvent: " + pMotionEvent);
        // Events with a negative player id, and events from the Flydigi pad while the Alibaba SDK
        // is on, are dropped but still reported as handled.
        if (pMotionEvent.playerId >= 0 && !isFlydigiPad(pMotionEvent.gamePad)) {
            int size = pMotionEvent.axisValues.size();
            // currentIdle ends true only if every axis value is 0 or the list is empty, since the
            // loop stops at the first non-zero value: the values {0, 0.5} give false.
            boolean currentIdle = true;
            for (int i = 0; i < size; i++) {
                currentIdle = pMotionEvent.axisValues.valueAt(i) == 0;
                if (!currentIdle) {
                    break;
                }
            }
            // Releasing the stick sends one zero event, and the zero events after it are skipped
            // until the stick moves again.
            if (currentIdle && lastMotionIdle == currentIdle) {
                return true;
            }
            lastMotionIdle = currentIdle;
            EmulatorManager.getInstance().sendMotionEvent(pMotionEvent.playerId, pMotionEvent.x, pMotionEvent.y,
                    pMotionEvent.axisValues);
        }
        return true;
    }

}
