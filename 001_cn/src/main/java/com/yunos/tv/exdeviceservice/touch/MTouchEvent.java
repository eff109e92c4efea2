package com.yunos.tv.exdeviceservice.touch;

import android.os.Parcel;
import android.os.Parcelable;

import com.yunos.tv.exdeviceservice.IEvent;

/**
 * determine multi touch input events 
 * @see com.yunos.tv.exdeviceservice.IEvent
 * @see com.yunos.tv.exdeviceservice.touch.MTouchEvent.MTouchData
 *
 */
public class MTouchEvent extends IEvent implements Parcelable{

    /**
     * Action codes. checkValid knows these five, and any other code passes once at least one point
     * is present.
     */
    public static final int MTOUCH_DOWN = 0;
    public static final int MTOUCH_MOVE = 1;
    public static final int MTOUCH_UP = 2;
    public static final int MTOUCH_POINTER_DOWN = 5;
    public static final int MTOUCH_POINTER_UP = 6;
    /**
     * Same as the initial value of MTouchData.mAction, so an event whose action was never set
     * carries this marker.
     */
    public static final int MTOUCH_INVALID_DATA = Integer.MAX_VALUE;
    /**
     * Capacity of each per-point array; mPointCount is expected not to exceed it.
     */
    public static final int MTOUCH_MAX_POINT_COUNT = 12;

    /**
     * constructor used to create a new instance of Multi touch input event
     */
    public MTouchEvent() {
        super();
    }
    
    MTouchEvent(Parcel in) {
        super();
        readFromParcel(in);
    }
    
    /**
     * storage the touch data read from server
     * @see com.yunos.tv.exdeviceservice.touch.MTouchEvent.MTouchData
     */
    private MTouchData mData = new MTouchData();

    /**
     * get the touch data read from server
     */
    public MTouchData getEventData() {
        return mData;
    }
    
    /**
     * determine if this event is valid according to point count and action of touch data
     */
    public boolean checkValid() {
        // A zero or negative count is invalid whatever the action.
        if(mData.mPointCount < 1) {
            return false;
        }
        // DOWN and UP need exactly one point, and POINTER_DOWN needs at least two.
        if( (mData.mAction == MTOUCH_DOWN && mData.mPointCount != 1)
         || (mData.mAction == MTOUCH_MOVE && mData.mPointCount < 1)
         || (mData.mAction == MTOUCH_UP && mData.mPointCount != 1)
         || (mData.mAction == MTOUCH_POINTER_DOWN && mData.mPointCount < 2)
         || (mData.mAction == MTOUCH_POINTER_UP && mData.mPointCount < 1)) {
            return false;
        } 
            
        return  true;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Order must mirror writeToParcel: count, action, action index, then the arrays.
        mData.mPointCount = in.readInt();
        mData.mAction = in.readInt();
        mData.mActionIndex = in.readInt();
        // Arrays are present only when the count is positive. readIntArray fills the existing
        // arrays and throws unless twelve values were written.
        if(mData.mPointCount > 0) {
            in.readIntArray(mData.mPointIds);
            in.readIntArray(mData.mPosXs);
            in.readIntArray(mData.mPosYs);
        }
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("mData:").append(mData);
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mData.mPointCount);
        dest.writeInt(mData.mAction);
        dest.writeInt(mData.mActionIndex);
        // Writes all twelve slots of each array, not only the first mPointCount.
        if(mData.mPointCount > 0) {
            dest.writeIntArray(mData.mPointIds);
            dest.writeIntArray(mData.mPosXs);
            dest.writeIntArray(mData.mPosYs);
        }
    }
    
    /**
     * creates new instances of a multi touch input event or arrays of multi touch input events.
     */
    public static final Parcelable.Creator<MTouchEvent> CREATOR = new Parcelable.Creator<MTouchEvent>() {

        @Override
        public MTouchEvent createFromParcel(Parcel in) {
            return new MTouchEvent(in);
        }

        @Override
        public MTouchEvent[] newArray(int size) {
            return new MTouchEvent[size];
        }
    };

    /**
     * represent the touch data read from server.
     *
     */
    public static class MTouchData {
        /** the point counter of this touch data */
        public int mPointCount = 0;
        /** touch action */
        public int mAction = Integer.MAX_VALUE;
        /** touch action index */
        public int mActionIndex = -1;
        /** point x coordinate arrays */
        public int[] mPosXs = new int[MTouchEvent.MTOUCH_MAX_POINT_COUNT];
        /** point y coordinate arrays */
        public int[] mPosYs = new int[MTouchEvent.MTOUCH_MAX_POINT_COUNT];
        /** touch pointer id arrays */
        public int [] mPointIds = new int[MTouchEvent.MTOUCH_MAX_POINT_COUNT];
        
        @Override
        public String toString() {
            // Prints only the first mPointCount points, e.g. "mPointCount=1, mAction=0,
            // mActionIndex=0, [3, 100, 200] ". A count above twelve would index past the arrays.
            int len = mPointCount;
            StringBuilder builder = new StringBuilder();
            builder.append("mPointCount=").append(mPointCount)
                   .append(", mAction=").append(mAction)
                   .append(", mActionIndex=").append(mActionIndex);
            if(len > 0) {
                builder.append(", ");
            }
            for(int i = 0; i < len; i++) {
                builder.append("[").append(mPointIds[i]).append(", ").append(mPosXs[i]).append(", ").append(mPosYs[i]).append("]").append(" ");
            }
            
            return builder.toString();
        }
    }

}
