/*
 * Holds drawable resource IDs as static int constants.
 */
package cn.elreza.ko.bnet;

public final class R$drawable {

    public R$drawable() {
    }

    public static final int ic_launcher = 2130837504;
    public static final int ko_black = 2130837862;
}
