/*
 * Describes one connected gamepad, built either from an Android InputDevice or from an EXDevice,
 * and passed between components as a Parcelable. Identity rests on getIdentifier, which prefers
 * the descriptor and falls back to the name; equals and hashCode combine it with deviceId. The
 * attached KOKeyMap, requiredMapKeysCount and the name checks together decide, through
 * checkMatchedKeyMap, whether the pad counts as mapped. Instances sort by playerId.
 */
package cn.elreza.ko.gp.vo;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.InputDevice;

import cn.elreza.gamepad.util.DeviceKeyUtil;
import cn.elreza.ko.gp.device.InputDeviceIds;
import cn.elreza.ko.gp.keymap.KeyMapManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.DeviceTypeUtil;

import com.yunos.tv.exdeviceservice.client.EXDevice;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GamePad implements Parcelable, Comparable {
  private static final Logger logger = Logger.getLogger(GamePad.class);

  public String name;
  public int sources;

  /**
   * The fields marked transient are set at runtime. Of these, deviceId, playerId, vendorId and
   * productId are still written to the parcel explicitly, while active, timestamp, hostName and
   * address are not.
   */
  public transient boolean active = false;
  public transient long timestamp;
  public transient String hostName;
  public transient SocketAddress address;
  /**
   * Stays Integer.MIN_VALUE until a factory method or the parcel constructor sets it.
   */
  public transient int deviceId = Integer.MIN_VALUE;
  public transient int playerId = -1;
  public transient int vendorId;
  public transient int productId;

  /**
   * Starts empty, so getIdentifier returns name until a factory method or the parcel sets a
   * descriptor.
   */
  private String descriptor = "";
  public String brandName;
  public String label;
  public boolean isVirtual = false;
  public boolean isModeSupported = true;

  // 手柄键值等映射
  public KOKeyMap keyMap;
  public boolean hasMatchedKeyMap;

  // 轴值信息
  public Integer[] axes;

  public List<Integer> modes = new ArrayList<Integer>();

  /**
   * How many leading entries of KeyMapManager.KEY_CODES must be mapped for checkMatchedKeyMap to
   * succeed. fromInputDevice lowers it to 8 for names that match the keyword list.
   */
  public int requiredMapKeysCount = KeyMapManager.KEY_COUNT;

  // 当前模式
  public int mode = 0;
  public boolean ready;
  // xbox 模式
  public boolean xboxMode = false;
  // 设备类型
  public int sourceType = 1;

  public GamePad() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. A change to one side must be
   * mirrored on the other, or every later field is read from the wrong bytes.
   */
  public GamePad(Parcel in) {
    brandName = in.readString();
    descriptor = in.readString();
    deviceId = in.readInt();
    isVirtual = (in.readByte() == 1);
    label = in.readString();
    name = in.readString();
    playerId = in.readInt();
    productId = in.readInt();
    vendorId = in.readInt();
    sources = in.readInt();
    // A flag byte comes before the optional key map, so a pad written without one is restored with
    // keyMap left null.
    byte hasKeyMap = in.readByte();
    if (hasKeyMap > 0) {
      keyMap = in.readParcelable(KOKeyMap.class.getClassLoader());
    }
    requiredMapKeysCount = in.readInt();
    xboxMode = (in.readByte() == 1);
  }

  public static final GamePadCreator CREATOR = new GamePadCreator();

  public int describeContents() {
    return 0;
  }

  /**
   * Copies the id, name, virtual flag and sources from the device. It then puts into axes the axis
   * id of each motion range whose source includes the joystick class.
   */
  @SuppressLint("NewApi")
  public static GamePad fromInputDevice(InputDevice device) {
    GamePad gamePad = new GamePad();
    gamePad.sourceType = 1;
    gamePad.deviceId = device.getId();
    // The descriptor is taken from the device only when the channel allows it; otherwise it stays
    // empty unless the API 19 branch below replaces it.
    if (ChannelUtil.useDescriptor()) {
      gamePad.setDescriptor(device.getDescriptor());
    }
    gamePad.name = device.getName();
    gamePad.isVirtual = device.isVirtual();
    gamePad.sources = device.getSources();
    // Product and vendor ids need API 19. An empty descriptor, or one containing ":vid:", is
    // replaced with one built by DeviceKeyUtil.
    if (Build.VERSION.SDK_INT >= 19) {
      gamePad.productId = device.getProductId();
      gamePad.vendorId = device.getVendorId();
      if (TextUtils.isEmpty(device.getDescriptor()) || device.getDescriptor().contains(":vid:")) {
        String descriptor = DeviceKeyUtil.getDeviceKey(device);
        logger.debug("Ajust descriptor to : " + descriptor);
        gamePad.setDescriptor(descriptor);
      }
    }
    List<Integer> axesList = new ArrayList<Integer>();
    for (InputDevice.MotionRange mr : device.getMotionRanges()) {
      if ((mr.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) {
        axesList.add(mr.getAxis());
      }
    }
    gamePad.axes = new Integer[axesList.size()];
    axesList.toArray(gamePad.axes);
    // 如果是Xbox手柄模式
    if (isXboxDevice(device.getName())) {
      // Pads whose names match the keyword list need only 8 mapped keys instead of
      // KeyMapManager.KEY_COUNT.
      gamePad.requiredMapKeysCount = 8;
      logger.info("XboxMode，requiredMapKeysCount = " + gamePad.requiredMapKeysCount);

    }
    return gamePad;
  }

  /**
   * Devices from the external device service get sourceType 2 and a descriptor computed by
   * InputDeviceIds. Their axes and sources are left unset.
   */
  public static GamePad fromExDevice(EXDevice device) {
    GamePad gamePad = new GamePad();
    gamePad.sourceType = 2;
    gamePad.deviceId = device.getDeviceId();
    String descriptor = InputDeviceIds.getDescriptorFromEx(device);
    logger.debug("generateIdentifier: " + descriptor);

    gamePad.setDescriptor(descriptor);
    gamePad.name = device.getProductName();
    gamePad.brandName = device.getVendorName();
    gamePad.productId = device.getProductId();
    gamePad.vendorId = device.getVendorId();
    return gamePad;
  }

  /**
   * Xbox失败判断的共有部分
   */
  public static final String[] xboxNameKeywords = {"X-BOX", "XBOX", "WINDOWS", "MICROSOFT"};

  /**
   * Upper-cases the name with the default locale and checks it for any keyword as a substring, so
   * the match ignores case; a null name never matches.
   */
  public static boolean isXboxDevice(String deviceName) {
    if (deviceName != null) {
      for (String xboxNameKeyword : xboxNameKeywords) {
        if (deviceName.toUpperCase(Locale.getDefault()).contains(xboxNameKeyword)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  public static final String[] knownDescriptorHashes = {
      "8fc8f592930f33fcc1f11fb0203987361bb18b0c"
  };

  public static final String[] bluetoothHidNames = {"Broadcom Bluetooth HID"};

  /**
   * 判断是否支持
   */
  public static boolean isKnownDescriptor(String descriptor) {
    // Only an exact, case-sensitive match against knownDescriptorHashes counts, and null returns
    // false.
    if (descriptor != null) {
      for (String hash : knownDescriptorHashes) {
        if (hash.equals(descriptor)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  /**
   * 是否已知Descriptor
   */
  public boolean hasKnownDescriptor() {
    // Goes through getIdentifier, so a pad with an empty descriptor is checked by its name
    // instead.
    return isKnownDescriptor(getIdentifier());
  }

  @Override
  public boolean equals(Object o) {
    boolean r = false;
    if (o instanceof GamePad) {
      GamePad aim = (GamePad) o;
      // Requires both identifiers to be non-empty and equal and the device ids to match. A pad
      // with the same identifier but a different deviceId is a different pad.
      r = !TextUtils.isEmpty(getIdentifier()) && !TextUtils.isEmpty(aim.getIdentifier()) && getIdentifier()
          .equals(aim.getIdentifier()) && deviceId == aim.deviceId;
    } else if (o == null) {
      r = false;
    } else {
      r = super.equals(o);
    }
    return r;
  }

  @Override
  public int hashCode() {
    String id = getIdentifier();
    // Combines the same two values that equals compares, so equal pads hash alike. For example,
    // identifier hash h and deviceId 5 give 31*h + 5.
    return 31 * (id == null ? 0 : id.hashCode()) + deviceId;
  }

  public int comparePlayer(GamePad another) {
    // Orders by playerId, and a null argument gives 1. Example: playerId 2 against 5 gives -1, and
    // 5 against 5 gives 0.
    return another == null ? 1 : playerId < another.playerId ? -1 : playerId == another.playerId ? 0 : 1;
  }

  public String getIdentifier() {
    // Example: descriptor "" and name "Pad A" give "Pad A"; a non-empty descriptor is always
    // returned instead of the name.
    return TextUtils.isEmpty(descriptor) ? name : descriptor;
  }

  public void setDescriptor(String descriptor) {
    this.descriptor = descriptor;
  }

  public String getDisplayLabel() {
    // The label is used only when it is non-empty and DeviceTypeUtil reports Chinese; otherwise
    // the device name is returned.
    return TextUtils.isEmpty(label) || !DeviceTypeUtil.isChinese() ? name : label;
  }

  public boolean checkMatchedKeyMap() {
    // Also stores the result in hasMatchedKeyMap. A pad passes when its key map covers the first
    // requiredMapKeysCount codes. It also passes without any key map if isBluetoothHid is true or
    // its name matches the keyword list.
    hasMatchedKeyMap = (keyMap != null && keyMap.hasMappedKeys(requiredMapKeysCount)) || isBluetoothHid() || isXboxDevice(name);
    return hasMatchedKeyMap;
  }


  @Override
  public int compareTo(Object another) {
    // A non-GamePad argument throws ClassCastException, while null reaches comparePlayer and
    // yields 1.
    return comparePlayer((GamePad) another);
  }

  public boolean isBluetoothHid() {
    // True when xboxMode is set, or otherwise when the name exactly equals an entry of
    // bluetoothHidNames.
    if (!xboxMode) {
      for (int i = 0; i < bluetoothHidNames.length; i++) {
        if (!TextUtils.isEmpty(name) && name.equals(bluetoothHidNames[i])) {
          return true;
        }
      }
    }
    return xboxMode;
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    // Because checkMatchedKeyMap runs here, building this string also updates hasMatchedKeyMap.
    result.append('{')
        .append("isVirtual = ").append(isVirtual).append(",")
        .append("name = ").append(name).append(",")
        .append("label = ").append(label).append(",")
        .append("descriptor = ").append(descriptor).append(",")
        .append("deviceId = ").append(deviceId).append(",")
        .append("hasMatchedKeyMap = ").append(checkMatchedKeyMap()).append(",")
        .append("isModeSupported = ").append(isModeSupported).append(",")
        .append("playerId = ").append(playerId).append(",")
        .append("vendorId = ").append(vendorId).append(",")
        .append("productId = ").append(productId).append(",")
        .append("brandName = ").append(brandName)
        .append('}')
        .append('@').append(super.toString());
    return result.toString();
  }

  /**
   * Fields such as axes, modes, mode, sourceType and hasMatchedKeyMap are not written, so they
   * arrive at their defaults on the reading side.
   */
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
    // The key map is written only when present, after a 1 or 0 flag byte that the reader checks.
    byte hasKeyMap = (byte) (keyMap != null ? 1 : 0);
    dest.writeByte(hasKeyMap);
    if (hasKeyMap > 0) {
      dest.writeParcelable(keyMap, flags);
    }
    dest.writeInt(requiredMapKeysCount);
    dest.writeByte((byte) (xboxMode ? 1 : 0));
  }
}
