package cn.elreza.ko.bnet;

/**
 * R里面定义了资源的ID，可以根据相应资源的名称找到其对应的ID。
 */
public final class R {

    public R() {
    }
}
