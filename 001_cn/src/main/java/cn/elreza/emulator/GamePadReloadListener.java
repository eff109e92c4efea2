/*
 * When the gamepad service reports ready, announces the activity's current game to GamePadManager3
 * again; mGame must be set by then.
 */
package cn.elreza.emulator;

import cn.elreza.ko.gamepad.ServiceReadyListener;

public class GamePadReloadListener implements ServiceReadyListener
{
    EmuBaseActivity activity;
    public GamePadReloadListener(EmuBaseActivity act) {
        activity = act;
    }

    @Override
    public void onReady() {
        activity.mGPAgent.notifyGameEntered2(activity.mGame.getLocalName(), activity.mGame.getGameId(),activity.mGame.getSourceType());
    }
}
