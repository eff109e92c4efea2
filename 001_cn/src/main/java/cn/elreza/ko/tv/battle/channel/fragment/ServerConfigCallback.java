/*
 * Applies the fetched server config, then continues LoadingFragment's startup.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

import android.content.Context;

import cn.elreza.ko.download.ApiResponse;
import cn.elreza.ko.download.DefaultResponseCallback;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.app2.ServerConfig;
import cn.elreza.ko.tv.misc.UrlConfig;

class ServerConfigCallback extends DefaultResponseCallback<ServerConfig> {

    final LoadingFragment fragment;
    private Context context;

    public ServerConfigCallback(LoadingFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onSuccess(ApiResponse<ServerConfig> response) {
        // Null data leaves the current UrlConfig and game manager setup unchanged; startup still
        // continues in onFinish.
        if (response.data != null) {
            // Applied first, because the calls that follow read apiUrl and emresUrl from the
            // updated config.
            UrlConfig.applyConfig(response.data);
            KoTvApplication.showToast(UrlConfig.getConfig().emresUrl);
            GamePadManager2.setGamePadTag(UrlConfig.getConfig().apiUrl);
            GameManager.getInstance().setApiConfig(UrlConfig.getConfig().apiUrl, "tv",
                    "game_getgamecid.fcg", "game_single_game.fcg");
            GameManager.getInstance().refreshGameInfos(context);
            LoadingFragment.startGameManager(context, null);
        }
    }


    /**
     * Startup continues here rather than in onSuccess, so resources are checked whatever the reply
     * held.
     */
    @Override
    public void onFinish() {
        LoadingFragment.LOG.debug("afterResponseEnd");
        fragment.uploadResAndEnter();
        super.onFinish();
    }
}
