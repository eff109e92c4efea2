/*
 * Plain mutable rectangle with int edges, used as the viewport passed to Callback.onViewport.
 */
package cn.elreza.ko.bnet.model;

import cn.elreza.ko.log.Logger;

public class Rect2 {

	private static final Logger logger = Logger.getLogger(Rect2.class);

	public int left;

	public int top;

	public int right;

	public int bottom;

}
