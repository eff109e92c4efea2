/*
 * Gson-mapped battle statistics for one user. It holds the all-time win, loss, draw and escape
 * totals with an overall count, a ranking and a flag, plus monthly counterparts stored under
 * similar but distinct JSON keys (win_total versus total_win). Every counter starts as a new
 * IntValue, so a key missing from the JSON leaves the default instance in place and the field is
 * not null.
 */
package cn.elreza.ko.bnet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.param.IntValue;

/**
 * 战斗统计
 */
public class BattleStats implements Serializable {

	private static final Logger logger = Logger.getLogger(BattleStats.class);

	/**
	 * 胜利次数
	 */
	@SerializedName("win_total")
	public IntValue winTotal = new IntValue();

	/**
	 * 失败次数
	 */
	@SerializedName("losed_total")
	public IntValue losedTotal = new IntValue();

	/**
	 * 平局次数
	 */
	@SerializedName("draw_total")
	public IntValue drawTotal = new IntValue();

	/**
	 * 逃跑次数
	 */
	@SerializedName("escape_total")
	public IntValue escapeTotal = new IntValue();

	/**
	 * 总数
	 */
	@SerializedName("total_count")
	public IntValue totalCount = new IntValue();
	
	/**
	 * 消胜状态
	 * 0 代表用户已登录，且无法消胜
	 */
	@SerializedName("is_flag")
	public IntValue isFlag = new IntValue();

	/**
	 * 排名
	 */
	@SerializedName("ranking")
	public IntValue ranking = new IntValue();
	
	/**
	 * 本月胜利次数
	 */
	@SerializedName("total_win")
	public IntValue totalWin = new IntValue();
	
	/**
	 * 本月失败次数
	 */
	@SerializedName("total_losed")
	public IntValue totalLosed = new IntValue();
	
	/**
	 * 本月平局次数
	 */
	@SerializedName("total_draw")
	public IntValue totalDraw = new IntValue();
	
	/**
	 * 本月逃跑次数
	 */
	@SerializedName("total_escape")
	public IntValue totalEscape = new IntValue();
	
	/**
	 * 本月战斗次数
	 */
	@SerializedName("total")
	public IntValue total = new IntValue();
}
