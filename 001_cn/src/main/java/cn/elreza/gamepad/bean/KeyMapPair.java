/*
 * Pairs a standard key code with a real key code, and renders the pair as a JSON object that
 * toString reuses.
 */
package cn.elreza.gamepad.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 键值对
 * 
 * 
 */
 public class KeyMapPair {
	/**
	 * 真实按键
	 */
	private int realKey;
	/**
	 * 映射标准按键
	 */
	private int standardKey;

	/**
	 * The arguments are standard first and real second, the reverse of the field order. Swapping
	 * them stores each code in the wrong field without any error.
	 */
	public KeyMapPair(int standardKey, int realKey) {
		super();
		this.realKey = realKey;
		this.standardKey = standardKey;
	}

	public int getRealKey() {
		return realKey;
	}

	public int getStandardKey() {
		return standardKey;
	}

	public void setRealKey(int realKey) {
		this.realKey = realKey;
	}

	public void setStandardKey(int standardKey) {
		this.standardKey = standardKey;
	}

	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		// If put throws, the trace is printed and the partly filled object is still returned, so
		// callers never see the exception.
		try {
			jsonObject.put("standardKey", standardKey);
			jsonObject.put("realKey", realKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
