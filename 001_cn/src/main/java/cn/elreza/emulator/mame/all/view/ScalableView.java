package cn.elreza.emulator.mame.all.view;

import cn.elreza.emulator.mame.all.core.MAME4AllActivity;

/**
 * A view that shows the MAME game, sized by a scale type (see ViewScaler).
 */
public interface ScalableView {

    /** Sets the game screen the view belongs to. */
    void setActivity(MAME4AllActivity activity);

    /** Sets the scale type (ViewScaler's modes) and lays the view out again. */
    void setScaleType(int scaleType);
}
