/*
 * Parcelable record of a player id and its GamePad. The fields are written by writeToParcel and
 * rebuilt by the package-private Parcel constructor, which the CREATOR from PlayerCreator calls.
 */
package cn.elreza.gamepad.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.elreza.gamepad.vo.GamePad;

public class Player implements Parcelable {

	/**
	 * 玩家Id
	 */
	public int		id;
	/**
	 * 手柄
	 */
	public GamePad	gamePad;

	public Player() {
	}

	/**
	 * Reads must follow writeToParcel's order, int id first and then the GamePad, or each field
	 * gets the other's bytes. GamePad's class loader lets the nested parcelable be rebuilt.
	 */
	Player( Parcel in ) {
		id = in.readInt();
		gamePad = in.readParcelable( GamePad.class.getClassLoader() );
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 获取手柄
	 * 
	 * @return
	 */
	public GamePad getGamePad() {
		return gamePad;
	}

	/**
	 * 获取玩家Id
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * 设置手柄
	 * 
	 * @param gamePad
	 */
	public void setGamePad( GamePad gamePad ) {
		this.gamePad = gamePad;
	}

	/**
	 * 设置玩家id
	 * 
	 * @param id
	 */
	public void setId( int id ) {
		this.id = id;
	}

	/**
	 * Android looks up this field by name when unparcelling, so it must stay public, static and
	 * named CREATOR.
	 */
	public static final Parcelable.Creator<Player>	CREATOR	= new PlayerCreator();

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeInt( id );
		dest.writeParcelable( gamePad, Parcelable.PARCELABLE_WRITE_RETURN_VALUE );
	}

}
