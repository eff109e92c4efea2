/*
 * Rebuilds KOKeyMap objects from a Parcel: createFromParcel calls readKOKeyMap, which runs
 * KOKeyMap's Parcel constructor, while newArray calls newKOKeyMapArray to allocate a null-filled
 * array of the given size.
 */
package cn.elreza.ko.gp.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class KOKeyMapCreator implements Parcelable.Creator<KOKeyMap> {
    /**
     * 反序列化对象
     */
    public KOKeyMap readKOKeyMap(Parcel source) {
        return new KOKeyMap(source);
    }

    public KOKeyMap[] newKOKeyMapArray(int size) {
        return new KOKeyMap[size];
    }

    @Override
    public KOKeyMap createFromParcel(Parcel source) {
        return readKOKeyMap(source);
    }

    @Override
    public KOKeyMap[] newArray(int size) {
        return newKOKeyMapArray(size);
    }
}
