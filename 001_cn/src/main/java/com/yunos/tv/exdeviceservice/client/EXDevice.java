package com.yunos.tv.exdeviceservice.client;

import com.yunos.tv.exdeviceservice.amouse.AMouseEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;
import com.yunos.tv.exdeviceservice.touch.MTouchEvent;
import com.yunos.tv.exdeviceservice.touch.STouchEvent;

/**
 * 扩展设备类。
 *
 */
public class EXDevice {

    /**
     * The id is -1 until the constructor sets it. Every method passes only this id to the native
     * layer as the device handle.
     */
    private int mId = -1;

    EXDevice(int id) {
        mId = id;
    }

    /**
     * 获取已连接的扩展设备ID。
     *
     * @return 设备ID。
     */
    public int getDeviceId() {
        return mId;
    }

    /**
     * 改变扩展设备ID。
     *
     * @param id 设备ID。
     */
    void setDeviceId(int id) {
        // Nothing is cached per device, so changing the id redirects every later call on this
        // object to another device.
        mId = id;
    }

    /**
     * 获取已连接的扩展设备的状态。
     *
     * @return 设备状态。
     */
    public int getConnState() {
        return getDeviceConnStateNative(mId);
    }

    /**
     * 获取设备的类型。
     *
     * @return 设备类型。
     */
    public int getDevicetType() {
        return getDevicetTypeNative(mId);
    }

    /**
     * 获取已连接的设备生产商名。
     *
     * @return 设备生产商名。
     */
    public String getVendorName() {
        return getVendorNameNative(mId);
    }

    /**
     * 获取已连接的设备名称。
     *
     * @return 设备名称。
     */
    public String getProductName() {
        return getProductNameNative(mId);
    }

    /**
     * 获取已连接的设备生产商ID。
     *
     * @return 设备生产商ID。
     */
    public int getVendorId() {
        return getVendorIdNative(mId);
    }

    /**
     * 获取已连接的设备的产品ID。
     *
     * @return 设备产品ID。
     */
    public int getProductId() {
        return getProductIdNative(mId);
    }

    /**
     * 设置扩展设备的某项特性是否打开。
     *
     * @param featureId 特性ID
     * @param enable 打开或关闭开关。
     * @return 是否操作成功。
     */
    public boolean setEnableFeatures(long featureId, boolean enable) {
        return setEnableFeaturesNative(mId, featureId, enable);
    }

    /**
     * 获取指定设备特性是否Enable。
     *
     * @param featureId 设备特性。
     * @return Enable or disable。
     */
    public boolean hasFeatures(long featureId) {
        return hasFeaturesNative(mId, featureId);
    }

    /**
     * 获取已连接设备的特性。
     *
     * @return Device features。
     */
    public long getDeviceFeatures() {
        return getDeviceFeaturesNative(mId);
    }

    /**
     * 设置空鼠是否启用系统鼠标。
     *
     * @param enable true or false。
     * @return 是否操作成功
     */
    public boolean setEnableSysMouse(boolean enable) {
        return setEnableSysMouseNative(mId, enable);
    }

    /**
     * 获取空鼠指定键状态。
     *
     * @param keyIndex 按键index。
     * @return Press:AMouseEvent.MOUSE_PRESSED; Release:AMouseEvent.MOUSE_RELEASED.
     */
    public int getAMouseState(int keyIndex) {
        // keyIndex uses the AMouseEvent indices MOUSE_LEFT_KEY, MOUSE_RIGHT_KEY and MOUSE_MID_KEY.
        // Unlike AMouseEvent.getKeyState, this method checks no range before the native call.
        return getAMouseKeyStateNative(mId, keyIndex);
    }

    /**
     * 重新设置空鼠位置。
     *
     * @param x X
     * @param y Y
     * @return 操作是否成功
     */
    public boolean resetAMousePos(int x, int y) {
        return resetAMousePosNative(mId, x, y);
    }

    /**
     * 发空鼠事件给到系统。
     *
     * @param event 空鼠整体事件。
     *            {@link com.yunos.tv.exdeviceservice.amouse.AMouseEvent}
     * @return 是否操作成功
     */
    public boolean sendSysMouseEvent(AMouseEvent event) {
        // A null event returns false without reaching the native layer.
        if (event == null) {
            return false;
        }
        // Only the position and the key states are sent; the event's mMidValue is not passed on.
        return sendSysMouseEventNative(mId, event.getEventData().mPosX, event
                .getEventData().mPosY, event.getEventData().mKeyStates);
    }

