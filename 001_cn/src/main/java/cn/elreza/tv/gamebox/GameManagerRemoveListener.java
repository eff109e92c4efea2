/*
 * Confirm handler for the game manager's remove prompt. For source type 7 the click launches the
 * app by package name instead of removing anything. Otherwise the game is deleted through
 * GameManager, dropped from the activity's list, and the list view gets a fresh adapter. An
 * emptied list switches to the empty view, and a download click event is reported when
 * reportEnabled is set.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.download.vo.Task;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.support.prefs.PreferenceKeys;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.tv.report.ClickEvent;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.util.AppUtil;

class GameManagerRemoveListener implements View.OnClickListener {
    private final GameInfo game;
    private final boolean reportEnabled;
    final GameManagerActivity activity;
    GameManagerRemoveListener(final GameManagerActivity activity, final GameInfo game, final boolean reportEnabled){
        this.activity=activity;
        this.game=game;
        this.reportEnabled=reportEnabled;
    }

    @Override
    public void onClick(final View v) {
        Task task = game.getTask();
        if (task == null) {
             GameManager.getInstance().getTask(game.getGameId());
        }
        if (game.getSourceType() == 7) {
            AppUtil.startApp(activity, game.getPackageName());
        } else {
            GameManager.getInstance().deleteGame(game);
            activity.games.remove(game);
            // A new adapter is built over the same list, so the list view redraws every row from
            // the shortened list.
            activity.adapter = new GameListAdapter(activity, activity, activity.games);
            activity.gameListView.setAdapter(activity.adapter);
            // When no game is left, the list is hidden, the empty container is shown and focus
            // moves to goHomeButton, since the view that held focus is gone.
            if (activity.games.size() < 1) {
                activity.emptyContainer.setVisibility(View.VISIBLE);
                activity.gameListView.setVisibility(View.GONE);
                activity.goHomeButton.requestFocus();
            }

            if(reportEnabled){
                // Same preference lookup and action 9 event as in GameDetailsDownloadListener,
                // with defaults of 0 for the channel and 2 for the click source.
                int channelId = PrefUtil.getInt(activity,
                        PreferenceKeys.DOWNLOAD_GAME_CATE_ID.concat(String.valueOf(game.getGameId())), 0);
                int clickFrom = PrefUtil.getInt(activity,
                        PreferenceKeys.DOWNLOAD_GAME_CLICK_FROM.concat(String.valueOf(game.getGameId())), 2);
                ClickEvent ce = new ClickEvent();
                ce.setAction(9);
                ce.setGameId(game.getGameId());
                ce.setCategory(channelId);
                ce.setRef(clickFrom);
                StatReporter.reportDownloadClick(activity.getApplicationContext(), ce);
            }

        }
    }


}
