package cn.elreza.emulator.mame.all.core;

/**
 * The MAME screen's settings, as read from its preferences.
 */
public class Settings {
    private boolean asmCores;
    private int videoRenderMode;
    private boolean soundThreaded;
    private boolean idleWait;
    private int scalingMode;
    private boolean bitmapFiltering;
    private boolean landscapeWindowMode;
    private boolean showInfo;

    public boolean isAsmCores() {
        return asmCores;
    }

    public void setAsmCores(boolean asmCores) {
        this.asmCores = asmCores;
    }

    public int getVideoRenderMode() {
        return videoRenderMode;
    }

    public void setVideoRenderMode(int videoRenderMode) {
        this.videoRenderMode = videoRenderMode;
    }

    public boolean isSoundThreaded() {
        return soundThreaded;
    }

    public void setSoundThreaded(boolean soundThreaded) {
        this.soundThreaded = soundThreaded;
    }

    public boolean isIdleWait() {
        return idleWait;
    }

    public void setIdleWait(boolean idleWait) {
        this.idleWait = idleWait;
    }

    public int getScalingMode() {
        return scalingMode;
    }

    public void setScalingMode(int scalingMode) {
        this.scalingMode = scalingMode;
    }

    public boolean isBitmapFiltering() {
        return bitmapFiltering;
    }

    public void setBitmapFiltering(boolean bitmapFiltering) {
        this.bitmapFiltering = bitmapFiltering;
    }

    public boolean isLandscapeWindowMode() {
        return landscapeWindowMode;
    }

    public void setLandscapeWindowMode(boolean landscapeWindowMode) {
        this.landscapeWindowMode = landscapeWindowMode;
    }

    /** Whether the core shows its info line; no preference sets it. */
    public boolean isShowInfo() {
        return showInfo;
    }
}
