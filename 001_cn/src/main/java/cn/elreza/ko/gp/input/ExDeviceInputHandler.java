/*
 * Feeds game pad input from the EXDevice service into the base pipeline. onDKey and onJMotion
 * receive batched key and joystick data, work out device ids, descriptors and axis maps, and call
 * onKeyEvent and onMotionEvent. Platform MotionEvents still pass through SystemInputHandler, but
 * on SDK 2.2 or later they are ignored when the EXDevice service doesn't know the device. Setting
 * event mode 0 also turns on hat mode, so joystick motion becomes directional keys. start() runs
 * an InputLooperThread, and on older SDKs with descriptor channels, unknown devices are registered
 * with the EngineHandler on first input.
 */
package cn.elreza.ko.gp.input;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.ko.gamepad.EngineHandler;
import cn.elreza.ko.gamepad.GamePadManager;
import cn.elreza.ko.gp.device.InputDeviceIds;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.SdkVersionUtils;

import com.yunos.tv.exdeviceservice.client.EXDevice;
import com.yunos.tv.exdeviceservice.client.EXDeviceManager;
import com.yunos.tv.exdeviceservice.client.OnDKeyListener;
import com.yunos.tv.exdeviceservice.client.OnJMotionListener;
import com.yunos.tv.exdeviceservice.keyboard.CombKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent.DKeyData;
import com.yunos.tv.exdeviceservice.motion.JMotionEvent;
import com.yunos.tv.exdeviceservice.motion.JMotionEvent.JMotionData;

/**
 * Descriptor based Input handler
 */
public class ExDeviceInputHandler extends SystemInputHandler implements OnDKeyListener, OnJMotionListener {

    private static final Logger LOG3 = Logger.getLogger(ExDeviceInputHandler.class);

    /**
     * The GamePadManager cast to EngineHandler; construction throws ClassCastException for any
     * other manager type.
     */
    private EngineHandler host;

    /**
     * Created at construction but started only by start().
     */
    private InputLooperThread looperThread;

    public ExDeviceInputHandler(Context context, GamePadManager manager) {
        super(context, manager);
        attachHost(manager);
    }

    private void attachHost(GamePadManager manager) {
        host = (EngineHandler) manager;
        looperThread = new InputLooperThread();
    }

