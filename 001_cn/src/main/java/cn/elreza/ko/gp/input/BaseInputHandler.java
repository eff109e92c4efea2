/*
 * Turns raw key and motion input from game pads into KOKeyEvent and KOMotionEvent objects for an
 * InputEventListener. Subclasses unwrap platform events in dispatchKeyEvent and
 * dispatchMotionEvent, then call onKeyEvent or onMotionEvent. Those methods resolve the GamePad
 * through the GamePadManager (findGamePad, which may promote suspected pads), let
 * tryRegisterDevice add unknown devices, remap codes with convertKeyCode and forward the result to
 * the listener. In hat mode, motion becomes directional key events in convertMotionToKeyEvent,
 * whose repeat and release tracking lives in lastKeyEvent. Every key event handed to the listener
 * is first pushed onto keyEventQueue, and a static timestamp drops quick duplicates of the ignored
 * key codes.
 */
package cn.elreza.ko.gp.input;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.ko.gamepad.GamePadManager;
import cn.elreza.ko.gp.device.AxisUtils;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.gp.vo.KOKeyEventWrapper;
import cn.elreza.ko.gp.vo.KOKeyMap;
import cn.elreza.ko.gp.vo.KOMotionEvent;
import cn.elreza.ko.gp.vo.RingQueue;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.KeyCodes;

import java.util.List;

/**
 * Handling input devices's key and motion event delivery
 */
public abstract class BaseInputHandler {

    protected GamePadManager gamePadManager;

    /**
     * When null, onKeyEvent and onMotionEvent return false and deliver nothing;
     * convertMotionToKeyEvent relies on it being set, because it is only reached after that check.
     */
    protected InputEventListener eventListener;

    /**
     * A value of 0, the default, makes convertKeyCode apply toStandardKeyCode after any key map;
     * other values leave codes as mapped.
     */
    private int eventMode;

    /**
     * The last key event made from motion by convertMotionToKeyEvent. It drives repeat counting
     * and the suppression of repeated releases, and is null until the first motion-derived event.
     */
    KOKeyEvent lastKeyEvent;

    private static final Logger LOG = Logger.getLogger(BaseInputHandler.class);

    public BaseInputHandler(Context context, GamePadManager manager) {
        this.gamePadManager = manager;
    }

    /**
     * @param key 需要转换的key值
     * @return 转换后的，标准key值
     */
    public static int toStandardKeyCode(int key) {

        int standard = key;
        // Raw codes 97 and 103 become BACK, 102 becomes MENU and 96 becomes DPAD_CENTER; every
        // other code is returned as it is, e.g. 21 stays 21.
        switch (key) {
            case 97:// B
            case 103:// R1
                standard = KeyEvent.KEYCODE_BACK;
                break;
            case 102:
                // L1
                standard = KeyEvent.KEYCODE_MENU;
                break;
            case 96:// A
                standard = KeyEvent.KEYCODE_DPAD_CENTER;
                break;

            default:
                standard = key;
        }

        return standard;
    }

    /**
     * Convert key code by GamePad info if needed.
     */
    protected int convertKeyCode(GamePad gamePad, int key) {
        // The steps run in a fixed order: the Xbox BACK to SELECT swap, then the pad's key map,
        // then standard mapping. So in event mode 0, a map result of 96 ends up as DPAD_CENTER.
        // gamePad must be non-null, since its name is read at once.
        int codeNew = key;
        LOG.debug("convertKeyCode.");
        if (GamePad.isXboxDevice(gamePad.name) && codeNew == KeyEvent.KEYCODE_BACK) {
            // Map BACK key of Xbox to key 109
            codeNew = KeyEvent.KEYCODE_BUTTON_SELECT;
            LOG.debug("Xbox Mode: KEYCODE_BACK -> KEYCODE_BUTTON_SELECT");
        }
        // Virtual pads and pads in Xbox mode skip the key map. A physical pad with no map keeps
        // its code and only logs a warning.
        if (!gamePad.isVirtual && !gamePad.xboxMode) {
            KOKeyMap km = gamePad.keyMap;
            if (km != null) {
                codeNew = km.mapRawToKo(codeNew);
            } else {
                LOG.warn("No key map for this game pad: " + gamePad);
            }
        } else {
            LOG.debug(gamePad.name + " have StandardKeys or is virtual, no need to to convert.");
        }
        LOG.debug("mEventMode: " + eventMode);
        if (eventMode == 0) {
            codeNew = toStandardKeyCode(codeNew);
        }
        return codeNew;
    }

