/*
 * Rebuilds GamePad objects for Android's Parcelable machinery: createFromParcel hands the Parcel
 * to readGamePad, which calls GamePad's Parcel constructor, and newArray delegates to
 * newGamePadArray for a null-filled array.
 */
package cn.elreza.ko.gp.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class GamePadCreator implements Parcelable.Creator<GamePad>{
    /**
     * 反序列化对象
     */
    public GamePad readGamePad(Parcel source){
        return new GamePad(source);
    }

    public GamePad[] newGamePadArray(int size){
        return new GamePad[size];
    }

    @Override
    public GamePad createFromParcel(Parcel source) {
        return readGamePad(source);
    }

    @Override
    public GamePad[] newArray(int size) {
        return newGamePadArray(size);
    }
}