    /**
     * 发KEY事件给到系统。
     *
     * @param event 按键事件。
     *            {@link com.yunos.tv.exdeviceservice.keyboard.DKeyEvent}
     * @return 是否操作成功
     */
    public boolean sendSysKeyEvent(DKeyEvent event) {
        if (event == null) {
            return false;
        }
        // mSize is passed with the arrays to tell the native side how many key-code and action
        // pairs are in use. When BaseActivity forwards a key, mSize is 1 and only index 0 is
        // filled.
        return sendSysKeyEventNative(mId, event.getEventData().mKeyCodes,
                event.getEventData().mActions, event.getEventData().mSize);
    }

    /**
     * 设置设备的震动，如存在的话。
     *
     * @param strength 震动强弱。
     * @param duration 震动时长。
     * @param pattern 震动模式。
     * @return 是否操作成功
     */
    public boolean setVibrate(int strength, int duration, long pattern) {
        return setVibratorNative(mId, strength, duration, pattern);
    }

    /**
     * 向设备写入自定义数据。
     *
     * @param data 自定义数据。
     * @return 是否操作成功。
     */
    public boolean writeUserDefinedData(byte[] data) {
        return writeUserDefinedDataNative(mId, data);
    }

    /**
     * 触摸屏事件仅发送给系统接口。
     *
     * @param event Touch event.
     *            {@link com.yunos.tv.exdeviceservice.touch.STouchEvent}
     * @return 是否操作成功
     */
    public boolean sendSysSTouchEvent(STouchEvent event) {
        if (event == null) {
            return false;
        }
        // A single-touch event sends only its type and one X/Y position.
        return sendSysSTouchEventNative(mId, event.getEventData().mtype,
                event.getEventData().mPosX, event.getEventData().mPosY);
    }

    /**
     * 多触摸屏事件仅发送给系统接口。
     *
     * @param event Touch event.
     *            {@link com.yunos.tv.exdeviceservice.touch.MTouchEvent}
     * @return 是否操作成功
     */
    public boolean sendSysMTouchEvent(MTouchEvent event) {
        // An event that fails checkValid is refused here and reports false, the same as a null
        // event.
        if ((event == null) || !event.checkValid()) {
            return false;
        }
        return sendSysMTouchEventNative(mId, event.getEventData().mAction,
                event.getEventData().mActionIndex,
                event.getEventData().mPointCount,
                event.getEventData().mPointIds, event.getEventData().mPosXs,
                event.getEventData().mPosYs);
    }

    /**
     * 设置引力感应器的方向。
     *
     * @param enable Pen direction or not.
     * @return 是否操作成功
     */
    public boolean setOrientationState(boolean enable) {
        return setOrientationStateNative(mId, enable);
    }

    /**
     * 获取设备电量百分比。
     *
     * @return 电量百分比。
     */
    public int getPowerPercent() {
        return getDevicePowerPercentNative(mId);
    }

    /**
     * 读取当前的空鼠的Position X。
     *
     * @return x值。
     */
    public int getAMousePosX() {
        return getAMousePosXNative(mId);
    }

    /**
     * 读取当前的空鼠的Position Y。
     *
     * @return y值。
     */
    public int getAMousePosY() {
        return getAMousePosYNative(mId);
    }

    /**
     * 读取当前的空鼠的中键值。
     *
     * @return 中键值。
     */
    public int getAMouseMidValue() {
        return getAMouseMidValueNative(mId);
    }

    /**
     * 读取当前的游戏手柄的Motion事件值。
     *
     * @param iaxis 轴索引。
     * @return Motion值。
     */
    public float getJMotionValue(int iaxis) {
        return getJMotionValueNative(mId, iaxis);
    }

    /**
     * 读取当前的游戏手柄的Motion事件值。
     *
     * @param data Motion数组。
     * @return 是否成功获取。
     */
    public int getJMotionValues(float[] data) {
        // The caller supplies the float array that the native side fills with the motion values.
        return getJMotionValuesNative(mId, data);
    }

    /**
     *
     * 读取空鼠原始信息。
     *
     * @param raw 空鼠原始信息值。
     * @return 是否成功获取。
     */
    int getAMouseRawData(byte[] raw) {
        return getAMouseRawDataNative(mId, raw);
    }

    /**
     *
     * 读取游戏手柄原始信息。
     *
     * @param raw 游戏手柄原始信息值。
     * @return 是否成功获取。
     */
    int getJMotionRawData(byte[] raw) {
        return getJMotionRawDataNative(mId, raw);
    }

    /**
     *
     * 读取引力感应器原始信息。
     *
     * @param raw 引力感应器原始信息值。
     * @return 是否成功获取。
     */
    int getMSensorRawData(byte[] raw) {
        return getMSensorRawDataNative(mId, raw);
    }

