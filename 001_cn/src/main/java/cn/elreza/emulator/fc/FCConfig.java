/*
 * Holds the NES emulator settings as plain fields with getters and setters and no checks.
 * FCEmulatorActivity fills an instance from shared preferences in initConfig, keeps it in step in
 * onSharedPreferenceChanged and reads it in configuration() to set emulator and view options.
 * FCOperator can also swap in another instance before configuration() runs.
 */
package cn.elreza.emulator.fc;

import cn.elreza.emulator.EmulatorConfig;
import cn.elreza.ko.log.Logger;

public class FCConfig implements EmulatorConfig {

    private static final Logger LOG = Logger.getLogger(FCConfig.class);
    private boolean accurateRendering;
    /**
     * Passed unchanged to the emulator's "frameSkipMode" option; the preference default is "auto".
     */
    private String autoFrameSkip;
    /**
     * Aspect ratio kept as text, for example "1.3333". The activity parses it with
     * Float.parseFloat, so a non-numeric value throws there, and a value of 0 skips the screen dpi
     * correction.
     */
    private String displayScale;
    private int maxFrameSkips;

    private boolean soundEnable;
    private int soundSize;
    /**
     * Holds one of the SCALING_* constants below, as mapped from the preference text by
     * FCEmulatorActivity.getScalingMode.
     */
    private int mScaleMode;
    
    /**
     * display mode is original
     */
    public static final int SCALING_ORIGINAL = 0;
    
    /**
     * display mode is 2x
     */
    public static final int SCALING_2X = 1;
    /**
     * display mode is proportional
     */
    public static final int SCALING_PROPORTIONAL = 2;
    /**
     * display mode is stretch
     */
    public static final int SCALING_STRETCH = 3;
    
    
    public String getAutoFrameSkip() {
        return autoFrameSkip;
    }

    public String getDisplayScale() {
        return displayScale;
    }

    public int getMaxFrameSkips() {
        return maxFrameSkips;
    }

    public int getSoundSize() {
        return soundSize;
    }
    public int getmScaleMode() {
        return mScaleMode;
    }

    public boolean isAccurateRendering() {
        return accurateRendering;
    }

    public boolean isSoundEnable() {
        return soundEnable;
    }

    public void load() {
    }

    public void save() {
    }

    public void setAccurateRendering(boolean accurateRendering) {
        this.accurateRendering = accurateRendering;
    }

    public void setAutoFrameSkip(String autoFrameSkip) {
        this.autoFrameSkip = autoFrameSkip;
    }

    public void setDisplayScale(String displayScale) {
        this.displayScale = displayScale;
    }

    public void setMaxFrameSkips(int maxFrameSkips) {
        this.maxFrameSkips = maxFrameSkips;
    }

    public void setSoundEnable(boolean soundEnable) {
        this.soundEnable = soundEnable;
    }

    public void setSoundSize(int soundSize) {
        this.soundSize = soundSize;
    }

    public void setmScaleMode(int mScaleMode) {
        this.mScaleMode = mScaleMode;
    }
}
