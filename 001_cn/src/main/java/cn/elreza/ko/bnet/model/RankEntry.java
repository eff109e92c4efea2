/*
 * Gson-mapped single row of a ranking: user id, win and loss totals, nickname, figure URL, rank,
 * an is_self marker where 1 means the row belongs to the viewer, a victories string, a flag and
 * the day's highest score as a string. None of the IntValue fields has a default, so a key missing
 * from the JSON leaves that field null.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

/**
 * 单个排名
 */
public class RankEntry implements Serializable {
	
	private static final Logger logger = Logger.getLogger(RankEntry.class);

	/**
	 * 用户ID
	 */
	@SerializedName("user_id")
	public IntValue userId;
	
	/**
	 * 胜利次数
	 */
	@SerializedName("win_total")
	public IntValue winTotal;
	
	/**
	 * 失败次数
	 */
	@SerializedName("losed_total")
	public IntValue losedTotal;

	/**
	 * 昵称
	 */
	@SerializedName("nick_name")
	public String nickName;
	
	/**
	 * 形象URL
	 */
	@SerializedName("figure_url")
	public String figureUrl;
	
	/**
	 * 排名
	 */
	@SerializedName("ranking")
	public IntValue ranking;
	
	/**
	 * 是否为自己的排名
	 * 1 为 true
	 */
	@SerializedName("is_self")
	public IntValue isSelf;
	
	/**
	 * 战绩
	 */
	@SerializedName("victories")
	public String victories;
	
	/**
	 * 消胜状态
	 * 非 1 代表用户已登录，且无法消胜
	 */
	@SerializedName("is_flag")
	public IntValue isFlag;
	
	/**
	 * 当日最高分数
	 */
	@SerializedName("today_max_score")
	public String todayMaxScore;
	
}
