/*
 * Groups int constants that name array resources; the class holds fixed values only and no logic.
 */
package cn.elreza.ko.support;

public final class R$array {

  public static final int ko_fc_extentions = 2131492866;

  public static final int ko_gba_extentions = 2131492867;

  public static final int ko_platform = 2131492864;

  public static final int ko_psp_extentions = 2131492868;

  public static final int ko_sfc_extentions = 2131492865;

  public R$array() {}
}
