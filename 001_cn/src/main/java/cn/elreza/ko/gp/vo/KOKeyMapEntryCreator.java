/*
 * Parcelable.Creator for KOKeyMapEntry: createFromParcel passes the Parcel to readKOKeyMapEntry,
 * which builds the entry with its Parcel constructor, so that constructor alone decides the read
 * order; newArray goes through newKOKeyMapEntryArray and returns nulls.
 */
package cn.elreza.ko.gp.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * a creator to create KOKeyMapEntry
 */
public class KOKeyMapEntryCreator implements Parcelable.Creator<KOKeyMapEntry> {
    /**
     * 反序列化对象
     */
    public KOKeyMapEntry readKOKeyMapEntry(Parcel source) {
        return new KOKeyMapEntry(source);
    }

    public KOKeyMapEntry[] newKOKeyMapEntryArray(int size) {
        return new KOKeyMapEntry[size];
    }

    @Override
    public KOKeyMapEntry createFromParcel(Parcel source) {
        return readKOKeyMapEntry(source);
    }

    @Override
    public KOKeyMapEntry[] newArray(int size) {
        return newKOKeyMapEntryArray(size);
    }
}
