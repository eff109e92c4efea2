/*
 * Models a reply written by the user. It serializes exactly like the base reply and rejects parsed
 * JSON whose type is not the user-reply type.
 */
package com.umeng.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserReply  extends Reply {
	public JSONObject toJson() {
		return super.toJson();
	}

	public UserReply(String appkey, String id, String content, String time) {
		super(appkey, id, content, time, TYPE.USER_REPLY);
	}

	UserReply(JSONObject jo) throws JSONException {
		super(jo);
		if (type != TYPE.USER_REPLY)	
			throw new JSONException(UserReply.class.getName() + ".type must be " + TYPE.USER_REPLY);
	}
}
