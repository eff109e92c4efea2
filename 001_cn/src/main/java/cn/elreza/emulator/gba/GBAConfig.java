/*
 * Holds GBA emulator display, frame-skip and sound settings as mutable fields with getters and
 * setters. The constructor sets stretch scaling and automatic frame skipping with at most 2
 * skipped frames, and sound starts on. The EmulatorConfig load and save methods are empty, so the
 * values live only in this object.
 */
package cn.elreza.emulator.gba;

import cn.elreza.emulator.EmulatorConfig;
import cn.elreza.ko.log.Logger;

public class GBAConfig implements EmulatorConfig {

    private static final Logger LOG = Logger.getLogger(GBAConfig.class);

    private boolean autoFrameSkip;//是否自动跳帧
    private int maxFrameSkips;//最大跳帧数
    /**
     * Holds one of the SCALING_* constants, and setmScaleMode stores any int without checking it.
     */
    private int mScaleMode;//画面模式
    private boolean soundEnable = true;//音频开关

    @Override
    public void load() {

    }

    @Override
    public void save() {

    }

    /**
     * Values for mScaleMode: 0 keeps the original size, 1 scales proportionally and 2 stretches.
     */
    public static final int SCALING_ORIGINAL = 0;
    public static final int SCALING_PROPORTIONAL = 1;
    public static final int SCALING_STRETCH = 2;

    private boolean windowsModel;//竖版横版。默认为false

    public boolean isWindowsModel() {
        return windowsModel;
    }

    public void setWindowsModel(boolean windowsModel) {
        this.windowsModel = windowsModel;
    }

    public boolean isSoundEnable() {
        return soundEnable;
    }

    public void setSoundEnable(boolean soundEnable) {
        this.soundEnable = soundEnable;
    }

    /**
     * 构造函数，设置默认的画面模式和跳帧参数.
     */
    public GBAConfig() {
        // Without this line the int field would start at 0, which is SCALING_ORIGINAL rather than
        // stretch.
        mScaleMode = SCALING_STRETCH;
        this.autoFrameSkip = true;
        this.maxFrameSkips = 2;
    }

    /**
     * @return the autoFrameSkip
     */
    public boolean isAutoFrameSkip() {
        return autoFrameSkip;
    }

    /**
     * @return the maxFrameSkips
     */
    public int getMaxFrameSkips() {
        return maxFrameSkips;
    }

    /**
     * @return the mScaleMode
     */
    public int getmScaleMode() {
        return mScaleMode;
    }

    /**
     * @param autoFrameSkip
     *            the autoFrameSkip to set
     */
    public void setAutoFrameSkip(boolean autoFrameSkip) {
        this.autoFrameSkip = autoFrameSkip;
    }

    /**
     * @param maxFrameSkips
     *            the maxFrameSkips to set
     */
    public void setMaxFrameSkips(int maxFrameSkips) {
        // No bound is enforced, so a zero or negative count is stored as given.
        this.maxFrameSkips = maxFrameSkips;
    }

    /**
     * @param mScaleMode
     *            the mScaleMode to set
     */
    public void setmScaleMode(int mScaleMode) {
        this.mScaleMode = mScaleMode;
    }
}
