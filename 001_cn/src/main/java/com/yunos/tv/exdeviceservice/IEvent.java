/*
 * An event carrying a device id and raw device data, made Parcelable so it can cross process
 * boundaries. writeToParcel and readFromParcel must keep the same order: the int id first, then
 * the raw data value. CREATOR rebuilds instances through the parcel constructor.
 */
package com.yunos.tv.exdeviceservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.yunos.tv.exdeviceservice.exdevice.RawData;

public class IEvent implements Parcelable {

    /**
     * -1 is the value until a device id is supplied.
     */
    private int mDeviceId = -1;

    private RawData mRawData = new RawData();

    protected IEvent() {

    }

    protected IEvent(Parcel source) {
        readFromParcel(source);
    }

    public IEvent(int deviceId,RawData rawData) {
        mDeviceId = deviceId;
        mRawData = rawData;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public RawData getRawData() {
        return mRawData;
    }

    public void setDeviecId(int devId) {
        mDeviceId = devId;
    }

    public void setRawData(RawData rawData) {
        mRawData = rawData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDeviceId);
        // writeValue stores a type tag with the object, so a null mRawData round-trips as null.
        dest.writeValue(mRawData);
    }

    public void readFromParcel(Parcel source) {
        mDeviceId = source.readInt();
        // Passing RawData's class loader lets the value be unmarshalled where the default loader
        // cannot find that class.
        mRawData = (RawData) source.readValue(RawData.class.getClassLoader());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("mDeviceId:").append(mDeviceId);
        return sb.toString();
    }

    public static final Parcelable.Creator<IEvent> CREATOR = new Parcelable.Creator<IEvent>() {

        @Override
        public IEvent createFromParcel(Parcel source) {
            return new IEvent(source);
        }

        @Override
        public IEvent[] newArray(int size) {
            return new IEvent[size];
        }
    };
}
