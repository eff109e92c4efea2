/*
 * Runnable that opens the native game settings; run ignores the stored activity.
 */
package cn.elreza.emulator.psp;

class GameSettingTask implements Runnable {
    final PpssppActivity activity;

    GameSettingTask(PpssppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NativeApp.entryGameSetting();
    }
}
