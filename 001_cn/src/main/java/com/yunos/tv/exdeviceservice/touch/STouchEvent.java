package com.yunos.tv.exdeviceservice.touch;

import android.os.Parcel;
import android.os.Parcelable;

import com.yunos.tv.exdeviceservice.IEvent;

/**
 * determine single touch input events 
 * @see com.yunos.tv.exdeviceservice.IEvent
 * @see com.yunos.tv.exdeviceservice.touch.STouchEvent.STouchData
 *
 */
public class STouchEvent extends IEvent implements Parcelable{
    
    /**
     * Action codes stored in STouchData.mtype; the values match the DOWN, MOVE and UP codes of
     * MTouchEvent.
     */
    public static final int STOUCH_DOWN = 0;
    public static final int STOUCH_MOVE = 1;
    public static final int STOUCH_UP = 2;

    /**
     * Same as the initial value of mtype, so isValidValue(mtype) is false until an action is set.
     */
    public static final int STOUCH_INVALID_DATA = Integer.MAX_VALUE;

    /**
     * constructor used to create a new instance of a single touch input event
     */
    public STouchEvent() {
        super();
    }
    
    STouchEvent(Parcel in) {
        super();
        readFromParcel(in);
    }
    
    /**
     * storage the touch data read from server
     * @see com.yunos.tv.exdeviceservice.touch.STouchEvent.STouchData
     */
    private STouchData mData = new STouchData();

    /**
     * get the touch data read from server
     */
    public STouchData getEventData() {
        return mData;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Order must mirror writeToParcel: x, y, then action.
        mData.mPosX = in.readInt();
        mData.mPosY = in.readInt();
        mData.mtype = in.readInt();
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
        dest.writeInt(mData.mPosX);
        dest.writeInt(mData.mPosY);
        dest.writeInt(mData.mtype);
    }

    /**
     * creates new instances of a single touch input event or arrays of single touch input events.
     */
    public static final Parcelable.Creator<STouchEvent> CREATOR = new Parcelable.Creator<STouchEvent>() {

        @Override
        public STouchEvent createFromParcel(Parcel in) {
            return new STouchEvent(in);
        }

        @Override
        public STouchEvent[] newArray(int size) {
            return new STouchEvent[size];
        }
    };

    /**
     * represent the touch data read from server.
     *
     */
    public static class STouchData {
        /** point x coordinate  */
        public int mPosX = 0;
        /** point y coordinate  */
        public int mPosY = 0;
        /** touch action */
        public int mtype = Integer.MAX_VALUE;
        
        /**
         * constructor used to create a new instance of a single touch value
         */
        public STouchData() {
            super();
        }
        
        /**
         * constructor used to create a new instance of a single touch value
         * @param posX point x coordinate
         * @param posY point y coordinate
         * @param type touch action
         */
        public STouchData(int posX, int posY, int type) {
            // Stores the values as given, with no range or action check.
            mPosX = posX;
            mPosY = posY;
            mtype = type;
        }
        
        /**
         * determine if it is a valid value of specified data type
         * @param value the int indication the touch value
         * @return a boolean indication if it is a valid value.
         */
        public static boolean isValidValue(int value) {
            // Exact comparison, so only Integer.MAX_VALUE is rejected; negative coordinates pass.
            return (value != STouchEvent.STOUCH_INVALID_DATA) ;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // One field per line, e.g. mPosX:10, mPosY:20 and mtype:0 on three lines.
            builder.append("mPosX:").append(mPosX).append("\n");
            builder.append("mPosY:").append(mPosY).append("\n");
            builder.append("mtype:").append(mtype) ;
            
            return builder.toString();
         }
    }

}
