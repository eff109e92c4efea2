/*
 * Gson-mapped ranking list whose entries array comes from the JSON list key and stays null if that
 * key is absent.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;

public class RankList implements Serializable {
	private static final Logger logger = Logger.getLogger(RankList.class);

	@SerializedName("list")
	public RankEntry[] entries;

}
