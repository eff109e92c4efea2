/*
 * Gson-mapped page of rank entries with the start offsets of the previous and next pages. These
 * fields have no defaults, so any key missing from the JSON leaves its field null.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

public class PageInfo implements Serializable {
	
	private static final Logger logger = Logger.getLogger(PageInfo.class);
	
	/**
	 * 上一页起始位置
	 */
	@SerializedName("pstart")
	public IntValue prevStart;

	/**
	 * 下一页起始位置
	 */
	@SerializedName("nstart")
	public IntValue nextStart;

	/**
	 * 列表
	 */
	@SerializedName("list")
	public RankEntry[] items;

}
