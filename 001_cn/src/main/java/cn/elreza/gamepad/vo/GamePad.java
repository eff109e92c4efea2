/*
 * Models one game controller. from() or init() fill its fields from an Android InputDevice, and
 * getIdentifier() picks descriptor, falling back to name; that identifier plus deviceId drives
 * equals and hashCode. hasMatchedKeyMap() decides whether the pad is usable by combining the key
 * map held in keyMapInfo, the standard-name check and the isXboxMode name check. Instances move
 * between components as Parcelables, so writeToParcel and the Parcel constructor must handle the
 * same fields in the same order; keyMapInfo itself is not carried, only a flag byte. Pads sort by
 * playerId.
 */
package cn.elreza.gamepad.vo;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.InputDevice;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.KeyEventValueConverter;
import cn.elreza.gamepad.bean.KeyMapPair;
import cn.elreza.gamepad.util.AndroidVersion;
import cn.elreza.gamepad.util.DeviceKeyUtil;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * this class represents a standard gamepad device.
 */
public class GamePad implements Parcelable, Comparable<GamePad> {
    public static final String BLUETOOTH_GAME_PAD_NAME = "Broadcom Bluetooth HID";
    /**
     * Compared by exact, case-sensitive equals against name in haveStandardKeys(), so a name that
     * differs only in case does not match.
     */
    public static final String[] STANDARD_GAME_PAD_NAMES = new String[]{
            BLUETOOTH_GAME_PAD_NAME
    };
    /**
     * isXboxMode tests each entry as a substring of the upper-cased device name, so entries must
     * stay upper case or they can never match.
     */
    public static final String[] XBOX_MODE_NAME_LIST = new String[]{"X-BOX", "XBOX", "WINDOWS", "MICROSOFT"};
    /**
     * Compared by exact equals against an identifier in isRemoteCtrlAsGamePad.
     */
    public static final String[] REMOTECTRL_AS_GP_DESCRIPTOR_LIST = new String[]{
            "8fc8f592930f33fcc1f11fb0203987361bb18b0c"};
    final private static String TAG = "GamePadManager";
    final private static boolean DEBUG = GamePadManager.isLogEnabled();
    public static final GamePadCreator CREATOR = new GamePadCreator();
    /**
     * Sentinel meaning the pad is not bound to a live input device; it is the default value of
     * deviceId.
     */
    public static final int INVALID_DEVICE_ID = Integer.MIN_VALUE;
    public String brandName;
    public String descriptor = "";
    public String name;
    public Integer[] axisIds;
    public KeyEventValueConverter keyMapInfo;
    public int sources;
    public transient int vendorId;
    public transient int productId;
    /**
     * this field is a transient field just for  runtime interactions
     */
    public transient int deviceId = INVALID_DEVICE_ID;
    /**
     * this field is a transient field just for runtime interactive,please do not serialize it.
     */
    public transient int playerId = -1;
    public boolean isDownloadingKeyMapInfo;
    public transient String occupiedBus;
    public transient String version;
    public transient boolean hasFiredEvent = false;
    public transient long least;
    public boolean isVirtual = false;
    public boolean isModeSupported = true;
    public String label;
    public List<Integer> associatedDeviceIds = new ArrayList<Integer>();
    public transient SocketAddress sAddress;
    /**
     * 每个游戏控制器都必须支持的键位数量(不同模式可通过此字段区分)
     */
    public int requiredMapKeysCount = 8;
    public int lastKeys = 0;
    public boolean haveStandardKeys = false;
    public int fromPlatform = 1;

