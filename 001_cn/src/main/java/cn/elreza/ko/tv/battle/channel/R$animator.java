/*
 * Holds int ids for the app's property-animator resources, read with
 * AnimatorInflater.loadAnimator; the six ids run from 0x7f050000 to 0x7f050005.
 */
package cn.elreza.ko.tv.battle.channel;

public final class R$animator {
    public static final int ko_card_flip_bottom_in=0x7f050000;
    public static final int ko_card_flip_top_out=0x7f050001;
    public static final int ko_left_in=0x7f050002;
    public static final int ko_left_out=0x7f050003;
    public static final int ko_top_alpha_out=0x7f050004;
    public static final int ko_top_in=0x7f050005;
}
