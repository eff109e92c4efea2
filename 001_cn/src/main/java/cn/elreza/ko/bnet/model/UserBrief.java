/*
 * Gson-mapped short user record with id and nickname. userId starts as a new IntValue, so it is
 * not null when the key is missing.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.net.param.IntValue;

/**
 * 用户简要信息
 */
public class UserBrief implements Serializable {
	
	@SerializedName("user_id")
	public IntValue userId = new IntValue();
	
	@SerializedName("nick_name")
	public String nickName;

}
