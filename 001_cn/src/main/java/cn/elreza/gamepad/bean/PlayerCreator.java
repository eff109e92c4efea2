/*
 * Factory that the Parcel machinery calls to rebuild Player objects and allocate Player arrays.
 * Each interface method forwards to a public helper that does the work.
 */
package cn.elreza.gamepad.bean;

import android.os.Parcel;
import android.os.Parcelable;

class PlayerCreator implements Parcelable.Creator<Player> {

    public Player createPlayer(Parcel in) {
        return new Player(in);
    }

    @Override
    public Player createFromParcel(Parcel source) {
        return createPlayer(source);
    }

    @Override
    public Player[] newArray(int size) {
        return newPlayerArray(size);
    }

    public Player[] newPlayerArray(int size) {
        // Every element of the new array starts as null.
        return new Player[size];
    }

}
