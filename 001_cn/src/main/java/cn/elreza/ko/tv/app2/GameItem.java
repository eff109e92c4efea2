package cn.elreza.ko.tv.app2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.Serializable;

import cn.elreza.ko.gm.model.GameInfo;

/**
 * Sorting and equality rules for a game entry in the list; group and timestamp decide the order,
 * package name or game id decide equality.
 */
public class GameItem extends GameInfo implements Serializable, Comparable {
	private int sortGroup = 0;
	private Drawable icon;
	public Drawable getIcon(){
		return icon;
	}
	private String displayName2;
	/**
	 * Only a null displayName2 falls back to the preferred image URL; an empty string is returned
	 * as is.
	 */
	public String getDisplayName(){
		return displayName2 == null ? super.getPreferredImageUrl() : displayName2;
	}
	/* 返回游戏状态应该属于哪个 group
	 * 
	 * number 越小的应该排在前面
	*/ 
	private int statusGroup(GameInfo game){
		// Play types 1, 3 and 6 sort first (group 1), 0 next (group 2), and 2, 4 and 5 last (group
		// 3). Any other play type stays 0 and sorts ahead of all of them.
		int group = 0;

		switch(game.getPlayType()){
		case 0:
			group = 2;
			break;
		case 1:
			group = 1;
			break;
		case 2:
			group = 3;
			break;
		case 3:
		case 6:
			group = 1;
			break;
		case 4:
		case 5:
			group = 3;
			break;
		}
		
		return group;
	}

	/**
	 * Lower group first; inside a group a newer timestamp comes first. The long difference is
	 * reduced to its sign, so it is never cut down to an int.
	 */
	@Override
	public int compareWith(GameInfo obj){
		int g0, g1;
		g0 = statusGroup(this);
		g1 = statusGroup(obj);
		if(g0 == g1){
			// 在同一group的, 时间戳大的优先,
			long diff = getTimestamp() - obj.getTimestamp();
			return diff > 0 ? -1 : (diff < 0 ? 1 : 0);
		}
		// 返回groupNumber小的优先
		return g0 > g1 ? 1 : (g0 < g1 ? -1 : 0);
	}
	
	/**
	 * Package names decide only when both are non-empty. Otherwise game ids decide when both are
	 * non-zero, and if either id is 0 the superclass equality applies.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof GameItem) {
			GameItem gameItem = (GameItem) o;
			if (TextUtils.isEmpty(gameItem.getPackageName()) || TextUtils.isEmpty(getPackageName())) {
				if (gameItem.getGameId() == 0 || getGameId() == 0) {
					return super.equals(o);
				} else {
					return gameItem.getGameId() == getGameId();
				}
			}
			return gameItem.getPackageName().equals(getPackageName());
		}
		return super.equals(o);
	}
}
