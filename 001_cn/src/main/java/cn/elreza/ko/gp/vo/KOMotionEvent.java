/*
 * Holds a gamepad motion sample for a device and player: a map of axis ids to values, plus x and
 * y. It is carried through a Parcel with the GamePad nested inside.
 */
package cn.elreza.ko.gp.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MotionEvent;

import cn.elreza.ko.log.Logger;

/**
 * 复制android sdk.jar的 MotionEvent 部分参数
 */
public class KOMotionEvent implements Parcelable {

	private static final Logger logger = Logger.getLogger(KOMotionEvent.class);
	
	/**
	 * Keys are MotionEvent axis ids. setAxisValues may replace the map or set it to null, and
	 * writeToParcel treats a null map as empty.
	 */
	public SparseArray<Float> axisValues = new SparseArray<Float>();
	public float x;
	public float y;

	// 手柄设备ID
    public int deviceId = Integer.MIN_VALUE;
    
    // 手柄信息
  	public GamePad gamePad;
  	
  	// 玩家ID
  	public int playerId = -1;

    public KOMotionEvent() {
    	
    }

	/**
	 * Reads deviceId and the nested GamePad, then a count followed by that many axis id and value
	 * pairs, then x, y and playerId. This is the order writeToParcel uses.
	 */
	public KOMotionEvent(Parcel in) {
		deviceId = in.readInt();
		gamePad = in.readParcelable(GamePad.class.getClassLoader());
		
		int size = in.readInt();
		// A count of zero or less leaves the axis map empty.
		if (size > 0) {
			if (axisValues == null) {
				axisValues = new SparseArray<Float>();
			}
			for (int i = 0; i < size; i++) {
				int key = in.readInt();
				float value = in.readFloat();
				axisValues.put(key, value);
			}
		}

		x = in.readFloat();
		y = in.readFloat();
		playerId = in.readInt();
	}
	
    /**
     * When a pad is given, its deviceId and playerId are copied.
     */
    public KOMotionEvent(GamePad gamePad, float x, float y) {
		this.gamePad = gamePad;
		if (this.gamePad != null) {
			this.deviceId = this.gamePad.deviceId;
			this.playerId = this.gamePad.playerId;
		}
		this.x = x;
		this.y = y;
		// x and y are also stored as AXIS_X and AXIS_Y, so after this constructor the axis map and
		// the fields agree.
		axisValues.put(MotionEvent.AXIS_X, x);
		axisValues.put(MotionEvent.AXIS_Y, y);
	}
    
	public void setAxisValues(SparseArray<Float> axisValues) {
		this.axisValues = axisValues;
	}
	
    public int describeContents() {
        return 0;
    }
    
    public static final KOMotionEventCreator CREATOR = new KOMotionEventCreator();

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("KOMotionEvent {");
		result.append("playerId:").append(playerId);
		result.append(" deviceId:").append( this.deviceId);
		result.append(" (x,y)=(").append(this.x).append(",").append(this.y)
				.append(")");
		int size = 0;
		if (this.axisValues != null && (size = this.axisValues.size()) > 0) {
			for (int i = 0; i < size; i++) {
				result.append(" axis ").append(this.axisValues.keyAt(i));
				result.append(":").append(this.axisValues.valueAt(i));
			}
		}
		result.append("}");

		return result.toString();
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(deviceId);
		dest.writeParcelable(gamePad, flags);
		// Example: a map with axes 0 and 1 writes 2, then 0 and its value, then 1 and its value.
		int size = axisValues != null ? axisValues.size() : 0;
		dest.writeInt(size);
		if (axisValues != null && size > 0) {
			for (int i = 0; i < size; i++) {
				dest.writeInt(axisValues.keyAt(i));
				dest.writeFloat(axisValues.valueAt(i));
			}
		}
		dest.writeFloat(x);
		dest.writeFloat(y);
		dest.writeInt(playerId);
	}
}
