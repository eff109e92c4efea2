/*
 * Plain room-selection parameters: id, name, status, flags and player count, delivered through
 * Callback.onRoomConfig.
 */
package cn.elreza.ko.bnet.model;

import cn.elreza.ko.log.Logger;

/**
 * 大厅列表选房间参数
 */
public class RoomConfig {
	private static final Logger logger = Logger.getLogger(RoomConfig.class);

	public int roomId;
	
	public String name;
	
	public int status;
	
	public int flags;
	
	public int playerCount;

}
