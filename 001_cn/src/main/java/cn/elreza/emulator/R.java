package cn.elreza.emulator;

public final class R {}
