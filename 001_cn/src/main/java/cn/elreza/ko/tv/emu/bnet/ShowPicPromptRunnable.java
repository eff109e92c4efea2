/*
 * Replaces the player info view with the picture prompt for the given player's seat, role minus 1,
 * on the UI thread. It also sets hasPlayerExited, so later ping refreshes stop writing signal
 * values. The player must be non-null because its role is read.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.bnet.model.PlayerInfo;

class ShowPicPromptRunnable implements java.lang.Runnable {
    final FbaBNetLevelModeActivity activity;
    private final PlayerInfo player;

    ShowPicPromptRunnable(FbaBNetLevelModeActivity activity, PlayerInfo p) {
        this.activity = activity;
        this.player = p;
    }

    @Override
    public void run() {
        activity.playerInfoView.setVisibility(View.GONE);
        activity.picPromptView.setVisibility(View.VISIBLE);
        activity.picPromptView.showPrompt(-1 + this.player.role.getValue());
        activity.hasPlayerExited = true;
    }
}
