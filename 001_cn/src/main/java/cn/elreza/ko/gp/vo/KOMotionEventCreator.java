/*
 * Rebuilds KOMotionEvent objects for the Parcelable machinery: createFromParcel delegates to
 * readKOMotionEvent, which calls KOMotionEvent's Parcel constructor, and newArray delegates to
 * newKOMotionEventArray, which allocates an array of the requested size with null slots.
 */
package cn.elreza.ko.gp.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * a creator to create KOMotionEvent
 */
public class KOMotionEventCreator implements Parcelable.Creator<KOMotionEvent> {
    /**
     * 反序列化对象
     */
    public KOMotionEvent readKOMotionEvent(Parcel source) {
        return new KOMotionEvent(source);
    }

    public KOMotionEvent[] newKOMotionEventArray(int size) {
        return new KOMotionEvent[size];
    }


    @Override
    public KOMotionEvent createFromParcel(Parcel source) {
        return readKOMotionEvent(source);
    }

    @Override
    public KOMotionEvent[] newArray(int size) {
        return newKOMotionEventArray(size);
    }
}
