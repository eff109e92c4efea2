package cn.elreza.gamepad;

/**
 * 监听有手柄接入或移除
 * 
 */
public interface OnGamePadListener {
    /**
     * 手柄插入
     * 
     * @param index 手柄编号
     */
    void onGamePadAdd(int index);

    /**
     * 手柄拔出
     * 
     * @param index 手柄编号
     */
    void onGamePadRemove(int index);
}
