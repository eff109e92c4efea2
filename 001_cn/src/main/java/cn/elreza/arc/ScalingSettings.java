/*
 * Holds the scale type taken from the preference and a scaling mode that stays 3, since it has no
 * setter. applyScaling compares the mode with Emulator's and passes the type to the surface.
 */
package cn.elreza.arc;

import cn.elreza.emulator.EmulatorConfig;
import cn.elreza.ko.log.Logger;

/**
 * FBA缩放大小、方式。
 *
 */
public class ScalingSettings implements EmulatorConfig
{
    private static final Logger log = Logger.getLogger(ScalingSettings.class);
    private int scalingMode = 3;
    private int scaleType = 5;

    public int getScalingMode()
    {
        return scalingMode;
    }

    /**
     * 设置缩放类型
     *
     * @param scaleType
     */
    public void setScaleType(int scaleType)
    {
        this.scaleType = scaleType;
    }

    /**
     * 获取缩放类型
     *
     * @return
     */
    public int getScaleType()
    {
        return scaleType;
    }
}