    /**
     * Finds the game pad of a device. A supported suspected game pad that matches the identifier is
     * moved to the sure list.
     * 
     * @param deviceId
     * @param identifier
     * @return the game pad found, or null
     */
    protected GamePad findGamePad(int deviceId, String identifier) {
        // The direct lookup by device id comes first. The suspected-list search runs only when
        // that misses and an identifier is given, so an unknown id with an empty identifier yields
        // null.
        GamePad localGamePad = this.gamePadManager.getGamePad(deviceId);

        // controller is null and identifier is not null, try to find suspected
        // gamepad
        if (localGamePad == null && !TextUtils.isEmpty(identifier)) {
            // A known descriptor returns straight away: the pad stored under the shifted id is
            // returned as is, and no pad is moved between lists.
            if (GamePad.isKnownDescriptor(identifier)) {
                // known descriptors are kept under deviceId + 2
                return this.gamePadManager.getGamePad(deviceId + 2);
            }
            localGamePad = gamePadManager.getSuspectedGamePad(identifier, deviceId);
            // Only a suspected pad in a supported mode is promoted; an unsupported one is still
            // returned but stays suspected.
            if (localGamePad != null && localGamePad.isModeSupported) {
                List<GamePad> sureGamePadList = gamePadManager.getGamePadsByIdentifier(identifier);
                if (sureGamePadList != null && sureGamePadList.size() > 0) {
                    // Before the promotion, sure pads with the same identifier that have produced
                    // no input yet (active false) go back to the suspected list. The pad now
                    // sending events then becomes the sure entry for that identifier.
                    for (GamePad gamePad : sureGamePadList) {
                        if (!gamePad.active) {
                            gamePadManager.moveToSuspectedList(gamePad);
                            LOG.debug("moveGamePad2SuspectedList: deviceId="
                                    + gamePad.deviceId + " name=" + gamePad.name);
                        }
                    }
                }
                gamePadManager.moveToSureList(localGamePad);
                LOG.debug("Adjust Suspected gamePad to sured list: deviceId=" + deviceId + " descriptor="
                        + identifier);
            }
        }
        return localGamePad;
    }

    public void setEventMode(int eventMode) {
        this.eventMode = eventMode;
    }

    public void start() {

    }