    public static boolean isSupportedSdk() {
        // True for SDK version 2.2 or later. Older versions make tryRegisterDevice active and turn
        // off the device check in dispatchMotionEvent and the checks in KeyEventFilter.
        if (SdkVersionUtils.compareVersions(EngineHandler.sdkVersion, "2.2") >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public void start() {
        super.start();
        // A new thread only when none is running, because a Thread can be started only once.
        if (!looperThread.isAlive()) {
            looperThread = new InputLooperThread();
            looperThread.start();
        }
    }

    @Override
    public void setEventMode(int eventMode) {
        super.setEventMode(eventMode);

        LOG3.debug("setEventMode: " + eventMode);

        if (eventMode == 0) {
            setHatMode(true);
        } else {
            setHatMode(false);
        }
    }

    @Override
    protected boolean tryRegisterDevice(int deviceId, String identifier, int action, int code) {
        // Registration happens only on SDKs before 2.2 when descriptors are in use, and only for
        // devices the host accepts. The pad list is refreshed whether or not registerPad succeeds.
        if (isSupportedSdk() || !ChannelUtil.useDescriptor()) {
            return false;
        }

        InputDevice device = InputDevice.getDevice(deviceId);
        if (device != null && host.acceptsDevice(device)) {
            GamePad gamePad = GamePad.fromInputDevice(device);
            boolean result = host.registerPad(gamePad);
            host.refreshPads();
            return result;
        }
        return false;
    }

    @Override
    public boolean dispatchMotionEvent(Object event) {
        if (event instanceof MotionEvent) {
            MotionEvent motionEvent = (MotionEvent) event;
            int deviceId = motionEvent.getDeviceId();
            EXDevice exDevice = EXDeviceManager.getInstance().getDevice(deviceId);
            // On SDK 2.2 or later, only devices known to the EXDevice service are dispatched. True
            // is returned in every case, including for objects that are not MotionEvents.
            if (isSupportedSdk() && exDevice == null) {
                LOG3.debug("EXDevice is not found: " + deviceId + ", ignored.");
            } else {
                super.dispatchMotionEvent(event);
            }
        }
        return true;
    }

    @Override
    public void onCombKey(CombKeyEvent jEvent) {
    }

    /**
     * State of the 50 ms duplicate filter in onDKey; the key string combines code, action and
     * device id.
     */
    private long lastEventTime = 0;
    private String lastEventKey = "";
    /**
     * Counted per key code, not per device: consecutive DOWNs count up from 0, and UP removes the
     * entry.
     */
    private SparseIntArray repeatCounts = new SparseIntArray();

    @Override
    public void onDKey(DKeyEvent jEvent) {
        int deviceID = jEvent.getDeviceId();

        DKeyData data = jEvent.getEventData();
        // One DKeyEvent can carry several key actions; each is filtered and delivered in order.
        for (int i = 0; i < data.mSize; ++i) {
            int action = data.mActions[i];
            int keyCode = data.mKeyCodes[i];
            String key = keyCode + ",action:" + action + ", deviceID=" + deviceID;
            long y = System.currentTimeMillis();
            boolean canOnDkey = false;
            if (lastEventKey.equals(key)) {// the same event again is only accepted after more than 50 ms
                // lastEventTime moves only when an event is accepted, so identical events at 0, 30
                // and 60 ms give accept, drop, accept. Any different event in between resets the
                // filter.
                canOnDkey = y - lastEventTime > 50;
                if (canOnDkey) {
                    lastEventTime = y;
                    lastEventKey = key;
                }
            } else {
                canOnDkey = true;
                lastEventTime = y;
                lastEventKey = key;
            }
            if (canOnDkey) {
                LOG3.debug("onDKey: " + key);

                // Example for one key: DOWN gives 0 (entry created), DOWN gives 1, UP delivers 1
                // and clears the entry, and the next DOWN gives 0 again.
                int repeatCount = repeatCounts.get(keyCode, -1);
                // Repeat counts are tracked here per key code.
                if (repeatCount == -1) {
                    ++repeatCount;
                    repeatCounts.put(keyCode, repeatCount);
                    LOG3.debug("Add RepeatCount for: " + keyCode);
                } else if (action == KeyEvent.ACTION_UP) {
                    repeatCounts.delete(keyCode);
                    LOG3.debug("Clear RepeatCount for: " + keyCode);
                } else {
                    ++repeatCount;
                    LOG3.debug("RepeatCount = " + repeatCount + " for: " + keyCode);
                    repeatCounts.put(keyCode, repeatCount);
                }
                // The descriptor is looked up for each event, so findGamePad can match suspected
                // pads by it.
                String identifier = InputDeviceIds.getDescriptorFromEx(EXDeviceManager.getInstance()
                        .getDevice(deviceID));
                // Center and back keys of this descriptor are dropped here.
                if(KeyEvent.KEYCODE_DPAD_CENTER == keyCode &&identifier.equalsIgnoreCase("485d69228e24f5e46da1598745890b214130dbc4")){
                    LOG3.warn("onDKey repeat albabasdk event,had be ignore:" + jEvent);
                }else if(KeyEvent.KEYCODE_BACK == keyCode &&identifier.equalsIgnoreCase("485d69228e24f5e46da1598745890b214130dbc4")){
                    LOG3.warn("onDKey repeat albabasdk event,had be ignore:" + jEvent);
                }else{
                    onKeyEvent(deviceID, identifier, action, keyCode, repeatCount);
                }
            }
        }
    }

    @Override
    public void onJMotion(JMotionEvent jEvent) {
        int deviceId = jEvent.getDeviceId();
        JMotionData data = jEvent.getEventData();
        float axisX = data.getValue(0);
        float axisY = data.getValue(1);
        float axisHATX = data.getValue(6);
        float axisHATY = data.getValue(7);

        LOG3.debug("onJMotion : axisX=" + axisX + " axisY=" + axisY + " axisHATX=" + axisHATX + " axisHATY="
                + axisHATY + " jEvent:" + jEvent);

        // Input is forwarded only when both X and Y are valid. Hat values equal to 3.4E38F are
        // left out of the map, so the hat fallback in onMotionEvent then reads 0.
        if (JMotionData.isValidValue(axisX) && JMotionData.isValidValue(axisY)) {
            String identifier = InputDeviceIds.getDescriptorFromEx(EXDeviceManager.getInstance().getDevice(
                    deviceId));

            SparseArray<Float> axisValues = new SparseArray<Float>();
            axisValues.put(MotionEvent.AXIS_X, axisX);
            axisValues.put(MotionEvent.AXIS_Y, axisY);

            if (axisHATX != 3.4E38F)
                axisValues.put(MotionEvent.AXIS_HAT_X, axisHATX);

            if (axisHATY != 3.4E38F)
                axisValues.put(MotionEvent.AXIS_HAT_Y, axisHATY);

            if (getEventMode() != 0) {
                onMotionEvent(deviceId, identifier, axisX, axisY, axisValues);
            } else {
                onMotionEvent(deviceId, identifier, axisX, axisY, axisValues);
            }
        }
    }
}
