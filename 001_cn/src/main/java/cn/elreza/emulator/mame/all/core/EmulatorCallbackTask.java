/*
 * Runnable that re-applies the activity's settings through the static Emulator.activity reference
 * when run.
 */
package cn.elreza.emulator.mame.all.core;

class EmulatorCallbackTask implements Runnable {
    @Override
    public void run() {
        Emulator.activity.applySettings();
    }
}