    public GamePad() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added on one side only shifts every
     * later read. Fields that are never written, such as axisIds, isModeSupported, lastKeys and
     * fromPlatform, keep their defaults. keyMapInfo stays null, so hasMatchedKeyMap on the copy
     * depends only on haveStandardKeys and name.
     */
    public GamePad(Parcel in) {
        brandName = in.readString();
        descriptor = in.readString();
        deviceId = in.readInt();
        isVirtual = in.readByte() == 1;
        label = in.readString();
        name = in.readString();
        playerId = in.readInt();
        productId = in.readInt();
        vendorId = in.readInt();
        sources = in.readInt();
        // keyMapInfo presence flag, not restored
        in.readByte();
        requiredMapKeysCount = in.readInt();
        haveStandardKeys = in.readByte() == 1;
    }

    /**
     * Goes through init(InputDevice), which sets brandName but not name, so getIdentifier returns
     * null here when the descriptor is empty.
     */
    public GamePad(InputDevice gamePadDevice) {
        init(gamePadDevice);
    }

    @SuppressLint("NewApi")
    public static GamePad from(InputDevice dev) {
        GamePad pad = new GamePad();
        pad.fromPlatform = 1;
        pad.deviceId = dev.getId();
        // Before this API level the descriptor stays "", so getIdentifier returns name instead.
        if (AndroidVersion.isJellyBeanOrLater()) {
            pad.setIdentifier(dev.getDescriptor());
        }
        pad.name = dev.getName();
        pad.isVirtual = dev.isVirtual();
        pad.sources = dev.getSources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            pad.productId = dev.getProductId();
            pad.vendorId = dev.getVendorId();
            // On KitKat and later, an empty descriptor or one containing ":vid:" is replaced by
            // the key DeviceKeyUtil builds from the device.
            if (TextUtils.isEmpty(dev.getDescriptor()) || dev.getDescriptor().contains(":vid:")) {
                pad.setIdentifier(DeviceKeyUtil.getDeviceKey(dev));
            }
        }
        List<Integer> axisIds = new ArrayList<Integer>();
        // Keeps only axes whose motion range source has the joystick class bit set; ranges from
        // other sources are skipped.
        for (InputDevice.MotionRange range : dev.getMotionRanges()) {
            // Joystick
            if ((InputDevice.SOURCE_CLASS_JOYSTICK & range.getSource()) != 0) {
                axisIds.add(range.getAxis());
            }
        }
        // Sized to the collected list, so a device without joystick axes gets a zero-length array
        // rather than null.
        pad.axisIds = new Integer[axisIds.size()];
        axisIds.toArray(pad.axisIds);
        /**
         * 根据设备名判断是不是Xbox手柄
         */
        if (isXboxMode(dev.getName())) {
            pad.requiredMapKeysCount = 8;
        }
        return pad;
    }

    /**
     * 根据设备名判断当前手柄是否为xbox模式
     */
    public static boolean isXboxMode(String deviceName) {
        if (deviceName != null) {
            for (String xboxName : XBOX_MODE_NAME_LIST) {
                if (deviceName.toUpperCase(Locale.getDefault()).contains(xboxName)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Fills brandName rather than name and leaves label untouched, so getFriendlyName can return
     * null for pads built this way.
     */
    public void init(InputDevice dev) {
        brandName = dev.getName();
        descriptor = dev.getDescriptor();
        deviceId = dev.getId();
        sources = dev.getSources();
    }

    /**
     * Same as init(InputDevice), but it also wraps keyMap in a new KeyEventValueConverter, which
     * hasMatchedKeyMap consults.
     */
    public void init(ArrayList<KeyMapPair> keyMap, InputDevice dev) {
        brandName = dev.getName();
        descriptor = dev.getDescriptor();
        deviceId = dev.getId();
        sources = dev.getSources();
        keyMapInfo = new KeyEventValueConverter(keyMap);
    }

    /**
     * True if any one holds: keyMapInfo reports at least requiredMapKeysCount keys (8 by default),
     * name passes haveStandardKeys, or name passes isXboxMode. A pad with no key map and an
     * unmatched name gives false.
     */
    public boolean hasMatchedKeyMap() {
        return (keyMapInfo != null && keyMapInfo.hasAtLeastKeys(requiredMapKeysCount))
                || haveStandardKeys() || isXboxMode(name);
    }

    /**
     * When the flag is false, the name scan result is returned without being stored, so every call
     * repeats the scan.
     */
    public boolean haveStandardKeys() {
        if (!haveStandardKeys) {
            for (int i = 0; i < STANDARD_GAME_PAD_NAMES.length; i++) {
                if (!TextUtils.isEmpty(name) && name.equals(STANDARD_GAME_PAD_NAMES[i])) {
                    return true;
                }
            }
        }
        return haveStandardKeys;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o != null && o instanceof GamePad) {
            GamePad dp = (GamePad) o;
            isEqual = !TextUtils.isEmpty(getIdentifier()) && !TextUtils.isEmpty(dp.getIdentifier())
                    && getIdentifier().equals(dp.getIdentifier()) && deviceId == dp.deviceId;
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        String id = getIdentifier();
        return 31 * (id == null ? 0 : id.hashCode()) + deviceId;
    }

    public String getFriendlyName() {
        if (!TextUtils.isEmpty(label)) {
            return label;
        }
        return name;
    }

    /**
     * An empty or null descriptor falls back to name, which may itself be null.
     */
    public String getIdentifier() {
        if (TextUtils.isEmpty(descriptor)) {
            return name;
        }
        return descriptor;
    }

    public void setIdentifier(String id) {
        descriptor = id;
    }

    @Override
    public int compareTo(GamePad another) {
        if (another == null) {
            return 1;
        } else if (playerId < another.playerId) {
            return -1;
        } else if (playerId == another.playerId) {
            return 0;
        }
        return 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        sb.append(new StringBuilder().append("isVirtual = ").append(isVirtual).append(",").toString());
        sb.append(new StringBuilder().append("name = ").append(name).append(",").toString());
        sb.append(new StringBuilder().append("label = ").append(label).append(",").toString());
        sb.append(new StringBuilder().append("descriptor = ").append(descriptor).append(",").toString());
        sb.append(new StringBuilder().append("deviceId = ").append(deviceId).append(",").toString());
        sb.append(new StringBuilder().append("hasMatchedKeyMap = ").append(hasMatchedKeyMap()).append(",").toString());
        sb.append(new StringBuilder().append("isModeSupported = ").append(isModeSupported).append(",").toString());
        sb.append(new StringBuilder().append("playerId = ").append(playerId).append(",").toString());
        sb.append(new StringBuilder().append("vendorId = ").append(vendorId).append(",").toString());
        sb.append(new StringBuilder().append("productId = ").append(productId).append(",").toString());
        sb.append(new StringBuilder().append("brandName = ").append(brandName).toString());
        sb.append('}');
        sb.append(new StringBuilder().append("@").append(super.toString()).toString());
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandName);
        dest.writeString(descriptor);
        dest.writeInt(deviceId);
        dest.writeByte((byte) (isVirtual ? 1 : 0));
        dest.writeString(label);
        dest.writeString(name);
        dest.writeInt(playerId);
        dest.writeInt(productId);
        dest.writeInt(vendorId);
        dest.writeInt(sources);
        dest.writeByte((byte) (keyMapInfo != null ? 1 : 0));
        dest.writeInt(requiredMapKeysCount);
        dest.writeByte((byte) (haveStandardKeys ? 1 : 0));
    }

    public boolean isRemoteCtrlAsGamePad() {
        return isRemoteCtrlAsGamePad(getIdentifier());
    }

    /**
     * 判断该标识是否属于被当作手柄使用的遥控器
     */
    public static boolean isRemoteCtrlAsGamePad(String strGamePadUniqueId) {
        if (strGamePadUniqueId == null) {
            return false;
        } else {
            for (String str : REMOTECTRL_AS_GP_DESCRIPTOR_LIST) {
                if (str.equals(strGamePadUniqueId)) {
                    return true;
                }
            }
            return false;
        }
    }
}
