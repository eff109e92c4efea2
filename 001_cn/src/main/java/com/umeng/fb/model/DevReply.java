/*
 * Models a reply written by a developer. It adds a user name to the base reply fields, stored
 * under "user_name", and rejects JSON whose type is not the developer-reply type.
 */
package com.umeng.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DevReply extends Reply {
    protected String userName;



    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        // Returns null when the base object is null or adding the name fails.
        if (obj != null)
            try {
                obj.put("user_name", userName);
                return obj;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return null;
    }

    private DevReply(String appkey, String id, String content, String time, String userName) {
        super(appkey, id, content, time, TYPE.DEV_REPLY);
        this.userName = userName;
    }

    public DevReply(JSONObject jo) throws JSONException {
        super(jo);
        if (type != TYPE.DEV_REPLY)
            throw new JSONException(DevReply.class.getName() + ".type must be " + TYPE.DEV_REPLY);
        userName = jo.optString("user_name", "");
    }

}