    public void setEventListener(InputEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * When false, onKeyEvent passes key codes through unmapped, with no ESCAPE to BACK swap
     * either.
     */
    private boolean convertKeyEnable = true;
    /**
     * When true, onMotionEvent turns stick and hat motion into directional key events instead of
     * KOMotionEvents.
     */
    private boolean hatMode = false;

    public void setConvertKeyEnable(boolean enable) {
        this.convertKeyEnable = enable;
    }

    protected boolean onMotionEvent(int deviceId, String identifier, float x, float y, SparseArray<Float> axisValues) {
        GamePad gamePad = findGamePad(deviceId, identifier);

        // Marking the pad active stops findGamePad from demoting it later. An unsupported pad's
        // event is reported as consumed (true) but is not delivered.
        if (gamePad != null) {
            gamePad.active = true;
            if (!gamePad.isModeSupported) {
                LOG.warn(" onMotionEvent: " + gamePad.name + "'s mode is unspported, deviceId = " + deviceId);
                return true;
            }
        }

        if ((gamePad == null || gamePad.isModeSupported) && eventListener != null) {

            if (hatMode) {
                // A centred stick (0, 0) falls back to the hat axes, so pads that report only
                // HAT_X and HAT_Y still produce directions. axisValues must be non-null on this
                // path.
                if (x == 0 && y == 0) {
                    x = axisValues.get(MotionEvent.AXIS_HAT_X, 0f);
                    y = axisValues.get(MotionEvent.AXIS_HAT_Y, 0f);
                    LOG.debug("pX, pY value from HAT_X, HAT_Y");
                }
                // The direction code is used only to register an unknown device; the key event
                // itself is rebuilt from x and y in convertMotionToKeyEvent.
                int code = AxisUtils.getDirection(x, y);

                if (gamePad == null && tryRegisterDevice(deviceId, identifier, MotionEvent.ACTION_DOWN, code)) {
                    gamePad = gamePadManager.getGamePad(deviceId);
                }
                return convertMotionToKeyEvent(gamePad, x, y);
            }

            // Outside hat mode, readings below the magnitude threshold are zeroed as a dead zone
            // before the KOMotionEvent is built. The raw axis map is attached unchanged.
            boolean focused = AxisUtils.isMagnitudeHigh(x, y);
            float pX = focused ? x : 0f;
            float pY = focused ? y : 0f;
            KOMotionEvent motionEvent = new KOMotionEvent(gamePad, pX, pY);
            if (axisValues != null) {
                motionEvent.setAxisValues(axisValues);
            }
            return eventListener.onMotionEvent(motionEvent);
        } else {
            return false;
        }
    }

    /**
     * Lets a subclass register a device that has no game pad yet.
     * 
     * @return true if a game pad was registered
     */
    protected boolean tryRegisterDevice(int deviceId, String identifier, int action, int code) {
        // Nothing is registered by default, so callers keep a null pad and still deliver the
        // event.
        return false;
    }

    public abstract boolean dispatchMotionEvent(Object event);

    public void setHatMode(boolean enable) {
        hatMode = enable;
    }

    protected boolean onKeyEvent(int deviceId, String identifier, int action, int keyCode, int repeatCount) {

        GamePad gamePad = gamePadManager.getGamePad(deviceId);
        LOG.debug("onKeyEvent:" + keyCode + ", gamePad: " + gamePad);
        // Special keys never start the suspected-pad search or registration. They reach the
        // listener with a null pad unless their device id is already known.
        if (!KeyCodes.isSpecialKey(keyCode) && gamePad == null) {
            gamePad = findGamePad(deviceId, identifier);
            LOG.debug("onKeyEvent2findCorrectGamePad:" + keyCode + ", gamePad: " + gamePad);
            if (null == gamePad && tryRegisterDevice(deviceId, identifier, action, keyCode)) {
                gamePad = gamePadManager.getGamePad(deviceId);
            }
        }

        if (gamePad != null) {
            gamePad.active = true;
            // For an unsupported pad, the event is swallowed (true) and reaches neither the
            // listener nor the queue.
            if (!gamePad.isModeSupported)
                return true;
        }

        LOG.debug("onKeyEvent handler:" + keyCode + ", gamePad: " + gamePad);
        LOG.debug("mEventHandler:" + eventListener + ", mConvertKeyEnable: " + convertKeyEnable);

        if ((gamePad == null || gamePad.isModeSupported) && eventListener != null) {
            KOKeyEvent koKeyEvent = new KOKeyEvent(action, keyCode, gamePad);
            koKeyEvent.repeatCount = keyCode;
            koKeyEvent.keyRepeat = repeatCount;
            if (gamePad != null) {
                if (convertKeyEnable) {
                    // ESCAPE from a pad with a known descriptor becomes BACK directly, bypassing
                    // both the key map and standard mapping.
                    if ((keyCode == KeyEvent.KEYCODE_ESCAPE) && gamePad.hasKnownDescriptor()) {
                        koKeyEvent.keyCode = KeyEvent.KEYCODE_BACK;
                    } else {
                        koKeyEvent.keyCode = convertKeyCode(gamePad, keyCode);
                    }
                }
                // unconverted ignored key codes arriving again within 100 ms are dropped
                if (!gamePad.isVirtual && koKeyEvent.keyCode == koKeyEvent.repeatCount
                        && !GamePad.isXboxDevice(gamePad.name)) {
                    // lastKeyTime is static, so the window is shared by all handler instances and
                    // all pads, and any unconverted key refreshes it, not only ignored ones.
                    // Example: BACK at t=0 passes and sets lastKeyTime to 0; BACK at t=60 is
                    // dropped without a refresh; BACK at t=120 passes because 120 - 0 is not below
                    // 100.
                    int[] ignoredKeyCodes = getIgnoredKeyCodes();
                    long curTime = System.currentTimeMillis();
                    if (ignoredKeyCodes != null) {
                        for (int ignoredKeyCode : ignoredKeyCodes) {
                            if (ignoredKeyCode == koKeyEvent.keyCode) {
                                if (curTime - lastKeyTime < 100L) {
                                    LOG.info("IgnoredKeyCode:" + koKeyEvent.keyCode);
                                    return true;
                                }
                            }
                        }
                    }
                    lastKeyTime = System.currentTimeMillis();
                }
            }
            // The wrapper is queued, stamped with uptime, before the listener runs. This lets
            // KeyEventFilter.eliminateRepeatEvent check window key events against the queue.
            KOKeyEventWrapper koKfeyEventWrapper = new KOKeyEventWrapper(koKeyEvent, SystemClock.uptimeMillis());
            keyEventQueue.push(koKfeyEventWrapper);
            return eventListener.onKeyEvent(koKeyEvent);
        } else {
            return false;
        }
    }

    protected boolean convertMotionToKeyEvent(GamePad gamePad, float pX, float pY) {
        // Works as a small state machine over lastKeyEvent: full deflection emits DOWN for the
        // direction, and anything less emits UP for the last code. Example: right, right, centre,
        // centre gives DOWN(right), then DOWN(right) with extra one higher, then a delivered
        // UP(right), then a second UP that is not delivered and returns false.
        boolean ret = true;
        if (AxisUtils.isFullyDeflected(pX, pY)) {
            int code = AxisUtils.getDirection(pX, pY);
            KOKeyEvent koKeyEvent = new KOKeyEvent(KeyEvent.ACTION_DOWN, code, gamePad);

            // repeat
            if (lastKeyEvent != null && lastKeyEvent.action == KeyEvent.ACTION_DOWN
                    && code == lastKeyEvent.keyCode) {
                koKeyEvent.setExtra(lastKeyEvent.getExtra() + 1);
                LOG.debug("handleMotionEvent2KeyEvent: repeat=" + koKeyEvent.getExtra());
            } else {
                LOG.debug("handleMotionEvent2KeyEvent: no repeat =" + koKeyEvent.keyCode + ">>" + code);
            }
            lastKeyEvent = koKeyEvent;
            ret = eventListener.onKeyEvent(koKeyEvent);
        } else {
            // With no previous event, the release carries code 0.
            int code = 0;
            if (lastKeyEvent != null) {
                code = lastKeyEvent.keyCode;
            }
            KOKeyEvent koKeyEvent = new KOKeyEvent(KeyEvent.ACTION_UP, code, gamePad);
            // Repeated UPs are not stored in lastKeyEvent, so it keeps the first UP until the
            // stick is pushed again.
            if (lastKeyEvent != null && lastKeyEvent.action == KeyEvent.ACTION_UP) {
                // Ignore repeat up event
                LOG.debug("handleMotionEvent2KeyEvent: up repeat =");
                koKeyEvent.setExtra(lastKeyEvent.getExtra() + 1);
                ret = false;
            } else {
                // First up event
                LOG.debug("handleMotionEvent2KeyEvent: up  =");
                lastKeyEvent = koKeyEvent;
                ret = eventListener.onKeyEvent(koKeyEvent);
            }
        }
        return ret;
    }

    /**
     * Wall-clock time of the last unconverted key that got past the filter. Starting at 0 lets the
     * first key through.
     */
    private static long lastKeyTime = 0;
    private static final int[] ignoredKeyCodes = {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_CENTER
    };

    public abstract boolean dispatchKeyEvent(Object event);

    /**
     * @return the key event queue
     */
    public RingQueue<KOKeyEventWrapper> getKeyEventQueue() {
        return keyEventQueue;
    }

    /**
     * @return the event listener
     */
    public InputEventListener getEventListener() {
        return eventListener;
    }

    /**
     * @return the event mode
     */
    public int getEventMode() {
        return eventMode;
    }

    /**
     * Filled only by onKeyEvent and read by KeyEventFilter through getKeyEventQueue.
     */
    private RingQueue<KOKeyEventWrapper> keyEventQueue = new RingQueue<KOKeyEventWrapper>();

    /**
     * Key codes that are dropped when they arrive again within 100 ms.
     */
    protected int[] getIgnoredKeyCodes() {
        // Subclasses may override this; returning null turns off the 100 ms drop.
        return ignoredKeyCodes;
    }

}
