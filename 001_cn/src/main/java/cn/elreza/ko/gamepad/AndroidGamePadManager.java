/*
 * Tracks physical game pads through the platform InputManager. startDetection scans the devices
 * present at start and adds those that isGamePad accepts. It then registers a
 * DeviceChangeListener, which feeds later add, change and remove events back into addInputDevice
 * and the removal methods of GamePadManager. Each accepted device becomes a GamePad whose
 * identifier is compared with the pads already held; inactive pads with the same identifier move
 * to the suspected list before the new one is added. When a device matches the virtual-pad name
 * pattern, the sensor SDK check fails and the device name is not the excluded one, this manager
 * stops and hands monitoring to GamePadManager2 with mode 1.
 */
package cn.elreza.ko.gamepad;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.InputDevice;

import cn.elreza.gamepad.utils.InputDeviceUtils;
import cn.elreza.ko.gp.input.BaseInputHandler;
import cn.elreza.ko.gp.input.SystemInputHandler;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.SdkVersionUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 往android系统走的Provider
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AndroidGamePadManager extends GamePadManager {
    static final Logger logger = Logger.getLogger(AndroidGamePadManager.class);
    /**
     * Set by startDetection. It stays null if that method returned early, and then refresh and
     * stopDetection do nothing with devices.
     */
    InputManager inputManager;
    /**
     * Created lazily and reused. stopDetection sets it back to null, so the next startDetection
     * builds a fresh listener.
     */
    private DeviceChangeListener deviceListener;

    public AndroidGamePadManager(Context context) {
        super(context);
    }

    /**
     * Only the log level differs: accepted game pads are logged at info, every other device at
     * debug.
     */
    void logDevice(InputDevice pInputDevice) {
        if (isGamePad(pInputDevice)) {
            logger.info("================================================");
            logger.info(pInputDevice.toString() + " \n isVirtual:" + pInputDevice.isVirtual());
            logger.info("================================================");
        } else {
            logger.debug("================================================");
            logger.debug(pInputDevice.toString() + " \n isVirtual:" + pInputDevice.isVirtual());
            logger.debug("================================================");
        }
    }

    /**
     * Physical and suspected pads are cleared and the device listener is unregistered before the
     * other monitor starts, so device events stop reaching this manager.
     */
    void restartWithAlibabaProvider() {
        clearNonVirtualGamePads();
        stopDetection();
        GamePadManager2.getInstance().startMonitor(context, 1);
    }

    /**
     * True when any entry of specialDescriptors ends with the given descriptor, which includes an
     * exact match.
     */
    private boolean isSpecialDescriptor(String pDescriptor) {
        for (int i = 0; i < specialDescriptors.length; i++) {
            if (specialDescriptors[i].endsWith(pDescriptor)) {
                return true;
            }
        }
        return false;
    }

    public final void addInputDevice(InputDevice pInputDevice) {
        GamePad gamePad = GamePad.fromInputDevice(pInputDevice);
        //处理特殊的手柄设备id
        if (isSpecialDescriptor(pInputDevice.getDescriptor())) {
            // Pads whose descriptor is in the special list need 6 mapped keys, overriding whatever
            // fromInputDevice set.
            gamePad.requiredMapKeysCount = 6;
            logger.info("特殊的合作手柄，requiredMapKeysCount = " + gamePad.requiredMapKeysCount);
        }
        String identifier = gamePad.getIdentifier();
        List<GamePad> existingList = getGamePadsByIdentifier(identifier);
        logger.debug("addGamePad4InputDevice: deviceId = " + pInputDevice.getId() + ", indentifier=" + identifier);
        // getGamePadsByIdentifier never returns null. Every held pad with this identifier that is
        // not active goes to the suspected list without a removal notice, while active ones stay.
        // This can include an earlier entry for this same device id, which the new pad then
        // replaces.
        if ((existingList != null) && (existingList.size() > 0)) {
            GamePad existingGamePad = null;
            for (int i = 0; i < existingList.size(); i++) {
                existingGamePad = existingList.get(i);
                if (!existingGamePad.active) {//和已存在的存在冲突的手柄，移入不一致的序列
                    moveToSuspectedList(existingGamePad);
                }
            }
        }
        // addGamePad returns false and keeps the old entry when this device id is still held, e.g.
        // an active pad reported again.
        addGamePad(gamePad);
    }

    @SuppressLint("NewApi")
    public void startDetection() {
        // Without a context, or below Jelly Bean, nothing is set up: inputManager stays null and
        // no listener is registered.
        if (getContext() == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        int[] deviceIds;
        InputDevice device;
        inputManager = (InputManager) this.getContext().getSystemService(Context.INPUT_SERVICE);
        if (isDetectionEnabled()) {
            deviceIds = inputManager.getInputDeviceIds();
            for (int i = 0; i < deviceIds.length; i++) {
                device = inputManager.getInputDevice(deviceIds[i]);
                if (device == null) {
                    continue;
                }
                logDevice(device);
                // On a match the method returns before registering the listener, leaving detection
                // to the other monitor.
                if (!SdkVersionUtils.checkSensorSdk() && isAlitvVirtualGamePad(device) && !DeviceInfo.getDeviceName().equals("unknown:CX_A19")) {
                    logger.debug("***** " + device.getName() + " ***** Provider Restart to PROVIDER_ALIBABA");
                    restartWithAlibabaProvider();
                    return;
                }
                if (isGamePad(device)) {
                    addInputDevice(device);
                }
            }
        }
        if (deviceListener == null) {
            deviceListener = new DeviceChangeListener(this);
        }
        // Registered even when isDetectionEnabled is false, in which case only later device events
        // are handled.
        inputManager.registerInputDeviceListener(deviceListener, null);
    }

    protected boolean shouldHandleAdded() {
        return true;
    }

    protected boolean shouldHandleRemoved() {
        return true;
    }

    protected boolean isDetectionEnabled() {
        return true;
    }

    /**
     * 判断是否为实体游戏手柄或虚拟手柄
     *
     * @param pInputDevice 手柄设备
     * @return -
     */
    @SuppressLint("NewApi")
    public boolean isGamePad(InputDevice pInputDevice) {
        boolean result;
        // A descriptor in ignoredDescriptors is accepted outright. Otherwise the device must pass
        // the game pad and external checks and must not be virtual. Its name must also not be
        // empty or start with a configured prefix, meaning matchesFilteredName returns false.
        result = isExcludedDescriptor(pInputDevice) || (isGamePadDevice(pInputDevice) && isJoystickDevice(pInputDevice) && !pInputDevice.isVirtual() && !matchesFilteredName(pInputDevice.getName(), pInputDevice.getDescriptor()));
        return result;
    }

    /**
     * 判断是否为阿里的虚拟手柄，用于区分是android手柄，还是阿里的虚拟手柄。
     *
     * @param pInputDevice 手柄设备
     * @return 是否是阿里手柄
     */
    @SuppressLint("NewApi")
    public boolean isAlitvVirtualGamePad(InputDevice pInputDevice) {
        boolean result;
        boolean isGamePad = isGamePadDevice(pInputDevice);
        boolean isJoystick = isJoystickDevice(pInputDevice);
        boolean isMatch = isGamePad && isJoystick;
        // Ignores the virtual flag and the name prefixes; only the two type checks and the name
        // pattern decide.
        result = isMatch && checkAlitvVgamepadId(pInputDevice);
        return result;
    }

    /**
     * 设备名称是否为 alitv-Vgamepad 加数字
     */
    private boolean checkAlitvVgamepadId(InputDevice inputDevice) {
        if (inputDevice == null) {
            return false;
        }
        String deviceName = inputDevice.getName();
        // The name must be the exact prefix followed by one or more digits. matches() needs the
        // whole name to fit, so anything after the digits fails.
        Pattern pattern = Pattern.compile("alitv-Vgamepad[0-9]{1,}");
        Matcher matcher = pattern.matcher(deviceName);
        if (!TextUtils.isEmpty(deviceName) && matcher.matches()) {
            return true;
        }
        return false;
    }

    @Override
    public void stopDetection() {
        if (inputManager == null || deviceListener == null) {
            return;
        }
        inputManager.unregisterInputDeviceListener(deviceListener);
        // Nulling the listener lets a later startDetection register a new one.
        deviceListener = null;
    }

    public boolean isGamePadDevice(InputDevice inputDevice) {
        return InputDeviceUtils.isGamepad(inputDevice);
    }

    public boolean isJoystickDevice(InputDevice inputDevice) {
        return InputDeviceUtils.isExternalDevice(inputDevice);
    }

    @Override
    public BaseInputHandler createProvider() {
        return new SystemInputHandler(getContext(), this);
    }

    @Override
    public void refresh() {
        InputDevice device = null;
        int[] deviceIds = null;
        // The base refresh does nothing. Physical pads and the suspected list are cleared, then
        // every current device is checked again. No provider hand-off check is made on this path.
        super.refresh();
        clearNonVirtualGamePads();
        if (inputManager != null) {
            deviceIds = inputManager.getInputDeviceIds();
            for (int i = 0; i < deviceIds.length; i++) {
                device = inputManager.getInputDevice(deviceIds[i]);
                if (device != null) {
                    logDevice(device);
                    if (isGamePad(device)) {
                        addInputDevice(device);
                    }
                }
            }
        }
    }
}
