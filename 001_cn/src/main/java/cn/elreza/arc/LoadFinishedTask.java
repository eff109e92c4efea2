/*
 * Runnable posted by onLoadFinished to the UI thread. It replaces the surface's black loading
 * background with a transparent one.
 */
package cn.elreza.arc;

import cn.elreza.emulator.R;

/**
 * 加载完成后把画面背景设为透明。
 */
class LoadFinishedTask implements Runnable
{

    final FBAEmulatorActivity activity;

    LoadFinishedTask(FBAEmulatorActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void run()
    {
        FBAEmulatorActivity.log.debug("loadFinished() surfaceView.setBackgroundResource");
        FBAEmulatorActivity.surface.setBackgroundResource(R.color.ko_transparent);
    }
}
