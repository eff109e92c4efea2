/*
 * A single fixed int identifier for the ko_black drawable, separate from the ko_black color
 * constant.
 */
package cn.elreza.ko.game;

public final class R$drawable {
  public static final int ko_black = 2130837862;
}
