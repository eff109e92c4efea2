/*
 * Holds one int identifier, for the ko_black drawable resource.
 */
package cn.elreza.ko.support;

public final class R$drawable {

  public static final int ko_black = 2130837862;

  public R$drawable() {}
}
