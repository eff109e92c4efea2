package cn.elreza.input;

/**
 * 按键事件的处理接口：模拟按键事件和打开菜单。
 */
public interface KeyEventCallback
{
    /**
     * 游戏模拟器中模拟按键事件。
     *
     * @param pPlayer
     * @param pKeyCode
     * @param pAction
     */
    public void doEvent(int pPlayer, int pKeyCode, int pAction);

    /**
     * 打开菜单。用户触发后这个函数会被调用。
     *
     * @param pPayer
     * @param pKeyCode
     * @param pAction
     */
    public void onOpenMenu(int pPayer, int pKeyCode, int pAction);
}
