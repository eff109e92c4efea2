package cn.elreza.ko.tv.battle.channel;

public final class R {
}
