/*
 * Holds chained configuration options: each config method sets one option and returns the same
 * builder, and the getters read the options back.
 */
package cn.elreza.gamepad;

import cn.elreza.gamepad.statistics.GamePadStatistics;

public class ConfigBuilder {
    private int keyfile = 0;

    /**
     * Static, so configLog on any builder changes the flag that isDEBUG reports for every
     * instance.
     */
    public static boolean debug = false;
    private boolean isSurroptVGP;

    private GamePadStatistics mStatisticsGamePad;
    @Deprecated
    public ConfigBuilder configLocalKeyFile(int keyfile) {
        this.keyfile = keyfile;
        return this;
    }

    public ConfigBuilder configLog(boolean debug) {
        ConfigBuilder.debug = debug;
        return this;
    }

    public ConfigBuilder configVirtualGamePadExtand() {
        this.isSurroptVGP = true;
        return this;
    }

    public int getKeyfile() {
        return keyfile;
    }

    public boolean isDEBUG() {
        return debug;
    }

    public GamePadStatistics getStatisticsGamePad() {
        return mStatisticsGamePad;
    }

    public boolean isSurroptVGP() {
        return isSurroptVGP;
    }
}
