/*
 * Runnable that logs a debug line and then asks the EmulatorManager singleton to take a
 * screenshot.
 */
package cn.elreza.ko.tv.emu;

import cn.elreza.emulator.EmulatorManager;

class ScreenshotTask implements Runnable {
    final PspMainActivity activity;

    ScreenshotTask(PspMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PspMainActivity.LOG.debug("Start screenshot!");
        EmulatorManager.getInstance().takeScreenshot();
    }
}
