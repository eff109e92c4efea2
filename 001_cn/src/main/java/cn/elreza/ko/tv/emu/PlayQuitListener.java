package cn.elreza.ko.tv.emu;

import android.app.Activity;
import android.content.IntentFilter;

import cn.elreza.ko.tv.receivers.VGPPspQuitReceiver;
import cn.elreza.ko.tv.receivers.VGPQuitCallback;

/**
 * Closes a play screen when the main process asks the running game to quit (the broadcast that
 * VGPPspQuitReceiver listens for, sent when another game is started); its onDestroy ends the core.
 */
class PlayQuitListener implements VGPQuitCallback {
    private final Activity activity;

    PlayQuitListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registers a quit receiver for the play screen; the screen unregisters it in onDestroy.
     */
    static VGPPspQuitReceiver register(Activity activity) {
        VGPPspQuitReceiver receiver = new VGPPspQuitReceiver();
        receiver.setQuitCallback(new PlayQuitListener(activity));
        activity.registerReceiver(receiver, new IntentFilter("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver"));
        return receiver;
    }

    @Override
    public void onVgpQuit() {
        activity.finish();
    }
}
