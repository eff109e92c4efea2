package cn.elreza.ko.support;

public final class R {
  public R() {}
}
