/*
 * Holds one air-mouse sample (x and y position, a wheel value and the states of three keys) and
 * carries it between processes through an Android Parcel. writeToParcel and readFromParcel handle
 * the base IEvent fields first, then the same four values in the same order, and CREATOR rebuilds
 * events through the package-private constructor. The nested data holder is mutable and handed out
 * live, so producers fill an event by writing its fields. Integer.MAX_VALUE marks a missing value,
 * and a new event reports every key as invalid until its states are set.
 */
package com.yunos.tv.exdeviceservice.amouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.yunos.tv.exdeviceservice.IEvent;

/**
 * 空鼠事件。
 *
 */
public class AMouseEvent extends IEvent implements Parcelable {
    /**
     * 左键标识。
     */
    public static final int MOUSE_LEFT_KEY = 0;

    /**
     * 右键标识。
     */
    public static final int MOUSE_RIGHT_KEY = 1;

    /**
     * 中键标识。
     */
    public static final int MOUSE_MID_KEY = 2;

    /**
     * 按下标识。
     */
    public static final int MOUSE_PRESSED = 1;

    /**
     * 松开标识。
     */
    public static final int MOUSE_RELEASED = 0;

    /**
     * 无效值标识。
     */
    public static final int MOUSE_INVALID_DATA = Integer.MAX_VALUE;

    /**
     * The host(remote) connected Air Mouse event.
     */
    private AMouseData mData = new AMouseData();

    public AMouseEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return 空鼠事件数据
     */
    public AMouseData getEventData() {
        // Returns the event's own holder, not a copy, so any field written through it changes this
        // event and what writeToParcel will send.
        return mData;
    }

    /**
     * Get the state of key.
     *
     * @param idx key index: MOUSE_LEFT_KEY, MOUSE_RIGHT_KEY, MOUSE_MID_KEY
     * @return idx 对应键的状态: MOUSE_RELEASED, MOUSE_PRESSED, MOUSE_INVALID_DATA
     */
    public int getKeyState(int idx) {
        // Only indexes 0, 1 and 2 reach the array. For example, idx 1 returns the right key's
        // stored state, while idx 5 or -1 returns MOUSE_INVALID_DATA instead of throwing.
        if (AMouseData.isValidKeyFlag(idx)) {
            return mData.mKeyStates[idx];
        }

        return MOUSE_INVALID_DATA;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Reads must mirror writeToParcel exactly: base fields first, then x, y, wheel value and
        // key states. Any change to one side must be made to the other.
        super.readFromParcel(source);
        mData.mPosX = source.readInt();
        mData.mPosY = source.readInt();
        mData.mMidValue = source.readInt();
        // Fills the existing three-slot array in place, matching the array that writeToParcel
        // wrote with its length.
        source.readIntArray(mData.mKeyStates);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("mData:").append(mData);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mData.mPosX);
        dest.writeInt(mData.mPosY);
        dest.writeInt(mData.mMidValue);
        dest.writeIntArray(mData.mKeyStates);
    }

    /**
     * Used only by CREATOR. It starts from the default data and then overwrites it with the
     * parcel's values.
     */
    AMouseEvent(Parcel in) {
        super();
        readFromParcel(in);
    }

    public static final Parcelable.Creator<AMouseEvent> CREATOR = new Parcelable.Creator<AMouseEvent>() {
        @Override
        public AMouseEvent createFromParcel(Parcel source) {
            return new AMouseEvent(source);
        }

        @Override
        public AMouseEvent[] newArray(int size) {
            return new AMouseEvent[size];
        }
    };

    /**
     * 空鼠的数据。
     *
     */
    public static class AMouseData {
        /**
         * x轴坐标值
         */
        public int mPosX = 0;

        /**
         * y轴坐标值
         */
        public int mPosY = 0;

        /**
         * Wheel value: the constructor's contract gives negative for scrolling down and positive
         * for scrolling up.
         */
        public int mMidValue = 0;

        /**
         * Indexed by MOUSE_LEFT_KEY, MOUSE_RIGHT_KEY and MOUSE_MID_KEY. Every slot starts at the
         * invalid sentinel, the same value as MOUSE_INVALID_DATA.
         */
        public int[] mKeyStates = { Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE };

        /**
         * 空鼠数据
         */
        public AMouseData() {

        }

        /**
         * 按照参数构造空鼠数据
         *
         * @param x x轴坐标。
         * @param y y轴坐标。
         * @param mid 滚动值，取值范围:负数－向下滚动，正数－向上滚动。
         * @param keyStates 按键状态，取值范围:{按下:AMouseEvent.MOUSE_PRESSED;松开:AMouseEvent.MOUSE_RELEASED}
         *            <ul>
         *            <li>keyStates[AMouseEvent.MOUSE_LEFT_KEY]</li>
         *            <li>keyStates[AMouseEvent.MOUSE_RIGHT_KEY]</li>
         *            <li>keyStates[AMouseEvent.MOUSE_MID_KEY]</li>
         *            </ul>
         */
        public AMouseData(int x, int y, int mid, int[] keyStates) {
            mPosX = x;
            mPosY = y;
            mMidValue = mid;
            // A null array keeps the all-invalid defaults. A non-null array must hold at least
            // three entries or arraycopy throws. Only its first three are copied, so later changes
            // to the caller's array do not affect this object.
            if (keyStates != null) {
                System.arraycopy(keyStates, 0, mKeyStates, 0, 3);
            }
        }

        /**
         * 判断空鼠中按键标识是否有效。
         *
         * @param flag 按键标识。
         * @return 是否有效。
         */
        public static boolean isValidKeyFlag(int flag) {
            // Accepts exactly the three key indexes, which are also the only safe indexes into
            // mKeyStates.
            return (flag == AMouseEvent.MOUSE_LEFT_KEY || flag == AMouseEvent.MOUSE_RIGHT_KEY || flag == AMouseEvent.MOUSE_MID_KEY);
        }

        /**
         * 判断空鼠数据值是否有效。
         *
         * @param value 数据值。
         * @return 是否有效。
         */
        public static boolean isValidValue(int value) {
            // Tests against the same sentinel used for unset key states. Positions and the wheel
            // value default to 0, so they always count as valid until set.
            return (value != Integer.MAX_VALUE);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("mPosX:").append(mPosX).append("\n");
            sb.append("mPosY:").append(mPosY).append("\n");
            sb.append("mMidValue:").append(mMidValue).append("\n");
            sb.append("mKeyStates[0]:").append(mKeyStates[0]).append("\n");
            sb.append("mKeyStates[1]:").append(mKeyStates[1]).append("\n");
            sb.append("mKeyStates[2]:").append(mKeyStates[2]);
            return sb.toString();
        }
    }
}
