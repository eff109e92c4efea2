package cn.elreza.gamepad.converter;

/**
 * 扩展KeyCode
 */
public interface ExtendedKeyCodeTable extends KeyCodeTable {

}
