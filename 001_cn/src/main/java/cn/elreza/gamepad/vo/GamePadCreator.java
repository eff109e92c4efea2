/*
 * Parcelable.Creator exposed as GamePad.CREATOR. createFromParcel and newArray delegate to
 * fromParcel and newPadArray, which call GamePad(Parcel) and allocate a null-filled array.
 */
package cn.elreza.gamepad.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class GamePadCreator implements Parcelable.Creator<GamePad> {
    @Override
    public GamePad createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public GamePad[] newArray(int size) {
        return newPadArray(size);
    }

    public GamePad fromParcel(Parcel source) {
        return new GamePad(source);
    }

    public GamePad[] newPadArray(int size) {
        return new GamePad[size];
    }
}
