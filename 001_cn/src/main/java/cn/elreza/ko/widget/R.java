package cn.elreza.ko.widget;

public final class R {
}
