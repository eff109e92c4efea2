/*
 * Holds the emulator options read from preferences in plain fields, with getters and setters and
 * no checks. SFCEmulatorActivity fills it in initSettings, updates single fields as preferences
 * change, and reads it when applying options to the core and view.
 */
package cn.elreza.emulator.sfc;

import cn.elreza.emulator.EmulatorConfig;
import cn.elreza.ko.log.Logger;

public class SnesSettings implements EmulatorConfig {
    private static final Logger LOG = Logger.getLogger(SnesSettings.class);

    private boolean soundEnabled;
    private int soundVolume;
    /**
     * One of the codes 0 to 3 from SFCEmulatorActivity.parseScalingMode.
     */
    private int scalingMode;
    /**
     * Kept as text and parsed with Float.parseFloat when applied; "1.3333" is the default when
     * nothing is stored.
     */
    private String aspectRatio;
    private boolean accurateRendering;
    /**
     * Passed to the core as a string option, with "auto" as the default.
     */
    private String frameSkipMode;
    private int maxFrameSkips;

    public void setSoundVolume(int soundVolume) {
        this.soundVolume = soundVolume;
    }

    public void setScalingMode(int scalingMode) {
        this.scalingMode = scalingMode;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setAccurateRendering(boolean accurateRendering) {
        this.accurateRendering = accurateRendering;
    }

    public void setFrameSkipMode(String frameSkipMode) {
        this.frameSkipMode = frameSkipMode;
    }

    public void setMaxFrameSkips(int maxFrameSkips) {
        this.maxFrameSkips = maxFrameSkips;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public int getSoundVolume() {
        return soundVolume;
    }

    public int getScalingMode() {
        return scalingMode;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public boolean isAccurateRendering() {
        return accurateRendering;
    }

    public String getFrameSkipMode() {
        return frameSkipMode;
    }

    public int getMaxFrameSkips() {
        return maxFrameSkips;
    }
}
