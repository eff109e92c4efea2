/*
 * Models the first entry of a new feedback, typed as new feedback. It adds a thread string that is
 * read from and written to the "thread" key.
 */
package com.umeng.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTitleReply extends Reply {
	private static final String THREAD_KEY = "thread";
	protected String thread;

	// the first argument is used both for the base reply and as the thread
	public UserTitleReply(String thread, String id, String content, String time) {
		super(thread, id, content, time, TYPE.NEW_FEEDBACK);
		this.thread = thread;
	}

	UserTitleReply(JSONObject jo) throws JSONException {
		super(jo);
		if (type != TYPE.NEW_FEEDBACK)	
			throw new JSONException(UserTitleReply.class.getName() + ".type must be " + TYPE.NEW_FEEDBACK);
		// optString yields an empty string when "thread" is absent, so thread is never null after
		// parsing.
		thread = jo.optString(THREAD_KEY);
	}


	public JSONObject toJson() {
		JSONObject jo = super.toJson();
		try {
			jo.put(THREAD_KEY, thread);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
}
