/*
 * Holds optional profile details for a feedback user and converts them to and from JSON. The
 * details are an age group, a gender, and two string maps for contact details and remarks. Parsing
 * copies each nested object's entries into fresh maps. Serialization writes only the fields that
 * are set: an age group above -1, a gender that passes its check, and maps that are not empty.
 */
package com.umeng.fb.model;

import a.b.b;
import a.b.f;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo{

	/**
	 * -1 means unset, so toJson writes age_group only for values of 0 or more.
	 */
	int				    ageGroup	= -1;	    // 所在的年龄组, 可选
	Map<String,String>	contact;				// 联系方式, 可选
	String			    gender		= "";		// 性别, 可选
	Map<String,String>	remark;				    // 用户备注信息, 可选
	private static final String TAG = UserInfo.class.getName();



	public JSONObject toJson() {
		JSONObject jo = new JSONObject();;
		try {
			if (ageGroup > -1)	jo.put("age_group", ageGroup);
			if (!f.b(gender))	jo.put("gender", 	 gender);
			// A null or empty map is skipped, so no empty "contact" object is ever written.
			if (contact != null && contact.size() > 0) {
				JSONObject contactJson = new JSONObject();
				for (Map.Entry<String, String> e : contact.entrySet()) {
					contactJson.put(e.getKey(), e.getValue());
				}
				jo.put("contact", contactJson);
			}
			if (remark != null && remark.size() > 0) {
				JSONObject remarkJson = new JSONObject();
				for (Map.Entry<String, String> e : remark.entrySet()) {
					remarkJson.put(e.getKey(), e.getValue());
				}
				jo.put("remark", remarkJson);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}

	@SuppressWarnings("unchecked")
    UserInfo(JSONObject jo) throws JSONException {
		// Missing keys fall back to the same defaults as the fields, -1 and "".
		ageGroup 	= jo.optInt	("age_group", 	-1);
		gender	 	= jo.optString("gender", 	 	"");
		// Both maps are created even when the JSON has neither key, so getters on a parsed
		// instance return maps rather than null.
		contact 	= new HashMap<String, String>() ;
		remark 		= new HashMap<String, String>() ;

		JSONObject contactJson = jo.optJSONObject("contact");
		Iterator<String> keys = null;
		if (contactJson != null) {
			keys = contactJson.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				contact.put(key, contactJson.getString(key));
			}
		}

		JSONObject remarkJson = jo.optJSONObject("remark");
		b.c(TAG, remarkJson + "");
		if (remarkJson != null) {
			keys = remarkJson.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				remark.put(key, remarkJson.getString(key));
			}
		}
	}

	public UserInfo() {
		contact 	= new HashMap<String, String>() ;
		remark 		= new HashMap<String, String>() ;
	}

	public int getAgeGroup() {
		return ageGroup;
	}
	
	public Map<String, String> getContact() {
		return contact;
	}
	
	public String getGender() {
		return gender;
	}
	public Map<String, String> getRemark() {
		return remark;
	}



	/**
	 * 设置用户年龄组, 请传合适的ageGroup值
	 *
	 * @param ageGroup
	 *            年龄组
	 */
	public void setAgeGroup(int ageGroup) {
		this.ageGroup = ageGroup;
	}

	/**
	 * 设置用户联系方式
	 *
	 * @param contact
	 *            联系方式
	 */
	public void setContact(Map<String, String> contact) {
		// Stores the caller's map itself, so later changes to it show up in toJson; a null map is
		// simply omitted there.
		this.contact = contact;
	}

	/**
	 * 设置用户性别, 请传合法的值
	 *
	 * @param gender
	 *            性别
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * 设置用户备注信息, 请传合法的值
	 *
	 * @param remark
	 *            备注信息
	 */
	public void setRemark(Map<String, String> remark) {
		this.remark = remark;
	}


}
