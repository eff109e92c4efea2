/*
 * Carries a key press tied to a gamepad and player. It can be rebuilt into a full Android KeyEvent
 * and is parcelled as five ints.
 */
package cn.elreza.ko.gp.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;

import cn.elreza.ko.log.Logger;

import java.util.Locale;

public class KOKeyEvent implements Parcelable {
  private static final Logger logger = Logger.getLogger(KOKeyEvent.class);

  public int action;
  // code
  public int keyCode;
  /**
   * Stays Integer.MIN_VALUE until set from a GamePad or read from a parcel.
   */
  public int deviceId = Integer.MIN_VALUE;
  // 是否是重复按键
  public int repeatCount = 0;
  // 手柄信息
  public GamePad gamePad;
  // 玩家ID
  public int playerId = -1;
  public int extra;
  /**
   * The key's repeat count as the device reported it; not parcelled.
   */
  public int keyRepeat;

  public KOKeyEvent() {

  }

  public KOKeyEvent(int action, int keyCode) {
    this.action = action;
    this.keyCode = keyCode;
  }

  /**
   * When a pad is given, its playerId and deviceId are copied once; later changes to the pad do
   * not reach this event.
   */
  public KOKeyEvent(int action, int keyCode, GamePad gamePad) {
    this.action = action;
    this.keyCode = keyCode;
    this.gamePad = gamePad;
    if (this.gamePad != null) {
      this.playerId = this.gamePad.playerId;
      this.deviceId = this.gamePad.deviceId;
    }
  }

  /**
   * Restores only the five ints that writeToParcel writes, in the same order; gamePad, extra and
   * keyRepeat are not carried.
   */
  public KOKeyEvent(Parcel in) {
    action = in.readInt();
    keyCode = in.readInt();
    deviceId = in.readInt();
    logger.debug("read gamePad: " + gamePad);
    repeatCount = in.readInt();
    playerId = in.readInt();
  }

  public int getExtra() {
    return extra;
  }

  public void setExtra(int extra) {
    this.extra = extra;
  }

  /**
   * Builds a base event from action and code, then replaces any zero or unknown values. It
   * rebuilds the event with this object's deviceId and adds FLAG_FROM_SYSTEM to the flags.
   */
  public KeyEvent toKeyEvent() {
    KeyEvent ev = new KeyEvent(action, keyCode);
    long downTime = ev.getDownTime();
    long eventTime = ev.getEventTime();
    int repeatCount = ev.getRepeatCount();
    int metaState = ev.getMetaState();
    int scanCode = ev.getScanCode();
    int source = ev.getSource();
    int flags = ev.getFlags();
    // An unknown source becomes joystick, D-pad and keyboard combined.
    if (source == InputDevice.SOURCE_UNKNOWN) {
      source = InputDevice.SOURCE_JOYSTICK | InputDevice.SOURCE_DPAD | InputDevice.SOURCE_KEYBOARD;
    }
    if (eventTime == 0) {
      eventTime = SystemClock.uptimeMillis();
    }
    // Example: with eventTime 0 and an uptime of 5000, both the event time and the down time
    // become 5000.
    if (downTime == 0) {
      downTime = eventTime;
    }
    // A zero scan code is replaced by a fixed non-zero value.
    if (scanCode == 0) {
      scanCode = 9572;
    }
    return new KeyEvent(downTime, eventTime, action, keyCode, repeatCount, metaState, deviceId, scanCode, flags | KeyEvent.FLAG_FROM_SYSTEM, source);
  }

  public int describeContents() {
    return 0;
  }

  public static final Creator<KOKeyEvent> CREATOR = new KOKeyEventCreator();

  @Override
  public String toString() {
    return String.format(Locale.US, "player:%d action:%d, code:%d, deviceId:%d,", playerId, action, keyCode, deviceId);
  }

  /**
   * This order must stay matched to the parcel constructor.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(action);
    dest.writeInt(keyCode);
    dest.writeInt(deviceId);
    dest.writeInt(repeatCount);
    dest.writeInt(playerId);
  }
}
