package com.yunos.tv.exdeviceservice.sensor;

import android.os.Parcel;
import android.os.Parcelable;

import com.yunos.tv.exdeviceservice.IEvent;

/**
 * Sensor event whose payload is nine float axis values, parcelled after the IEvent fields.
 */
public class MSensorEvent extends IEvent  implements Parcelable{

    ////////////////////////////////////////////////////////////////
    //                     constant definations                   //
    ////////////////////////////////////////////////////////////////
    public static final int ACCE_AXIS_X = 0;
    public static final int ACCE_AXIS_Y = 1;
    public static final int ACCE_AXIS_Z = 2;

    public static final int GYRO_AXIS_X = 3;
    public static final int GYRO_AXIS_Y = 4;
    public static final int GYRO_AXIS_Z = 5;

    public static final int MAGN_AXIS_X = 6;
    public static final int MAGN_AXIS_Y = 7;
    public static final int MAGN_AXIS_Z = 8;

    /**
     * Array size for MSensorData; the axis constants above are indexes 0 to 8 into it.
     */
    public static final int AXIS_COUNT =9;// Accelerrometer : 3, Gyro: 3, Magnetic : 3
    
    /**
     * Marker for an axis with no reading. Every slot starts with it, and isValidValue tests for
     * this exact value, so readings close to it still count as valid.
     */
    public static final float MSENSOR_INVALID_DATA = 3.4E38F;
 
    ////////////////////////////////////////////////////////////////
    //                        member variables                    //
    ////////////////////////////////////////////////////////////////
    /** storage the sensor data read from server*/
    private MSensorData mData = new MSensorData();

    ////////////////////////////////////////////////////////////////
    //                    constructor && Creator                  //
    ////////////////////////////////////////////////////////////////
    public MSensorEvent() {
        super();
    }
    
    /**
     * Rebuilds an event from a parcel; both the IEvent fields and the axis values are read inside
     * readFromParcel.
     */
    MSensorEvent(Parcel in) {
        super();
        readFromParcel(in);
    }

    /**
     * creates new instances of a sensor event or arrays of sensor events.
     */
    public static final Parcelable.Creator<MSensorEvent> CREATOR = new Parcelable.Creator<MSensorEvent>() {

        @Override
        public MSensorEvent createFromParcel(Parcel in) {
            return new MSensorEvent(in);
        }

        @Override
        public MSensorEvent[] newArray(int size) {
            return new MSensorEvent[size];
        }
    };
    
    ////////////////////////////////////////////////////////////////
    //                     public methods                         //
    ////////////////////////////////////////////////////////////////
    /**
     * get the sensor data read from server
     * @return {@link MSensorData}
     */
    public MSensorData getEventData() {
        return mData;
    }
    
    ////////////////////////////////////////////////////////////////
    //              override methods of class IEvent              //
    ////////////////////////////////////////////////////////////////
    @Override
    public int describeContents() {
        return 0;
    }
    
 
    @Override
    public void readFromParcel(Parcel in) {
        // Read order must mirror writeToParcel: IEvent fields first, then the axis array.
        super.readFromParcel(in);
        // Fills the existing array in place; Parcel throws if the written length is not
        // AXIS_COUNT, so both sides must keep nine axes.
        in.readFloatArray(mData.mAxisValues);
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
        // Writes all nine slots, including those still holding MSENSOR_INVALID_DATA.
        dest.writeFloatArray(mData.mAxisValues);
    }

    /**
     * represent the sensor data read from server.
     *
     */
    public static class MSensorData {
        /** sensor values on all axis*/
        public float[] mAxisValues = new float[MSensorEvent.AXIS_COUNT];
        {
            // Marks every axis invalid until setValue or a parcel read fills it.
            for(int i = 0, len = mAxisValues.length; i < len; i++) {
                mAxisValues[i] = MSensorEvent.MSENSOR_INVALID_DATA; 
            }
        }
        
        /**
         * determine if it is a valid value of specified data type
         * @param value the float indication the sensor value
         * @return a boolean indication if it is a valid value.
         */
        public static boolean isValidValue(float value) {
            return (value != MSensorEvent.MSENSOR_INVALID_DATA) ;
        }
        /**
         * determine if it is a valid value type.
         * @param type the int indication the type
         * @return a boolean indication if it is a valid value type.
         */
        public static boolean isValidValueType(int type) {
            // Accepts 0 to 8, the ACCE, GYRO and MAGN indexes.
            return (type >= 0) && ( type < MSensorEvent.AXIS_COUNT) ;
        }
        
        /**
         * get the sensor value according to data type
         * @param type the int indication the specified data type
         * @return the float indication the sensor value
         * @throws IllegalArgumentException
         * @see com.yunos.tv.exdeviceservice.sensor.MSensorEvent#AXIS_COUNT
         */
        public float getValue(int type) {
            // Out-of-range types throw here, while setValue returns false instead.
            if(isValidValueType(type)) {
                return mAxisValues[type];
            } 
            throw new IllegalArgumentException("not support type: " + type);
        }
        
        /**
         * set sensor value according to data type
         * @param value the float indication the new sensor value
         * @param type the int indication the specified data type
         * @return the boolean result set sensor value
         * @see com.yunos.tv.exdeviceservice.sensor.MSensorEvent#AXIS_COUNT
         */
        public boolean setValue(int type, float value) {
            if(isValidValueType(type)) {
                mAxisValues[type] = value;
                return true;
            } else {
                return false;
            }
        }
        
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            int len = 0;
            if(mAxisValues != null) len = mAxisValues.length;
            if(len > 0) {
                // The leading separator joins onto the outer "mData:", e.g. "mData:,
                // mAxisValues[0]=0.5 mAxisValues[1]=3.4E38 ...".
                builder.append(", ");
            }
            for(int i = 0; i < len; i++) {
                builder.append("mAxisValues[").append(i).append("]=").append(mAxisValues[i]).append(" ");
            }
            
            return builder.toString();
         }
    }
}
