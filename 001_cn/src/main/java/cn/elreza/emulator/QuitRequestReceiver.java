package cn.elreza.emulator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes an emulator settings screen when the game is told to quit (the broadcast that
 * EmuBasePreference registers it for).
 */
class QuitRequestReceiver extends BroadcastReceiver {
    private final EmuBasePreference screen;

    QuitRequestReceiver(EmuBasePreference screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EmuBasePreference.LOG.info("quit request: " + intent.getAction());
        screen.finish();
    }
}
