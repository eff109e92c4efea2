/*
 * Handles the server config response during startup. When data arrives, it applies the config
 * through UrlConfig and takes the api url from it to tag gamepads and to set the GameManager
 * endpoints. It also uploads hardware info and, depending on StartupLoader's launch flags,
 * preloads start info or sets up the game manager. resultCode stays -1 unless data arrived.
 * onFinish uses it to report a config failure after status 1 is sent, and then goes on to the
 * local data preload.
 */
package cn.elreza.ko.tv.misc;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.app2.ServerConfig;

/**
 * GameInfoCallback. <br>
 * Applies the server config and sets up the game manager.
 */
class GameInfoCallback extends DefaultResponseCallback<ServerConfig> {

    /** the context. */
    private Context context;

    /** 结果码. */
    private int resultCode;

    /**
     * Instantiates a new game info callback.
     * 
     * @param context
     *            the context
     */
    public GameInfoCallback(Context context) {
        this.context = context;
        resultCode = -1;
    }

    @Override
    public void onSuccess(ApiResponse<ServerConfig> response) {
        if (response.data != null) {
            UrlConfig.applyConfig(response.data);
            KoTvApplication.showToast(UrlConfig.getConfig().emresUrl);
            GamePadManager2.setGamePadTag(UrlConfig.getConfig().apiUrl);
            StartupLoader.uploadHardwareInfo(context);
            if (StartupLoader.autoLaunch) {
                StartupLoader.preloadStartInfo(context);
            }

            // This runs after applyConfig on purpose, so getConfig already returns the new api
            // url.
            GameManager.getInstance().setApiConfig(UrlConfig.getConfig().apiUrl, "tv",
                    "game_getgamecid.fcg", "game_single_game.fcg");
            GameManager.getInstance().refreshGameInfos(context);
            if (StartupLoader.externalLaunch) {
                StartupLoader.initGameManager(context, null);
            }
            resultCode = 0;
        }
    }

    @Override
    public void onFinish() {
        if (StartupLoader.listener != null) {
            StartupLoader.listener.onStatusChanged(1, 0, 0, "");
            // onFinish runs after onSuccess, if that ran at all. So -1 here covers both error
            // responses and a success that carried no data.
            if (resultCode == -1) {
                StartupLoader.onConfigLoadFailed();
            }
            StartupLoader.preloadLocalData(context, StartupLoader.loadStage);
        }
        super.onFinish();
    }
}
