/*
 * Holds the resource identifier for the ko_black drawable.
 */
package cn.elreza.ko;

public final class R$drawable {
    public static final int ko_black = 2130837862;
}
