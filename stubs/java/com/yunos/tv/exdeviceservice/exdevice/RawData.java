// Stand-in for com.yunos.tv.exdeviceservice.exdevice.RawData of the Yunos exdevice-service client SDK
// (not available here): only the members the SDK copy in the tree and the project use.
package com.yunos.tv.exdeviceservice.exdevice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The raw bytes of one device event, as the service sent them.
 */
public class RawData implements Parcelable {
    /** Id of the device the bytes came from. */
    public int mDeviceId = -1;
    /** Event type (one of EXDeviceManager's event types). */
    public int mType = -1;
    /** The raw bytes, filled in place by EXDevice. */
    public byte[] mData = new byte[64];

    public RawData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDeviceId);
        dest.writeInt(mType);
        dest.writeByteArray(mData);
    }

    public static final Parcelable.Creator<RawData> CREATOR = new Parcelable.Creator<RawData>() {
        @Override
        public RawData createFromParcel(Parcel source) {
            RawData data = new RawData();
            data.mDeviceId = source.readInt();
            data.mType = source.readInt();
            data.mData = source.createByteArray();
            return data;
        }

        @Override
        public RawData[] newArray(int size) {
            return new RawData[size];
        }
    };
}