    /**
     *
     * 根据keyCode获取当前的数据键盘的按键状态(Action)。
     *
     * @param keyCode Key code。
     * @return Action, KeyEvent.ACTION_DOWN或KeyEvent.ACTION_UP
     */
    public int getKeyAction(int keyCode) {
        return getDKeyActionNative(mId, keyCode);
    }

    /**
     *
     * 读取当前的引力值。
     *
     * @param iaxis 轴索引。
     * @return 引力值。
     */
    public float getMSensorValue(int iaxis) {
        return getMSensorValueNative(mId, iaxis);
    }

    /**
     *
     * 读取当前的引力值。
     *
     * @param data Vector。
     * @return 是否成功获取。
     */
    public int getMSensorValues(float[] data) {
        // The caller supplies the float array that the native side fills with the sensor values.
        return getMSensorValuesNative(mId, data);
    }

    /**
     *
     * 用于保活数据。
     *
     * @param raw 保活包数据。
     * @return 是否成功获取。
     */
    int getEXDeviceRawData(byte[] raw) {
        // The name says device raw data, but this reads the keep-alive packet data.
        return getKeepAliveRawDataNative(mId, raw);
    }

    /**
     *
     * 获取数字键盘数据。
     *
     * @param keyCodes 键值数组。
     * @param actions 键事件。
     * @return 数据长度。
     *
     */
    int getDKeyEvtData(int[] keyCodes, int[] actions) {
        // The native side fills the caller's two arrays in parallel, so keyCodes[i] pairs with
        // actions[i], and returns the data length. Size both arrays for the same number of
        // entries.
        return getDKeyEvtDataNative(mId, keyCodes, actions);
    }

    /**
     * 获取按键原始数据。
     *
     * @param raw 按键原始数据。
     * @return 数据长度。
     *
     */
    int getDKeyRawData(byte[] raw) {
        return getDKeyRawDataNative(mId, raw);
    }

    /**
     * Each native method below takes the device id as its first argument. Calling one before its
     * JNI library is loaded throws UnsatisfiedLinkError.
     */
    private native int getDeviceConnStateNative(int deviceId);

    private native int getDevicetTypeNative(int deviceId);

    private native String getVendorNameNative(int deviceId);

    private native String getProductNameNative(int deviceId);

    private native int getVendorIdNative(int deviceId);

    private native int getProductIdNative(int deviceId);

    private native boolean setEnableFeaturesNative(int deviceId,
            long featureId, boolean enable);

    private native boolean hasFeaturesNative(int deviceId, long featureId);

    private native long getDeviceFeaturesNative(int deviceId);

    private native int getDevicePowerPercentNative(int deviceId);

    private native boolean setEnableSysMouseNative(int deviceId, boolean enable);

    private native int getAMouseKeyStateNative(int deviceId, int keyIndex);

    private native boolean resetAMousePosNative(int deviceId, int x, int y);

    private native boolean sendSysMouseEventNative(int deviceId, int x, int y,
            int[] keyState);

    private native boolean sendSysKeyEventNative(int deviceId, int[] keyCodes,
            int[] actions, int size);

    private native boolean setVibratorNative(int deviceId, int strength,
            int duration, long pattern);

    private native boolean writeUserDefinedDataNative(int deviceId, byte[] data);

    private native boolean sendSysSTouchEventNative(int deviceId, int type,
            int posx, int posy);

    private native boolean sendSysMTouchEventNative(int deviceId, int action,
            int actionIndex, int pointCount, int[] pids, int[] posx, int[] posy);

    private native boolean setOrientationStateNative(int deviceId, boolean enable);

    private native int getAMousePosXNative(int deviceId);

    private native int getAMousePosYNative(int deviceId);

    private native int getAMouseMidValueNative(int deviceId);

    private native float getJMotionValueNative(int deviceId, int iaxis);

    private native int getJMotionValuesNative(int deviceId, float[] data);

    private native int getAMouseRawDataNative(int deviceId, byte[] raw);

    private native int getJMotionRawDataNative(int deviceId, byte[] raw);

    private native int getMSensorRawDataNative(int deviceId, byte[] raw);

    private native int getDKeyActionNative(int deviceId, int keyCode);

    private native float getMSensorValueNative(int deviceId, int iaxis);

    private native int getMSensorValuesNative(int deviceId, float[] data);

    private native int getKeepAliveRawDataNative(int deviceId, byte[] raw);

    private native int getDKeyEvtDataNative(int deviceId, int[] keyCodes,
            int[] actions);

    private native int getDKeyRawDataNative(int deviceId, byte[] raw);
}
