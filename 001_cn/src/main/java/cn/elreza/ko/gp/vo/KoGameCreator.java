/*
 * Parcelable.Creator behind KoGame.CREATOR: createFromParcel calls readKoGame, which runs KoGame's
 * Parcel constructor, and newArray calls newKoGameArray for a null-filled array.
 */
package cn.elreza.ko.gp.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class KoGameCreator implements Parcelable.Creator<KoGame> {
    /**
     * 反序列化对象
     */
    public KoGame readKoGame(Parcel source) {
        return new KoGame(source);
    }

    public KoGame[] newKoGameArray(int size) {
        return new KoGame[size];
    }

    @Override
    public KoGame createFromParcel(Parcel source) {
        return readKoGame(source);
    }

    @Override
    public KoGame[] newArray(int size) {
        return newKoGameArray(size);
    }
}
