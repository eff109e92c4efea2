/*
 * Base input handler that forwards a player's key and motion events to the emulator and opens the
 * in-game menu on some keys. BACK or MENU down, and START down once its extra count reaches 5, are
 * kept from the emulator and start EmuMenuLauncher instead. Every other key and every motion event
 * passes straight through, except that keys are swallowed while the activity is loading.
 * menuTriggered lets a long START open the menu once per hold. The three constructors differ only
 * in whether battleMode or singleGameType is set, and both values are passed on to the menu.
 */
package cn.elreza.ko.tv.emu;

import android.view.KeyEvent;

import cn.elreza.emulator.EmuBaseActivity;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.log.Logger;

public class EmuInputHandler implements InputEventListener {

    private static final Logger LOG = Logger.getLogger(EmuInputHandler.class);

    // CHECKSTYLE:OFF VisibilityModifier
    protected EmuBaseActivity activity;
    // CHECKSTYLE:ON VisibilityModifier
    private int slotIndex;
    /**
     * Set when a long START has opened the menu, so the later START downs of the same hold do
     * nothing. It is cleared by a START release or by reset().
     */
    private boolean menuTriggered = false;
    private GameInfo gameInfo;
    private boolean battleMode = false;
    /**
     * Passed on to the menu intent; it stays 0 unless the constructor that takes an int is used.
     */
    private int singleGameType = 0;

    public EmuInputHandler(EmuBaseActivity activity, GameInfo gameInfo, int slotIndex) {
        this.activity = activity;
        this.gameInfo = gameInfo;
        this.slotIndex = slotIndex;
        this.menuTriggered = false;
    }

    public EmuInputHandler(EmuBaseActivity activity, GameInfo gameInfo, int slotIndex,
            int singleGameType) {
        this.activity = activity;
        this.gameInfo = gameInfo;
        this.slotIndex = slotIndex;
        this.menuTriggered = false;
        this.singleGameType = singleGameType;
    }

    public EmuInputHandler(EmuBaseActivity activity, GameInfo gameInfo, int slotIndex,
            boolean battleMode) {
        this.activity = activity;
        this.gameInfo = gameInfo;
        this.slotIndex = slotIndex;
        this.menuTriggered = false;
        this.battleMode = battleMode;
    }

    @Override
    public void reset() {
        menuTriggered = false;
    }

    /**
     * Picks the keys that open the menu instead of reaching the emulator, and only down events
     * count. Example: a START down with extra 3 returns false and goes to the emulator as a normal
     * press.
     */
    protected boolean isHandledKey(KOKeyEvent pEvent) {
        if (pEvent.action == KeyEvent.ACTION_DOWN) {
            if (pEvent.keyCode == KeyEvent.KEYCODE_BACK//
                    || pEvent.keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            } else if (pEvent.keyCode == KeyEvent.KEYCODE_BUTTON_START) {
                // 长按计数达到5
                if (pEvent.extra >= 5) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyEvent(KOKeyEvent pEvent) {
        LOG.debug("handleKOKeyEvent pEvent:" + pEvent);
        // While loading, every key is dropped, releases included.
        if (activity.isLoading()) {
            return true;
        }
        if (!isHandledKey(pEvent)) {
            // A START release clears menuTriggered, so the next long hold can open the menu again.
            if (pEvent.action == KeyEvent.ACTION_UP) {
                if (pEvent.keyCode == KeyEvent.KEYCODE_BUTTON_START) {
                    menuTriggered = false;
                }
            }
            EmulatorManager.getInstance().sendKeyEvent(pEvent.playerId, pEvent.keyCode, pEvent.action);
            return true;
        }

        // BACK is dropped when the activity says back presses should not be processed; MENU and
        // START are not affected.
        if (pEvent.keyCode == KeyEvent.KEYCODE_BACK && !activity.isBackpressShouldProcess()) {
            return true;
        }

        switch (pEvent.keyCode) {
        // back键进入显示菜单
            case KeyEvent.KEYCODE_BACK:
                // slotIndex fills launchMenu's delay parameter, so it sets the wait in
                // milliseconds and whether the game is paused first. BACK asks for menu config 1,
                // while MENU and START ask for 2.
                EmuMenuLauncher
                        .launchMenu(activity, gameInfo, slotIndex, 1, battleMode, singleGameType);
                break;
            case KeyEvent.KEYCODE_MENU:
                EmuMenuLauncher
                        .launchMenu(activity, gameInfo, slotIndex, 2, battleMode, singleGameType);
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                if (!menuTriggered) {
                    // 长按START键显示菜单
                    if (pEvent.extra >= 5) {
                        // The emulator already got the earlier START downs with extra below 5 and
                        // holds the button as pressed, so it needs the up that follows before the
                        // menu takes over.
                        menuTriggered = true;
                        // 补发抬起事件
                        EmulatorManager.getInstance().sendKeyEvent(pEvent.playerId, pEvent.keyCode,
                                KeyEvent.ACTION_UP);
                        EmuMenuLauncher
                                .launchMenu(activity, gameInfo, slotIndex, 2, battleMode, singleGameType);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onMotionEvent(KOMotionEvent pMotionEvent) {
        LOG.debug("handleKOMotionEvent pMotionEvent:" + pMotionEvent);
        EmulatorManager.getInstance().sendMotionEvent(pMotionEvent.playerId, pMotionEvent.x, pMotionEvent.y,
                pMotionEvent.axisValues);
        return true;
    }

}
