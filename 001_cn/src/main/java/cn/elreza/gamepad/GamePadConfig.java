/*
 * Builder-style options read once by GamePadManager.setConfig; each setter returns this for
 * chaining, and debug is a static flag shared by every instance.
 */
package cn.elreza.gamepad;

public class GamePadConfig {

    public static boolean debug = false;
    private boolean virtualEnabled;
    private int mode = 0;

    public GamePadConfig setDebug(boolean b) {
        debug = b;
        return this;
    }

    public boolean isVirtualEnabled() {
        return virtualEnabled;
    }

    public int getMode() {
        return mode;
    }

    /**
     * 启用虚拟手柄，只有启用之后才能操作虚拟手柄
     *
     * @return GamePadConfig
     */
    public GamePadConfig enableVirtual() {
        virtualEnabled = true;
        return this;
    }
}
