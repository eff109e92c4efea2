/*
 * Holds the two theme style IDs as static int constants.
 */
package cn.elreza.ko.bnet;

public final class R$style {

    public R$style() {
    }

    public static final int AppBaseTheme = 2131427330;

    public static final int AppTheme = 2131427331;
}
