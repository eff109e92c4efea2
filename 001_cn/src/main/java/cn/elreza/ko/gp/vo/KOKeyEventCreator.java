/*
 * Package-private Parcelable.Creator for KOKeyEvent: createFromParcel delegates to readKOKeyEvent,
 * which invokes KOKeyEvent's Parcel constructor, and newArray delegates to newKOKeyEventArray,
 * returning an array of the requested size holding nulls.
 */
package cn.elreza.ko.gp.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * a creator to create KOKeyEvent
 */
class KOKeyEventCreator implements Parcelable.Creator<KOKeyEvent> {
    /**
     * 反序列化对象
     */
    public KOKeyEvent readKOKeyEvent(Parcel source) {
        return new KOKeyEvent(source);
    }

    public KOKeyEvent[] newKOKeyEventArray(int size) {
        return new KOKeyEvent[size];
    }

    @Override
    public KOKeyEvent createFromParcel(Parcel source) {
        return readKOKeyEvent(source);
    }

    @Override
    public KOKeyEvent[] newArray(int size) {
        return newKOKeyEventArray(size);
    }
}
